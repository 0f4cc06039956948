#!/usr/bin/env bash
# Starts the app under Robolectric (see src/test/java/com/cc/pdfreader/pdfviewer/StartApp.java).
# Usage: build/start.sh [FOLDER]   (the PDFs of FOLDER are first placed in the device's Documents)
set -euo pipefail
cd "$(dirname "$0")/.."
folder=""
[ $# -gt 0 ] && folder=$(cd "$1" && pwd)
mode=LEGACY
# Robolectric's native graphics runtime (nativeruntime-dist-compat 1.0.19) has no linux aarch64 build.
case "$(uname -s)-$(uname -m)" in
  Linux-x86_64|Darwin-*) mode=NATIVE ;;
esac
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dpdfs="$folder" \
  -Drobolectric.graphicsMode=$mode -Dsurefire.useFile=false -DtrimStackTrace=false
