#!/usr/bin/env bash
# Starts the program: the stand-in server, then the app (Application and its launcher,
# ETH_SplashActivity) under Robolectric against it, and prints the screen reached with its texts.
set -euo pipefail
cd "$(dirname "$0")"
npm ci --prefix stubs/server --no-audit --no-fund >/dev/null
node stubs/server/server.js &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
sleep 1
mvn -B -q --no-transfer-progress test -Dtest='SplashTest#withNoSignedInUserTheLauncherOpensLogin' | grep '^START'
