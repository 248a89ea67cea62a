#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar: their classes go into
# target/classes, and aapt links their resources with the app's into R.java and resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
t=target; rm -rf $t/aar-x $t/generated-sources/r; mkdir -p $t/classes $t/generated-sources/r
res=(); pkgs=()
for aar in $t/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
