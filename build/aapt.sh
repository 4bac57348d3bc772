#!/usr/bin/env bash
# Unpacks the served AARs (classes onto Maven's class paths, res/ for aapt) and runs Debian's aapt:
# R.java for the app and every library package, and the resource APK that Robolectric reads.
set -euo pipefail
BUILD=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$BUILD/aars" "$BUILD/classes" "$BUILD/test-classes/com/android/tools" "$BUILD/generated-sources/r"

unpack() { # $1 = aar, $2 = class folder; prints the unpacked folder
  local dir="$BUILD/aars/$(echo "$1" | md5sum | cut -c1-12)"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
    done
    if [ -d "$dir/res" ]; then # three rewrites that aapt v1 needs
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  echo "$dir"
}

MAIN=$(tr ':' '\n' < "$BUILD/aars-main.txt" | grep . || true)
RES=(); PKGS=()
for aar in $MAIN; do
  dir=$(unpack "$aar" "$BUILD/classes")
  [ -d "$dir/res" ] && RES+=(-S "$dir/res")
  PKGS+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for aar in $(tr ':' '\n' < "$BUILD/aars-test.txt" | grep . || true); do
  echo "$MAIN" | grep -qxF "$aar" || unpack "$aar" "$BUILD/test-classes" > /dev/null
done

ASSETS=(); [ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay --no-crunch -M "$ROOT/src/main/AndroidManifest.xml" \
  -S "$ROOT/src/main/res" "${RES[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)" \
  -J "$BUILD/generated-sources/r" -F "$BUILD/resources.ap_"

cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$BUILD/resources.ap_
android_custom_package=com.gallavik.wxdt
PROPS
