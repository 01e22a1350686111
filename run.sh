#!/bin/bash
# Runs the console program (Main), the window (GMain) or the build with all tests (test) from the
# project root, with stubs/ first on PATH and an APE server on port 8000.
set -e
cd "$(dirname "$0")"
export PATH="$PWD/stubs:$PATH"
answers() { (exec 3<>/dev/tcp/localhost/8000) 2>/dev/null; }
if ! answers; then
    java stubs/ApeServer.java 8000 &
    ape=$!
    trap 'kill $ape 2>/dev/null' EXIT
    until answers; do
        kill -0 $ape 2>/dev/null || { echo "APE stand-in did not start" >&2; exit 1; }
        sleep 0.2
    done
fi
case "$1" in
    Main|GMain)
        mvn -q compile
        java -cp target/classes ca.syvazo.csd.nlp.$1 ;;
    test)
        if [ -z "$DISPLAY" ]; then xvfb-run -a mvn test; else mvn test; fi ;;
    *)
        echo "usage: $0 Main|GMain|test" >&2
        exit 2 ;;
esac
