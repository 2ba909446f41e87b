#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied, puts their
# classes on the class path (target/classes, and target/test-classes for test-scoped ones), mends what
# Debian's AAPT1 can't read in their resources, and makes the R classes and target/res.ap_ with aapt.
set -euo pipefail
fw=${1:-/usr/share/android-framework-res/framework-res.apk}
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

unpack() { # aar, class folder
  local d="$t/aar/$(basename "$1" .aar)"
  unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  return 0
}
for f in "$t"/test-aars/*.aar; do [ -f "$f" ] && unpack "$f" "$t/test-classes"; done
rm -rf "$t/aar"; mkdir -p "$t/aar"

res=() pkgs=()
for f in "$t"/aars/*.aar; do
  unpack "$f" "$t/classes"
  d="$t/aar/$(basename "$f" .aar)"
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  case "$pkg" in androidx.cardview|androidx.lifecycle.process) continue ;; esac # R classes in src/main/java
  [ -s "$d/R.txt" ] && pkgs+=("$pkg")
done

# AAPT1 rejects some newer syntax in the libraries' values files.
find "$t/aar" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g'
# and forward @id/ references in layouts (material).
find "$t/aar" -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i 's/"@id\//"@+id\//g'

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/generated-sources/r" -F "$t/res.ap_"
