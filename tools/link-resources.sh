#!/usr/bin/env bash
# Unpacks the AARs that the build copied to target/aar-files (classes.jar into target/classes),
# then links the app's and the AARs' resources with Debian's aapt: writes R.java for the app and
# each library package, the linked resource package for Robolectric and its
# test_config.properties. Called by the build (pom.xml, generate-sources) with the project's base
# directory.
set -euo pipefail
base=$1
out=$base/target
aars=$out/aar
res=$out/aar-res
rm -rf "$aars" "$res" "$out/generated-sources/r"
mkdir -p "$out/classes" "$aars"
for file in "$out"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  unzip -q -o "$file" -d "$aars/$name"
  [ -f "$aars/$name/classes.jar" ] && unzip -qq -o "$aars/$name/classes.jar" -x 'META-INF/*' -d "$out/classes"
  # Kotlin finds an AAR's top-level functions (core-ktx's bundleOf) through its module file.
  [ -f "$aars/$name/classes.jar" ] && { unzip -qq -o "$aars/$name/classes.jar" 'META-INF/*.kotlin_module' -d "$out/classes" 2>/dev/null || true; }
done
# AARs whose resources aapt 10 cannot link (pom.xml, copy-class-only-aars): their classes only.
for file in "$out"/aar-classes/*.aar; do
  [ -f "$file" ] || continue
  unzip -p "$file" classes.jar > "$out/class-only.jar"
  unzip -qq -o "$out/class-only.jar" -x 'META-INF/*' -d "$out/classes"
done
mkdir -p "$res" "$out/generated-sources/r" "$out/generated-test-resources/com/android/tools"
args=() pkgs=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$res/$name"
    # aapt 10 does not know the <id name="..."/> tag that newer AARs use.
    find "$res/$name" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    args+=(-S "$res/$name")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.solrinia.digitalembersfree
PROPS
