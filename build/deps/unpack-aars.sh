#!/bin/bash
# Unpacks each AAR of target/aar-files into target/aars/<name>/ and rewrites its res/ for Debian's aapt (v1):
# <id name="x"/> becomes <item type="id" name="x"/>, android: attrs in declare-styleable lose their format,
# android:lStar is dropped, and the ids of R.txt go into a values file so forward @id/ references resolve.
set -e
t="$1"
rm -rf "$t/aars"; mkdir -p "$t/aars"
for f in "$t"/aar-files/*.aar; do
  d="$t/aars/$(basename "$f" .aar)"
  mkdir -p "$d"; (cd "$d" && unzip -qo "$f")
  [ -d "$d/res" ] || continue
  find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[^<]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e '/android:lStar/d'
  if [ -f "$d/R.txt" ]; then
    mkdir -p "$d/res/values"
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      awk '$2=="id"{print "  <item type=\"id\" name=\"" $3 "\"/>"}' "$d/R.txt"
      echo '</resources>'; } > "$d/res/values/aar_ids.xml"
  fi
done
