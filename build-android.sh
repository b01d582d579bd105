#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in target/aar/,
# their classes into the class output, and makes R and target/resources.ap_ with Debian's aapt.
set -euo pipefail
target=target
for scope in main test; do
    out=$target/classes
    [ "$scope" = test ] && out=$target/test-classes
    mkdir -p "$out"
    for aar in "$target/aar/$scope"/*.aar; do
        dir=$target/aar/$scope-unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    done
done
libraries=()
for library in appcompat-v7 support-compat recyclerview-v7 cardview-v7 coordinatorlayout; do
    libraries+=(-S "$target/aar/main-unpacked/com.android.support.$library-28.0.0/res")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${libraries[@]}" \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.v7.recyclerview:android.support.v7.cardview:android.support.coordinatorlayout \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
