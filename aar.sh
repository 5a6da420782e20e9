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
# The packed assets: the app's own, and the vendor table oui(mac, vendor) built from the IEEE
# registry's MA-L rows that Debian's ieee-data installs.
rm -rf target/assets && cp -r src/main/assets target/assets
python3 - /usr/share/ieee-data/oui.csv target/assets/oui.db <<'EOF'
import csv, sqlite3, sys
db = sqlite3.connect(sys.argv[2])
db.execute('CREATE TABLE oui (mac TEXT PRIMARY KEY, vendor TEXT)')
rows = csv.reader(open(sys.argv[1], encoding='utf-8'))
db.executemany('INSERT OR IGNORE INTO oui VALUES (?, ?)', ((r[1].upper(), r[2].strip()) for r in rows if r[0] == 'MA-L'))
db.commit()
EOF
mkdir -p target/generated-sources/r
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res -A target/assets $res --auto-add-overlay \
  --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/app.apk 2>&1 | grep -v libpng || true
