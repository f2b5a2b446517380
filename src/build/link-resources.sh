#!/usr/bin/env bash
# Links the app's resources with those of its AARs by Debian's aapt (API 29): writes R.java for the
# app and every library package into target/generated-sources/r, the linked resources into
# target/app.ap_, and puts each AAR's classes on the class path (target/classes).
set -euo pipefail
cd "$(dirname "$0")/../.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar
mkdir -p $T/aar $T/classes $T/generated-sources/r
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  unzip -qo "$a" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null
done

# aapt 1 refuses a format on android: attrs, and knows no attr newer than API 29: such an attr
# becomes a local one whose R field keeps the same name (ColorStateListItem_android_lStar).
aapt dump resources $FW | grep -oE 'android:attr/[A-Za-z_]+' | sed 's|android:attr/||' | sort -u > $T/android-attrs.txt
for f in $T/aar/*/res/values*/values*.xml; do
  sed -i -E '/<attr [^>]*name="android:/ s/ format="[^"]*"//; s/<id name=/<item type="id" name=/' "$f"
  for a in $(grep -oE 'android:(attr/)?[A-Za-z_]+' "$f" | sed -E 's/android:(attr\/)?//' | sort -u | comm -23 - $T/android-attrs.txt); do
    sed -i -E "s/<attr name=\"android:$a\"\/>/<attr name=\"android_$a\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"\/>/; /(name=\"android:$a\"|android:attr\/$a[^A-Za-z_])/d" "$f"
  done
done

# material's time-picker layouts name two ids before they declare them
echo '<resources><item type="id" name="material_clock_period_am_button"/><item type="id" name="material_timepicker_ok_button"/></resources>' \
  > "$(echo $T/aar/material-*/res/values)/ids-ahead.xml"

res=(-S src/main/res)
for d in $T/aar/*/res; do res+=(-S "$d"); done
pkgs=$(grep -ohE 'package="[^"]+"' $T/aar/*/AndroidManifest.xml | cut -d'"' -f2 | sort -u | tr '\n' ':')
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I $FW \
  -J $T/generated-sources/r -F $T/app.ap_ --extra-packages "${pkgs}com.teltalix.common"
