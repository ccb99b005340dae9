#!/usr/bin/env bash
# Runs an example host after the README's build: ./example/run.sh admob|topon FORMAT JSON [JSON]
cd "$(dirname "$0")" || exit 1
exec java -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/classes:$(cat target/classpath.txt)" com.dortania.sdk.example.Main "$@"
