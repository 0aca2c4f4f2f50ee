#!/usr/bin/env bash
# Developer's quick compile of every main source into a private temp folder (safe beside other builds):
# prints javac's errors. Needs one earlier `mvn generate-sources` (for target/aars and target/aar-classes).
set -uo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
cd "$top"
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
[ -f target/cp.txt ] || mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null
cp target/aars.txt "$tmp/aars.txt"; ln -s "$top/target/aars" "$tmp/aars"
bash build/aar.sh "$tmp" >/dev/null || { echo "aapt failed"; bash build/aar.sh "$tmp" 2>&1 | tail -20; exit 1; }
roots="src/main/java $tmp/generated-sources/r"
for r in stubs/fastble stubs/ksoap2 stubs/hms-scan stubs/okpermission stubs/lsettingview/java stubs/pickerview stubs/lib-zxing; do [ -d "$r" ] && roots="$roots $r"; done
find $roots -name '*.java' > "$tmp/sources"
javac -nowarn -encoding UTF-8 -Xmaxerrs 5000 -proc:none -d "$tmp/out" -cp "$(cat target/cp.txt):target/aar-classes" @"$tmp/sources" 2>&1 | grep -v '^Note:'
