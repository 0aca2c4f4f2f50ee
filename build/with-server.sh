#!/usr/bin/env bash
# build/with-server.sh CMD [ARGS...]
# Runs CMD with the stand-in server (stubs/server/StandInServer.java) up on 127.0.0.1: http 80, https 443 and
# 8088, and exits with CMD's status. If nothing listens on 127.0.0.1:8088 it first makes (once) the server's
# key and certificate with the JDK's keytool in target/stub-server/ (PKCS12; subjectAltName = every name in
# stubs/server/hosts) and truststore.p12 holding that certificate (password changeit; the one surefire's argLine
# names), compiles the server and starts it as its own process (log: target/stub-server/server.log).
# If a server is already up, CMD just runs. Runs side by side share the server: each registers itself, and the
# last one to finish stops the server that one of them started (by its PID). A server started some other way
# is left alone. What the server stores at run time goes to target/stub-server/state (outside git).
set -uo pipefail
[ $# -gt 0 ] || { echo "usage: build/with-server.sh CMD [ARGS...]" >&2; exit 2; }
top=$(cd "$(dirname "$0")/.." && pwd)
dir="$top/target/stub-server"
hosts="$top/stubs/server/hosts"
pass=changeit
mkdir -p "$dir/users" "$dir/state"

listening() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }

make_keys() {
  if [ -f "$dir/server.p12" ] && [ -f "$dir/truststore.p12" ] && [ ! "$hosts" -nt "$dir/server.p12" ]; then
    return 0
  fi
  rm -f "$dir/server.p12" "$dir/truststore.p12" "$dir/server.crt"
  local san
  san=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf "dns:%s,", $i }' "$hosts")ip:127.0.0.1
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in server" \
      -ext "SAN=$san" -keystore "$dir/server.p12" -storetype PKCS12 -storepass "$pass" -keypass "$pass" >/dev/null 2>&1 &&
  keytool -exportcert -alias standin -keystore "$dir/server.p12" -storetype PKCS12 -storepass "$pass" \
      -rfc -file "$dir/server.crt" >/dev/null 2>&1 &&
  keytool -importcert -noprompt -alias standin -file "$dir/server.crt" -keystore "$dir/truststore.p12" \
      -storetype PKCS12 -storepass "$pass" >/dev/null 2>&1
}

start_server() {
  rm -f "$dir/users/"* "$dir/server.pid"
  make_keys || { echo "with-server: keytool failed" >&2; return 1; }
  rm -rf "$dir/classes"
  javac -nowarn -encoding UTF-8 -d "$dir/classes" "$top"/stubs/server/*.java || { echo "with-server: javac failed" >&2; return 1; }
  # Own process; fd 9 (the lock) is closed for it so it does not hold the lock while it runs.
  (cd "$top/stubs/server" && exec java -cp "$dir/classes" StandInServer "$top/stubs/server/data" "$dir/state" \
      "$dir/server.p12" "$pass") >>"$dir/server.log" 2>&1 9>&- &
  local pid=$!
  echo "$pid" > "$dir/server.pid"
  for _ in $(seq 1 150); do
    if listening 80 && listening 443 && listening 8088; then return 0; fi
    kill -0 "$pid" 2>/dev/null || break
    sleep 0.2
  done
  echo "with-server: the stand-in server did not come up; see $dir/server.log" >&2
  kill "$pid" 2>/dev/null
  rm -f "$dir/server.pid"
  return 1
}

cleanup() {
  mkdir -p "$dir/users"
  exec 9>"$dir/lock"
  flock 9
  rm -f "$dir/users/$$"
  for f in "$dir/users/"*; do
    [ -e "$f" ] || continue
    kill -0 "$(basename "$f")" 2>/dev/null || rm -f "$f"
  done
  if [ -z "$(ls -A "$dir/users")" ] && { [ -f "$dir/server.pid" ] || [ -n "$started" ]; }; then
    local pid
    pid=$(cat "$dir/server.pid" 2>/dev/null || echo "$started")
    kill "$pid" 2>/dev/null
    for _ in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
    rm -f "$dir/server.pid"
  fi
  flock -u 9
}

started=
exec 9>"$dir/lock"
flock 9
if ! listening 8088; then
  start_server || { flock -u 9; exit 1; }
  started=$(cat "$dir/server.pid")
elif [ ! -f "$dir/truststore.p12" ]; then
  echo "with-server: a server is already up but $dir/truststore.p12 is missing; https calls will fail" >&2
fi
touch "$dir/users/$$"
trap cleanup EXIT
trap 'exit 130' INT
trap 'exit 143' TERM
flock -u 9
exec 9>&-

"$@"
status=$?
exit $status
