#!/usr/bin/env bash
# Run by Maven from target/: unpacks each AAR, puts its classes beside ours (test-only AARs beside
# the tests') and has aapt make R for the app and for every AAR's package.
# Arguments: the project's folder, the framework-res.apk that aapt compiles against.
set -e
base=$1
unpack() {
  for a in "$1"/*.aar; do
    d=${a%.aar}
    rm -rf "$d"; mkdir -p "$d" "$2"; unzip -qo "$a" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
  done
}
unpack aar classes
unpack aar-test test-classes
res=(); pkgs=()
for d in aar/*/; do
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$2" -J generated-sources/r -F resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
