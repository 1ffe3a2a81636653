#!/usr/bin/env bash
# Called by pom.xml before compiling: puts the classes of every AAR dependency on the class paths,
# links the app's and the libraries' resources with Debian's aapt2 into R.java and resources.ap_,
# and tells Robolectric where the manifest and the linked resources are.
set -euo pipefail
base=$1 target=$2
framework=/usr/share/android-framework-res/framework-res.apk
stamp=$target/resources.ap_
if [ -f "$stamp" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/pom.xml" -newer "$stamp" | head -1)" ] \
   && [ -d "$target/classes/androidx" ]; then
    exit 0
fi
rm -rf "$target/aar" "$target/res-flat" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/res-flat" "$target/generated-sources/r" "$target/classes" "$target/test-classes"
inputs=() packages=()
for scope in main test; do
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    for aar in "$target/aars-$scope"/*.aar; do
        [ -f "$aar" ] || continue
        name=$(basename "$aar" .aar) dir=$target/aar/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && { unzip -qo "$jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
        done
        if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            aapt2 compile --dir "$dir/res" -o "$target/res-flat/$name.zip"
            inputs+=("$target/res-flat/$name.zip")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
aapt2 compile --dir "$base/src/main/res" -o "$target/res-flat/app.zip"
aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
    "${inputs[@]}" -R "$target/res-flat/app.zip" --java "$target/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -o "$stamp"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$stamp
android_custom_package=com.stream.indiamatch.livetv
PROPS
