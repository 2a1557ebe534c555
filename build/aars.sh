#!/bin/bash
# Unzips every AAR on the class path into target/classes and makes R for the app and each library with aapt.
set -e
cd "$(dirname "$0")/.."
T=target; X=$T/aar; R=$T/generated-sources/r
mkdir -p $X $T/classes $R
stamp=$T/aapt.stamp
if [ -f $stamp ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml $T/aars.txt -newer $stamp 2>/dev/null)" ]; then exit 0; fi
resdirs=(); pkgs=()
for aar in $(tr ':' '\n' < $T/aars.txt); do
  d=$X/$(basename "$aar" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null; done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ]; then
    # aapt v1 reads none of these three forms
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    for f in $(grep -rl '"@id/' "$d/res/layout"* 2>/dev/null); do
      python3 - "$f" <<'PY'
import re, sys
p = sys.argv[1]; s = open(p).read(); seen = set(); out = []; pos = 0
for m in re.finditer(r'"@(\+?)id/([A-Za-z0-9_]+)"', s):
    out.append(s[pos:m.start()]); name = m.group(2)
    out.append('"@+id/%s"' % name if name not in seen else m.group(0)); seen.add(name); pos = m.end()
out.append(s[pos:]); open(p, 'w').write(''.join(out))
PY
    done
    resdirs+=(-S "$d/res")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -J $R -F $T/resources.ap_
touch $stamp
