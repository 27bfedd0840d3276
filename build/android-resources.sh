#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by exec-maven-plugin in generate-sources:
# unpacks every AAR's classes into target/classes, compiles and links the resources with Debian's aapt2
# (R classes for the app and for every library package, the resource apk with the assets), pins R.id to
# app/resources/ViewIds.java, and writes test_config.properties for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP=app.udrinkidive.feed2us.com.customer
VERSION_CODE=4   # the schema version of TripDetailDatabase_Impl, which follows the version code
VERSION_NAME=1.0
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/src $T/generated-sources/r
mkdir -p $T/classes $T/aar $T/res-flat $T/generated-sources/r

# 1. AARs: classes.jar and libs/*.jar into target/classes (once per AAR)
packages=()
libs=()
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d $T/classes -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o $T/res-flat/$name.zip
    fi
    touch "$dir/.done"
  fi
  if [ -f $T/res-flat/$name.zip ]; then libs+=(-R $T/res-flat/$name.zip); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# 2. The app's resources, linked last so that they win
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);.*/\1 \2/p' src/main/java/app/resources/ViewIds.java |
  while read -r n v; do printf '%s:id/%s = 0x%08x\n' "$APP" "$n" "$v"; done > $T/stable-ids.txt
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml -o $T/resources.ap_ \
  --java $T/generated-sources/r --custom-package $APP --extra-packages "$extra" --auto-add-overlay \
  --min-sdk-version 21 --target-sdk-version 29 --version-code $VERSION_CODE --version-name $VERSION_NAME \
  --stable-ids $T/stable-ids.txt --emit-ids $T/emitted-ids.txt \
  "${libs[@]}" -R $T/res-flat/app.zip -A src/main/assets

# BuildConfig, as the Android build would generate it for the code's package
mkdir -p $T/generated-sources/r/co/th/udrinkidrive
cat > $T/generated-sources/r/co/th/udrinkidrive/BuildConfig.java <<JAVA
package co.th.udrinkidrive;

public final class BuildConfig {
  public static final int VERSION_CODE = $VERSION_CODE;
  public static final String VERSION_NAME = "$VERSION_NAME";
}
JAVA

# 3. Robolectric's view of the app
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
PROPS
