#!/bin/bash
# Run by Maven in generate-sources: puts each AAR's classes on the class path and makes R and
# target/resources.ap_ with Debian's aapt from src/main/res, every AAR's res/ and src/main/assets.
set -e
cd "$(dirname "$0")"
T=${1:-target}
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar
RES=(-S src/main/res)
PKGS=
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; }
  dest=$T/classes
  case $name in monitor-*) dest=$T/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  # The old support library's resources repeat androidx's under other formats: its classes alone are taken.
  if [[ $name != support-* ]] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    PKGS=${PKGS:+$PKGS:}$pkg
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$PKGS" \
  -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
