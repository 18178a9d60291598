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
# aapt v1 knows no android:lStar (API 31), which unpack-aars.sh drops, but androidx.core reads
# ColorStateListItem_android_lStar: put the framework attribute back into that styleable.
python3 - "$gen" <<'PY'
import os, re, sys
LSTAR = 0x0101064f
for dp, _, fs in os.walk(sys.argv[1]):
    for f in fs:
        p = os.path.join(dp, f); s = open(p).read()
        m = re.search(r'(int\[\] ColorStateListItem = \{)([^}]*)\}', s)
        if not m or 'ColorStateListItem_android_lStar' in s:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        pos = sum(1 for i in ids if i < LSTAR)
        ids.insert(pos, LSTAR)
        s = s[:m.start()] + m.group(1) + ', '.join('0x%08x' % i for i in ids) + '}' + s[m.end():]
        s = re.sub(r'(ColorStateListItem_\w+ = )(\d+);',
                   lambda n: n.group(1) + str(int(n.group(2)) + (int(n.group(2)) >= pos)) + ';', s)
        s = s.replace('public static final int ColorStateListItem_android_alpha',
                      'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int ColorStateListItem_android_alpha' % pos, 1)
        open(p, 'w').write(s)
PY
