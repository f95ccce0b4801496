#!/usr/bin/env bash
# Part of the Maven build (generate-sources): puts the AARs' classes on the class path
# (target/classes), runs Debian's aapt over src/main/res and the AARs' res/ to write the R
# classes and the resource package, and tells Robolectric where they are; builds the stand-in for
# the native library "security" (stubs/libsecurity) into target/native.
set -euo pipefail
target="$1"
root="$(pwd)"
aars="$target/aars"; x="$target/aar"; gen="$target/generated-sources/r"
mkdir -p "$x" "$gen" "$target/classes/com/android/tools"
resdirs=(-S "$root/src/main/res")
packages="com.dorsadex.chart:com.ixsafen.android.sdk.capture"
for aar in "$aars"/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$x/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && unzip -q -o "$aar")
    # aapt (v1) does not read aapt2's <id name="x"/> (lifecycle 2.3, savedstate 1.1): write it as an item
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)" */>#<item name="\1" type="id"/>#g' {} +
    fi
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    pkg="$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" "${resdirs[@]}" \
  $( [ -d "$root/src/main/assets" ] && echo -A "$root/src/main/assets" ) \
  --extra-packages "$packages" -I /usr/share/android-framework-res/framework-res.apk -F "$target/res.apk"
# the stand-in for the native library "security" (stubs/libsecurity)
jdk="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
mkdir -p "$target/native"
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$target/native/libsecurity.so" \
  "$root/stubs/libsecurity/security.c"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/res.apk
android_custom_package=com.dorsadex.exchange
PROPS
