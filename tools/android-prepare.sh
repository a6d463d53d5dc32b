#!/usr/bin/env bash
# Prepares the Android tree for a plain Maven build (no Gradle, no Android SDK).
# Run by exec-maven-plugin in generate-sources; working directory = project basedir.
#   tools/android-prepare.sh <framework-res.apk>
# Reads target/aar-main.classpath and target/aar-test.classpath (written by maven-dependency-plugin),
# unpacks every AAR, puts its classes into target/classes (test-only ones into target/test-classes),
# runs Debian's aapt over src/main/res + the AARs' res/ (R.java for the app, every library package and
# the extra packages below, and target/resources.ap_), and writes Robolectric's test_config.properties.
set -euo pipefail

FRAMEWORK_RES="${1:-/usr/share/android-framework-res/framework-res.apk}"
T=target
MANIFEST=src/main/AndroidManifest.xml
# packages of this tree (not of an AAR) whose code reads their own R
OWN_EXTRA_PACKAGES=(com.tencent.qcloud.tim.tuikit.live)
# served classes that a stand-in in stubs/src/main/java replaces: the AAR's copy is removed, javac builds the stand-in
REPLACED_CLASSES=(com/alipay/sdk/app/PayTask)

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

unpack() { # zip-file dest-dir
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    unzip -q -o "$1" -d "$2"
  else
    local abs; abs="$(cd "$(dirname "$1")" && pwd)/$(basename "$1")"
    (cd "$2" && jar xf "$abs")
  fi
}

# AAR resources are written for aapt2; rewrite the three aapt2-only forms that aapt v1 rejects.
aapt1_fixes() { # res-dir
  local vals others
  vals=$(find "$1" -path '*/values*/*.xml' -type f)
  others=$(find "$1" -name '*.xml' -type f ! -path '*/values*/*')
  if [ -n "$vals" ]; then
    sed -i -E -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' $vals
  fi
  if [ -n "$others" ]; then
    sed -i -e 's#"@id/#"@+id/#g' $others
  fi
}

split_cp() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }

rm -rf "$T/aars" "$T/generated-sources/r" "$T/merged-assets"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/merged-assets"

mapfile -t MAIN_AARS < <(split_cp "$T/aar-main.classpath")
mapfile -t TEST_AARS < <(split_cp "$T/aar-test.classpath")

declare -A IS_MAIN=()
RES_ARGS=(-S src/main/res)   # first -S wins: the app overrides its libraries
PACKAGES=("${OWN_EXTRA_PACKAGES[@]}")
i=0
for aar in "${MAIN_AARS[@]}"; do
  IS_MAIN["$aar"]=1
  i=$((i + 1))
  d="$T/aars/$(printf %03d $i)-$(basename "$aar" .aar)"
  unpack "$aar" "$d"
  [ -f "$d/classes.jar" ] && unpack "$d/classes.jar" "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unpack "$j" "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt1_fixes "$d/res"
    RES_ARGS+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/merged-assets/"
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && PACKAGES+=("$pkg")
  fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
for c in "${REPLACED_CLASSES[@]}"; do rm -f "$T/classes/$c.class"; done

for aar in "${TEST_AARS[@]}"; do
  [ -n "${IS_MAIN[$aar]:-}" ] && continue
  d="$T/aars/test-$(basename "$aar" .aar)"
  unpack "$aar" "$d"
  [ -f "$d/classes.jar" ] && unpack "$d/classes.jar" "$T/test-classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unpack "$j" "$T/test-classes"; done
done
rm -f "$T/test-classes/META-INF/MANIFEST.MF"

[ -d src/main/assets ] && cp -r src/main/assets/. "$T/merged-assets/"

EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" \
  -A "$T/merged-assets" \
  -J "$T/generated-sources/r" \
  --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
EOP
echo "android-prepare: ${#MAIN_AARS[@]} main AARs, R for $APP_PACKAGE + ${#PACKAGES[@]} other packages"
