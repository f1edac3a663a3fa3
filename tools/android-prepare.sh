#!/usr/bin/env bash
# Build step run by Maven (generate-sources): Maven puts no AAR on a class path, so each AAR
# copied to target/aars is unpacked here, its jars go to target/classes (androidx.test's to
# target/test-classes, for Robolectric), and Debian's aapt makes R.java for the app and every AAR
# package plus target/resources.ap_, the resource table Robolectric reads.
set -euo pipefail
base="$1"
target="$2"
aars="$target/aars"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res=(-S "$base/src/main/res")
assets=()
packages=()
for aar in "$aars"/*.aar; do
    dir="${aar%.aar}"
    name="$(basename "$dir")"
    if [ ! -f "$dir/.unpacked" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        case "$name" in
            androidx.test*) dest="$target/test-classes" ;;
            *) dest="$target/classes" ;;
        esac
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$dest" && jar xf "$jar")
        done
        touch "$dir/.unpacked"
    fi
    case "$name" in androidx.test*) continue ;; esac
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
    pkg="$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d '"' -f 2)"
    [ -n "$pkg" ] && packages+=("$pkg")
done
rm -rf "$target/classes/META-INF/MANIFEST.MF" "$target/test-classes/META-INF/MANIFEST.MF"

extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" "${assets[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
