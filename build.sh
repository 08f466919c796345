#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs' classes onto the main and test class paths,
# then builds R and the resource apk that Robolectric reads with Debian's aapt.
set -e
cd target
rm -rf aars
res=() packages=()
for aar in aar/*/*.aar; do
    dir=aars/${aar#aar/}
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [[ $aar == aar/main/* ]] && classes=classes || classes=test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $classes
    done
    [ $classes = classes ] || continue
    [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$(cd ..; pwd)/src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
END
