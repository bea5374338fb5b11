#!/usr/bin/env bash
# Starts the stand-in server on a free local port and runs the app (AppStart) against it.
set -e
cd "$(dirname "$0")/../.."
PORT=$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
java stubs/server/Server.java "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
until curl -s -o /dev/null "http://127.0.0.1:$PORT/"; do kill -0 $SERVER; sleep 0.5; done
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DbaseUrl=http://127.0.0.1:$PORT/
