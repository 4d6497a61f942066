#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied
# the AARs to target/aar/main (compile+runtime scope) and target/aar/test (test scope).
# 1. unpacks each AAR; its classes.jar goes into target/classes (test AARs: target/test-classes)
# 2. aapt links app + library res against framework-res.apk (API 29):
#    R.java for the app and every library that has an R.txt, and the resources apk
# 3. writes com/android/tools/test_config.properties for Robolectric (binary resources)
set -eu
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aar/x" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res="-S $PWD/src/main/res"
pkgs=""
for aar in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  d="$T/aar/x/$(basename "$aar" .aar)"
  mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  case "$aar" in */main/*) out="$T/classes" ;; *) out="$T/test-classes" ;; esac
  if [ -f "$d/classes.jar" ]; then
    (cd "$out" && jar xf "$d/classes.jar" && rm -f META-INF/MANIFEST.MF)
  fi
  case "$aar" in */test/*) continue ;; esac
  if [ -d "$d/res" ]; then
    # aapt (v1) reads <item type="id" name=.../> but not the <id name=.../> that AGP writes
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $d/res"
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "${pkgs#:}" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.fennovia.redpanda
EOT
