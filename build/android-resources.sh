#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aar/{main,test}, puts their classes on the class path (target/classes, target/test-classes),
# compiles the app's and the AARs' resources with Debian's aapt (v1) and writes R for every package
# that the code uses, plus the Robolectric config that points at the compiled resources.
# Argument 1: the app's R packages, colon-separated.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # $1 = aar folder, $2 = class output, $3 = an aar folder whose AARs are skipped here
  local aar
  for aar in "$1"/*/*.aar; do
    [[ -e $aar ]] || continue
    local d; d=$(dirname "$aar")
    [[ -n ${3:-} && -d $3/$(basename "$d") ]] && continue
    if [[ ! -e $d/.unpacked ]]; then
      unzip -qo "$aar" -d "$d"
      # aapt v1 does not know some aapt2-only forms
      if [[ -d $d/res ]]; then
        # aapt v1 wants an id declared before a layout names it with @id/
        find "$d/res" -path '*/layout*/*.xml' -type f -exec sed -i 's#"@id/#"@+id/#g' {} +
        find "$d/res" -path '*/values*/*.xml' -type f -exec sed -i -E \
          's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g; s#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
      fi
      touch "$d/.unpacked"
    fi
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [[ -e $jar ]] && unzip -qo "$jar" -d "$2"
    done
    rm -f "$2/module-info.class"
  done
  return 0
}
unpack "$T/aar/main" "$T/classes"
unpack "$T/aar/test" "$T/test-classes" "$T/aar/main"

res_args=(-S src/main/res)
packages=$1
for d in "$T"/aar/main/*/; do
  [[ -d $d/res ]] && res_args+=(-S "$d/res")
  if [[ -s $d/R.txt && -f $d/AndroidManifest.xml ]]; then
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [[ -n $pkg ]] && packages+=":$pkg"
  fi
done

asset_args=()
[[ -d src/main/assets ]] && asset_args=(-A src/main/assets)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$packages" \
  -F "$T/resources.ap_"

echo "android_resource_apk=$(pwd)/$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
