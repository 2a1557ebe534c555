#!/bin/bash
# Starts the app: the stand-in backend (stubs/server) and the launcher, which opens the launcher
# activity (or the one named, with key=value extras) under Robolectric and prints what it shows.
#   bash stubs/start.sh [ActivityName] [key=value,key=value]
set -e
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
mvn -B -ntp -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false \
  -Dactivity="${1:-MainActivity}" -Dextras="${2:-}" -DtrimStackTrace=true 2>&1 | grep -v "Invalid ID\|WARN: Android SDK"
