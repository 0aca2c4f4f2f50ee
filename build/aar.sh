#!/usr/bin/env bash
# Unpacks the AARs Maven resolved (their paths in $1/aars.txt), puts their classes into $1/aar-classes and $1/classes, and links the
# app's resources with theirs through Debian's aapt: R.java into $1/generated-sources/r, the resource apk into
# $1/resources.ap_, and the test_config.properties that tells Robolectric where both are.
set -euo pipefail
out=$1
top=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aars" "$out/aar-classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res_args=(-S "$top/src/main/res")
for stub_res in "$top"/stubs/*/res; do [ -d "$stub_res" ] && res_args+=(-S "$stub_res"); done
packages=(com.leon.lib.settingview)
IFS=":" read -ra aars < "$out/aars.txt" || true
for aar in "${aars[@]}"; do
  name=$(basename "$aar" .aar)
  dir="$out/aars/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/aar-classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/aar-classes"; done
    rm -rf "$out/aar-classes/META-INF"
    # aapt v1 refuses a format on an android: attribute inside a declare-styleable
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' \
      -exec sed -i -E 's/<attr format="[^"]*" name="android:([^"]*)"/<attr name="android:\1"/g' {} +
  fi
  if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$out/classes" && cp -r -u "$out/aar-classes/." "$out/classes/"
extra=$(IFS=':'; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -A "$top/src/main/assets" -I "$framework" -J "$out/generated-sources/r" --extra-packages "$extra" \
  -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.dalbetix.jiayinprint
android_merged_assets=$top/src/main/assets
PROPS
