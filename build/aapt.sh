#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the support library's AARs, puts their
# classes where javac and the tests find them, and has Debian's aapt make R (for the app and every library package)
# and the resource apk that Robolectric reads.
# Usage: aapt.sh TARGET_DIR FRAMEWORK_RES_APK   (the AAR lists come from maven-dependency-plugin build-classpath)
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
rm -rf "$aars" "$target/generated-sources/r" "$target/test-aar-classes"
mkdir -p "$aars" "$target/classes" "$target/test-aar-classes" "$target/generated-sources/r"
compile=":$(cat "$target/aars-compile.txt"):"
IFS=: read -ra all <<< "$(cat "$target/aars-test.txt")"
res=()
packages=""
i=0
for aar in "${all[@]}"; do
    i=$((i + 1))
    dir=$aars/$i-$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    if [[ $compile == *":$aar:"* ]]; then out=$target/classes; else out=$target/test-aar-classes; fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
    done
    rm -rf "$out/META-INF"
    if [[ $compile == *":$aar:"* ]]; then
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        if [[ ":$packages:" != *":$package:"* ]]; then packages=${packages:+$packages:}$package; fi
    fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res[@]}" --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
