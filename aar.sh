#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar, links all resources with aapt (R.java for the app and each library).
set -e
cd "$(dirname "$0")"
T=target
pkgs=""
res=""
for a in $T/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] && res="$res -S $d/res"
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    pkgs="$pkgs:$p"
  fi
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
  -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes
for a in $T/aar-test/*.aar; do unzip -p "$a" classes.jar > $T/aar-test/classes.jar; unzip -qo $T/aar-test/classes.jar -d $T/test-classes; done
