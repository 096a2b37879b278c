#!/bin/sh
# Run by Maven (generate-sources) from the module's basedir, after the AARs are in target/aar/.
# Unzips each AAR; its classes.jar (and libs/*.jar) go into target/classes (compile and test class
# paths); compiles src/main/res plus every AAR's res/ with Debian's aapt into target/resources.ap_
# (read by Robolectric) and R.java for the app and each library package.
set -eu
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FW" ]; then
  echo "android-res.sh: installing Debian packages aapt and android-framework-res" >&2
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
T=target
rm -rf "$T/aar-unpacked" "$T/generated-sources/aapt"
mkdir -p "$T/aar-unpacked" "$T/generated-sources/aapt" "$T/classes"
RES="" PKGS=""
for aar in "$T"/aar/*.aar; do
  d="$T/aar-unpacked/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
  if [ -d "$d/res" ]; then
    # aapt2-only syntax that aapt 1 rejects: <id name=".."/>, a format on a redeclared android: attr,
    # and forward references "@id/x" to ids that a later element creates with "@+id/x"
    find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/"@id\//"@+id\//g' {} +
    RES="$RES -S $d/res"
  fi
  [ -f "$d/R.txt" ] && [ ! -s "$d/R.txt" ] && continue   # library uses no R class
  PKGS="$PKGS:$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
done
rm -rf "$T/classes/META-INF"
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" -S src/main/res $RES $ASSETS \
  --extra-packages "${PKGS#:}" -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
