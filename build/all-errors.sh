#!/usr/bin/env bash
# Compiles every file of the tree (profile "all") and prints the remaining errors per file, then the total.
cd "$(dirname "$0")/.."
mvn -q -Pall compile 2>&1 | grep -E '^\[.*ERROR.*\.java:\[' | sed -E 's/.*(src\/main\/java\/|stubs\/)//' | sort -u \
  | sed -E 's/:\[.*//' | uniq -c | sort -rn | awk '{n+=$1; print} END {print n+0, "errors"}'
