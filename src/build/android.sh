#!/usr/bin/env bash
# Android build step for Maven (generate-sources): unpacks the AARs that Maven copied to
# target/aar and target/test-aar (their classes into target/classes or target/test-classes), then
# makes R and target/resources.ap_ from the libraries' resources and src/main/res with aapt2.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/res $T/aar-x $T/generated-sources/r

unpack() { # $1 aar, $2 where its classes go
  local d=$T/aar-x/$(basename "$1" .aar)
  if [ ! -d "$d" ] || [ "$1" -nt "$d" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
  fi
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$2"
}
for aar in $T/test-aar/*.aar; do unpack "$aar" $T/test-classes; done

libs=() packages=()
for aar in $T/aar/*.aar; do
  unpack "$aar" $T/classes
  name=$(basename "$aar" .aar) d=$T/aar-x/$(basename "$aar" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f $T/res/$name.zip ] && [ $T/res/$name.zip -nt "$d" ] || aapt2 compile --dir "$d/res" -o $T/res/$name.zip
    libs+=(-R $T/res/$name.zip)
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # androidx.cardview's R is project source (src/main/java/androidx/cardview/R.java).
    [ "$pkg" = androidx.cardview ] || packages+=("$pkg")
  fi
done

rm -f $T/res/app.zip
aapt2 compile --dir src/main/res -o $T/res/app.zip
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --stable-ids src/build/stable-ids.txt --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  "${libs[@]}" -R $T/res/app.zip --java $T/generated-sources/r -o $T/resources.ap_
