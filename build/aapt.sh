#!/bin/bash
# Runs Debian's aapt (v1) over the app's res/ and each library's res/ (unpacked and rewritten by
# build/deps/unpack-aars.sh). Makes the R classes of every package that the code imports, less the
# three R.java files the first commit holds, and target/resources.ap_ for Robolectric.
set -e
root="$1"; aars="$2"; target="$3"
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
args=(); pkgs="com.zalbedex.chat:com.fentetix.common:com.zalbedex.combase:com.zalbedex.minor"
for d in "$aars"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${args[@]}" $([ -d "$root/src/main/assets" ] && echo -A "$root/src/main/assets") \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$pkgs"
# The first commit's R classes stay the R of their packages.
rm -f "$gen/com/lorlevex/znaixzzs/R.java" "$gen/com/fentetix/mod_tools/R.java" "$gen/com/fentetix/permission/R.java"
