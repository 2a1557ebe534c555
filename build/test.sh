#!/bin/bash
# Builds everything and runs the tests; installs Debian's aapt and framework resources when missing.
set -e
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
mvn -B -ntp test "$@"
