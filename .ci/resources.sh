#!/bin/sh
# Unpacks the aars that target/aar-files holds (classes onto the classpath, res/ for aapt), then runs
# Debian's aapt on the app's manifest and res/ with every library's res/ to write R and the resource apk.
# Usage: resources.sh BUILD_DIR BASEDIR FRAMEWORK_RES
set -e
build=$1; base=$2; framework=$3
cd "$build"
mkdir -p aar classes test-classes test-libs generated-sources/r
libres=""; packages=""
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar)
  rm -rf "aar/$n"; unzip -o -q "$f" -d "aar/$n"
  [ -f "aar/$n/classes.jar" ] && unzip -o -q "aar/$n/classes.jar" -d classes -x 'META-INF/*'
  if [ -d "aar/$n/res" ]; then
    libres="$libres -S aar/$n/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$n/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$p"
  fi
done
# Robolectric names two aars that Maven puts on the test classpath as zips: their classes go in test-libs,
# which surefire adds to the test classpath (kept out of test-classes, where surefire looks for tests).
for f in "$HOME/.m2/repository/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" \
         "$HOME/.m2/repository/androidx/test/espresso/espresso-idling-resource/3.7.0/espresso-idling-resource-3.7.0.aar"; do
  [ -f "$f" ] || continue
  unzip -o -q -p "$f" classes.jar > aar/t.jar; unzip -o -q aar/t.jar -d test-libs -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $libres \
  -A "$base/src/main/assets" \
  -I "$framework" -J generated-sources/r -F resources.ap_ --extra-packages "$packages"
mkdir -p test-classes/com/android/tools
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$build/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.pelnemex.loan
PROPS
