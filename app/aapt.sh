#!/usr/bin/env bash
# Links the app's resources with those of every unpacked AAR: writes R.java for the app and each
# library package, the resource APK, and the Robolectric config that points at them.
set -euo pipefail
cd "$(dirname "$0")"
aars=../libs/target/aar
gen=target/generated-sources/r
mkdir -p "$gen" target/test-classes/com/android/tools
args=() pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -J "$gen" -M ../src/main/AndroidManifest.xml -S ../src/main/res -S ../stubs/res "${args[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -F target/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/target/resources.ap_" \
  "$(cd ../src/main && pwd)/AndroidManifest.xml" > target/test-classes/com/android/tools/test_config.properties
# Copies the app's sources and the stand-ins to one source root.
rm -rf target/staged && mkdir -p target/staged && cp -r ../stubs/java/. target/staged/
cp -r ../src/main/java/. target/staged/
