#!/usr/bin/env bash
# Unpacks every AAR in target/aar (classes into target/classes, res/ collected) and links the app's
# resources with theirs through Debian's aapt: R.java for the app and each library package, and
# target/resources.ap_ for Robolectric. Argument: the framework-res.apk to link against.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/classes target/aar-unpacked target/generated-sources/r
args=() pkgs=()
for aar in target/aar/*.aar; do
    dir=target/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        args+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -A src/main/assets -I "$1" --extra-packages "$extra" \
    -J target/generated-sources/r -F target/resources.ap_
