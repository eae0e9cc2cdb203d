#!/bin/bash
# Prepare AAR dependencies for a plain-Maven Android build (no SDK):
#  - unzip each AAR to target/aar/<name>/
#  - explode classes.jar + libs/*.jar of main AARs into target/classes, of test-only AARs into target/test-classes
#  - aapt (v1) link app res + all AAR res against framework-res.apk -> target/resources.ap_ and R.java sources
#  - write Robolectric's com/android/tools/test_config.properties
# usage: android-res.sh <basedir> <targetdir> <app-package> <extra-own-packages(colon sep, may be empty)> <framework-res.apk>
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3; OWN_EXTRA=$4; FW=$5
AAPT=${AAPT:-aapt}
MAIN_LIST=$(cat "$T/aar-main.classpath" 2>/dev/null || true)
ALL_LIST=$(cat "$T/aar-all.classpath" 2>/dev/null || true)
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
RES_ARGS=()
PKGS=()
[ -n "$OWN_EXTRA" ] && PKGS+=("$OWN_EXTRA")
IFS=':' read -r -a MAIN <<< "$MAIN_LIST"
IFS=':' read -r -a ALL <<< "$ALL_LIST"
is_main() { local x; for x in "${MAIN[@]}"; do [ "$x" = "$1" ] && return 0; done; return 1; }
for aar in "${ALL[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d="$T/aar/$name"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    # aapt v1 compatibility (semantics-preserving rewrites of aapt2-era values files):
    #  <id name="x"/>                       -> <item type="id" name="x"/>
    #  <attr format=".." name="android:x"/> -> <attr name="android:x"/>   (re-declared framework attr inside a styleable)
    #  <dimen name="x">30%</dimen>          -> <item name="x" type="dimen" format="fraction">30%</item>
    if [ -d "$d/res" ]; then
      # framework-res.apk is API 29: resources qualified -v30 and up may reference newer android:
      # symbols (e.g. @android:color/system_neutral1_1000 in material >= 1.6) -> drop those dirs
      find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
      #  "@id/x" -> "@+id/x" in layouts etc. (aapt v1 rejects forward references to ids declared later)
      find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
    touch "$d/.done"
  fi
  if is_main "$aar"; then dest="$T/classes"; else dest="$T/test-classes"; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x "META-INF/*"
  done
  if is_main "$aar"; then
    if [ -d "$d/res" ]; then RES_ARGS+=(-S "$d/res"); fi
    # a library needs an R class only if it has resources (non-empty R.txt)
    if [ -s "$d/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && PKGS+=("$pkg")
    fi
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
GEN="$T/generated-sources/r"
link() {
  rm -rf "$GEN"; mkdir -p "$GEN"
  "$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
    -M "$BASE/src/main/AndroidManifest.xml" "$@" "${RES_ARGS[@]}" -I "$FW" \
    --extra-packages "$EXTRA" -J "$GEN" -F "$T/resources.ap_"
}
# the committed R.java fixes the app's ids: a first, unpinned link maps its field names to
# resource names, then public.xml pins every id of R.java whose resource exists
RJAVA="$BASE/src/main/java/${APP_PKG//.//}/R.java"
link -S "$BASE/src/main/res"
mkdir -p "$T/public-res/values"
python3 "$BASE/tools/rjava2public.py" "$RJAVA" "$T/resources.ap_" > "$T/public-res/values/public.xml" 2> "$T/public-warnings.txt"
link -S "$T/public-res" -S "$BASE/src/main/res"
# the app's own R.java is committed in src/main/java: drop aapt's copy
rm -f "$GEN/${APP_PKG//.//}/R.java"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
