#!/usr/bin/env bash
# The program's start: builds the app, starts the server replacement (stubs/server) on the
# server-address setting's port, and opens the launcher screen under Robolectric, printing what it
# shows. With a name, it first creates a community of that name on the server (as the app's create
# screen sends it) and then searches for it from the launcher screen.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
port=$(sed -n 's#.*name="server_host">http://127.0.0.1:\([0-9]*\)/<.*#\1#p' src/main/res/values/strings.xml)
java -cp "target/classes:$(cat target/cp.txt)" server.StubServer "$port" &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 50); do curl -s -o /dev/null "http://127.0.0.1:$port/" && break; sleep 0.2; done
if [ $# -gt 0 ]; then
  curl -s "http://127.0.0.1:$port/ajax/make_shequn.php" --data-urlencode "ch_name=$1" \
    --data-urlencode "desc=$1" -d phone=13800000000 -d pwd=e10adc3949ba59abbe56e057f20f883e -d name=founder
  echo
fi
mvn -q -B surefire:test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dsearch="${1:-}" \
  -Dsurefire.printSummary=false | grep -v '^\[Robolectric\]'
