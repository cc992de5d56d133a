#!/usr/bin/env bash
# Starts the app: the backend stand-in on a free loopback port, then the app under Robolectric from the
# manifest's launcher (or the launcher activity named as the first argument). Prints the screen shown and
# saves a screenshot to target/screen.png.
cd "$(dirname "$0")"
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.activity="${1:-}"
