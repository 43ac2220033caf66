#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and runs aapt, which writes R.java for the app
# and every library package and the compiled resources (with assets) that Robolectric loads.
set -euo pipefail
base=$1
target=$2
framework=$3

unpack() { # $1: folder of AARs, $2: class folder
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$target/aars/$(basename "$aar" .aar)"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$2"
        done
    done
    return 0
}
unpack "$target/aar-files/main" "$target/classes"
unpack "$target/aar-files/test" "$target/test-classes"

mkdir -p "$target/merged" "$target/generated-sources/r" "$target/tmp"
sed 's#<application#<uses-sdk android:minSdkVersion="21" android:targetSdkVersion="28" />\n    <application#' \
    "$base/src/main/AndroidManifest.xml" > "$target/merged/AndroidManifest.xml"

res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target/aar-files/main"/*.aar; do
    dir="$target/aars/$(basename "$aar" .aar)"
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay -M "$target/merged/AndroidManifest.xml" -I "$framework" \
    "${res_args[@]}" -A "$base/src/main/assets" -J "$target/generated-sources/r" \
    --extra-packages "$extra" -F "$target/resources.ap_"
