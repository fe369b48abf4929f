#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (target/aars.txt): their classes go to target/classes,
# their res/ to aapt. aapt compiles the app's manifest and res with them into target/resources.ap_
# (loaded by Robolectric) and generates R for the app and each library, compiled here.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/aars $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
IFS=: read -r -a aars < $t/aars.txt || true
for aar in "${aars[@]}"; do
  d=$t/aars/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $t/classes -x 'META-INF/*'; done
    # aapt v1 reads ids only as <item type="id" .../>
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=\("[^"]*"\)\/>/<item type="id" name=\1\/>/g' {} + 2>/dev/null || true
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_
javac -nowarn -d $t/classes $(find $t/generated-sources/r -name '*.java')
echo "android_resource_apk=$(pwd)/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
