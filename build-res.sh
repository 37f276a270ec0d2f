#!/bin/bash
# Unpacks the AARs listed (':'-separated) in target/aars.txt, puts their classes into target/classes,
# pins the app's resource ids to the first commit's R.java (a generated public.xml), runs aapt v1 over
# the app's res + every AAR's res, writes R.java (app + every library package) and the
# test_config.properties Robolectric reads.
# The R classes are compiled here into target/classes.
set -euo pipefail
T=$PWD/target; A=$T/aar; GEN=$T/generated-sources/r; PUB=$T/public-res
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$A" "$GEN" "$PUB"; mkdir -p "$A" "$GEN" "$PUB/values" "$T/classes" "$T/no-sourcepath" "$T/test-classes/com/android/tools"

# public.xml: each resource that src/main/res defines keeps the id the first commit's R.java gave it
python3 - src/main/java/com/calvenix/bestmehndidesigns/R.java src/main/res "$PUB/values/public.xml" <<'PY'
import os, re, sys
rjava, res, out = sys.argv[1:]
ids = {}
for cls, body in re.findall(r'class (\w+) \{(.*?)\n    \}', open(rjava).read(), re.S):
    ids[cls] = dict(re.findall(r'int (\w+) = (\d+);', body))
defined = set()
values = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'array': 'array',
          'string-array': 'array', 'integer-array': 'array', 'bool': 'bool', 'integer': 'integer', 'attr': 'attr'}
for d, _, files in os.walk(res):
    kind = os.path.basename(d).split('-')[0]
    for f in files:
        text = open(os.path.join(d, f), encoding='utf-8').read() if f.endswith('.xml') else ''
        defined.update(('id', n) for n in re.findall(r'"@\+id/(\w+)"', text))
        if kind == 'values':
            for tag, name in re.findall(r'<([\w-]+)\s+name="([\w.]+)"', text):
                if tag in values:
                    defined.add((values[tag], name))
            defined.update(('id', n) for n in re.findall(r'<item\s+type="id"\s+name="(\w+)"', text))
            defined.update(('id', n) for n in re.findall(r'<item\s+name="(\w+)"\s+type="id"', text))
        else:
            defined.add((kind, f.split('.')[0]))
with open(out, 'w') as o:
    o.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in sorted(defined):
        rid = ids.get(kind, {}).get(name.replace('.', '_'))
        if rid and (int(rid) >> 16 & 0xff == 1) != (kind == 'attr'):
            continue  # aapt v1 wants attr as type 1: the first commit's anim (type 1) and attr (type 4) ids can't be kept
        if rid and kind == 'id':
            o.write('  <item type="id" name="%s"/>\n' % name)
        if rid:
            o.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, int(rid)))
    o.write('</resources>\n')
PY

S=(-S src/main/res -S "$PUB"); PKGS=(com.gmail.samehadar.iosdialog)
IFS=: read -ra AARS < "$T/aars.txt" || true  # file has no trailing newline
for f in "${AARS[@]}"; do
  d=$A/$(basename "$f" .aar)
  unzip -qo "$f" 'res/*' AndroidManifest.xml classes.jar 'libs/*.jar' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  # aapt v1 dialect: <id name=x/> -> <item type="id" name=x/>; no format= on android: attrs
  [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  # aapt v1 needs @+id for forward references in layouts etc.
  [ -d "$d/res" ] && find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  [ -d "$d/res" ] && S+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# Jetifier, as an AndroidX app's build does for libraries made against the old support library
# (slidinguppanel 3.4.0): their references to support classes become the AndroidX ones
python3 - "$T/classes" <<'PY'
import os, struct, sys
MAP = [(b'android/support/v4/view/ViewCompat', b'androidx/core/view/ViewCompat'),
       (b'android/support/v4/view/MotionEventCompat', b'androidx/core/view/MotionEventCompat'),
       (b'android/support/v4/view/VelocityTrackerCompat', b'androidx/core/view/VelocityTrackerCompat'),
       (b'android/support/v4/widget/ScrollerCompat', b'androidx/core/widget/ScrollerCompat'),
       (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView')]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
root = sys.argv[1]
for d, dirs, files in os.walk(root):
    if os.path.relpath(d, root).split(os.sep)[0] in ('android', 'androidx'):
        continue
    for f in files:
        path = os.path.join(d, f)
        data = open(path, 'rb').read() if f.endswith('.class') else b''
        if not any(old in data for old, new in MAP):
            continue
        count = struct.unpack('>H', data[8:10])[0]
        out, i, n = [data[:10]], 10, 1
        while n < count:
            tag = data[i]
            if tag == 1:
                size = struct.unpack('>H', data[i + 1:i + 3])[0]
                text = data[i + 3:i + 3 + size]
                for old, new in MAP:
                    text = text.replace(old, new)
                out.append(b'\x01' + struct.pack('>H', len(text)) + text)
                i += 3 + size
            else:
                out.append(data[i:i + 1 + SIZES[tag]])
                i += 1 + SIZES[tag]
            n += 2 if tag in (5, 6) else 1
        open(path, 'wb').write(b''.join(out) + data[i:])
PY
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$EXTRA" -F "$T/resources.ap_"
# the R classes compile here: the compiler's excludes keep the first commit's R.java copies out
find "$GEN" -name R.java > "$T/r-sources.txt"
javac -nowarn -source 8 -target 8 -d "$T/classes" @"$T/r-sources.txt" 2>&1 | grep -v '^warning' || true
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
PROPS
