#!/bin/bash
# Unpacks the AARs' classes, links all resources with aapt2 and compiles R.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/classes"
res=(); pkgs=()
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; unzip -q "$aar" AndroidManifest.xml R.txt classes.jar 'libs/*' 'res/*' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d"/res ]; then
    rm -rf "$d"/res/*-v3[0-9]*
    aapt2 compile --dir "$d"/res -o "$d"/res.zip
    res+=(-R "$d"/res.zip)
  fi
  [ -s "$d"/R.txt ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml | head -1)")
done
aapt2 compile --dir src/main/res -o "$T"/app-res.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml --auto-add-overlay "${res[@]}" -R "$T"/app-res.zip \
  --java "$T/generated-sources/r" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" -o "$T/resources.ap_"
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/generated-sources/r" -name R.java)
