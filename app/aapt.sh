#!/usr/bin/env bash
# Makes R (for com.peltelin.driver, each other R package the code imports, and each AAR with
# resources) and the resource apk with Debian's aapt; writes Robolectric's test_config.properties.
# usage: aapt.sh <project root> <app target dir> <libs/target/aar-res.txt>
set -euo pipefail
root=$1; target=$2; aarlist=$3
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen" "$target/test-config/com/android/tools"
res_args=(-S "$root/src/main/res")
pkgs=$(grep -v '^#' "$root/r-packages.txt" | tr '\n' ':')
while read -r dir pkg; do
  res_args+=(-S "$dir"); pkgs="$pkgs$pkg:"
done < "$aarlist"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${pkgs%:}" -J "$gen" -F "$target/resources.ap_"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.peltelin.driver
PROPS
