#!/bin/sh
# Unpacks the AAR dependencies copied to target/aar: their classes join target/classes, their
# resources are compiled with the app's own by aapt into R.java and target/app.apk.
set -e
mkdir -p target/classes && cd target/aar
res="" pkgs=""
for f in *.aar; do
  d=${f%.aar}; mkdir -p $d; (cd $d && unzip -qo ../$f)
  [ -f $d/classes.jar ] && (cd ../classes && unzip -qo ../aar/$d/classes.jar)
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    res="$res -S target/aar/$d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
cd ../..
mkdir -p target/generated-sources/r
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $res --auto-add-overlay \
  --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/app.apk 2>&1 | grep -v libpng || true
