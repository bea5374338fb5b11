#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar and links the app's and their resources with aapt.
set -e
cd target/aar
res=""; pkgs=""
for a in *.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  if [ -n "$(ls "$d/res" 2>/dev/null)" ]; then
    res="$res -S target/aar/$d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
cd ../..
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_
