#!/usr/bin/env bash
# Run by Maven at generate-sources (see pom.xml):
#  1. links every source of src/main/java that build/out-of-build.tsv does not name into target/main-src;
#  2. unpacks the AARs that maven-dependency-plugin copied into target/aars: their classes onto the class
#     path (target/classes), their res/ for aapt;
#  3. merges src/main/res with each AAR's res/ through Debian's aapt into the R classes of the project's
#     packages and of each AAR's package, and into the resource apk that Robolectric reads;
#  4. writes com/android/tools/test_config.properties, which tells Robolectric where that apk is.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
target="${1:-$top/target}"
framework=/usr/share/android-framework-res/framework-res.apk
packages="com.pelrolio.judicial com.pelrolio.app com.pelrolio.library com.pelrolio.minecomponent
com.pelrolio.mediacomponent com.pelrolio.storecomponent com.pelrolio.communitycomponent
com.pelrolio.downloadcomponent com.pelrolio.logincomponent com.pelveno.library"

# 1. The sources in the build.
rm -rf "$target/main-src"
mkdir -p "$target/main-src"
cut -f1 "$top/build/out-of-build.tsv" | grep -v '^#' | sort -u > "$target/out-of-build.paths"
(cd "$top" && find src/main/java -name '*.java' -o -name '*.kt') | sort \
    | comm -23 - "$target/out-of-build.paths" | while read -r file; do
    link="$target/main-src/${file#src/main/java/}"
    mkdir -p "$(dirname "$link")"
    ln -s "$top/$file" "$link"
done

# 2. The AARs.
mkdir -p "$target/classes"
res_dirs=()
for aar in "$target"/aars/*.aar; do
    dir="${aar%.aar}"
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            # 11: an empty jar, nothing to take.
            [ ! -f "$jar" ] || unzip -q -o "$jar" -d "$target/classes" || [ $? -eq 11 ]
        done
        # Material's time picker layouts use @id before its @+id and ConstraintLayout 2 attributes, which
        # this aapt rejects; nothing here shows a MaterialTimePicker.
        find "$dir/res" -path '*/layout*' \( -name '*timepicker*' -o -name 'material_clock*' \) -delete 2>/dev/null || true
        touch "$dir/.unpacked"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
    fi
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages="$packages $package"
done

# 3. The resources.
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$top/src/main/AndroidManifest.xml" \
    -S "$top/src/main/res" "${res_dirs[@]}" -A "$top/src/main/assets" \
    -I "$framework" \
    --extra-packages "$(echo $packages | tr ' ' '\n' | sort -u | grep -vx com.pelrolio.judicial | paste -sd:)" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
# The first commit holds com.pelrolio.judicial.Manifest itself.
rm -f "$target/generated-sources/r/com/pelrolio/judicial/Manifest.java"

# 4. Robolectric's configuration.
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.pelrolio.judicial
PROPS
