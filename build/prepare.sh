#!/usr/bin/env bash
# generate-sources step of pom.xml: unpacks the AAR dependencies, runs Debian's aapt over the app's and
# the AARs' resources (R classes and the resources apk that Robolectric loads), and copies the sources
# that the build compiles into target/build-src.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
aars="$target/aars"
src="$target/build-src"
mkdir -p "$aars" "$target/classes"

# 1. Unpack each AAR once; its classes go into target/classes, which every class path holds.
extra=()
resdirs=()
for aar in $(tr ':' ' ' < "$target/aars.txt"); do
  name=$(basename "$aar" .aar)
  dir="$aars/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # Debian's aapt (v1) rejects three newer forms in compiled AAR resources; rewrite them losslessly.
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"></id>#<item type="id" name="\1"/>#g'
      find "$dir/res" -path '*values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e \
        's#(<declare-styleable.*?</declare-styleable>)#my $s=$1; $s=~s{<attr format="[^"]*" (name="android:[^"]*")}{<attr $1}g; $s=~s{(<attr name="android:[^"]*") format="[^"]*"}{$1}g; $s#gse'
      find "$dir/res" -path '*layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
    fi
    if [ -f "$dir/classes.jar" ]; then (cd "$target/classes" && unzip -q -o "$dir/classes.jar"); fi
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && (cd "$target/classes" && unzip -q -o "$j"); done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    extra+=("$pkg")
  fi
done

# 2. The sources: src/main/java less the paths in build/excluded.txt, and the app-side stand-ins of stubs/app.
rm -rf "$src"; mkdir -p "$src"
cp -r "$base/src/main/java/." "$src/"
if [ -d "$base/stubs/app" ]; then cp -r "$base/stubs/app/." "$src/"; fi
if [ -f "$base/build/excluded.txt" ]; then
  { grep -v '^\s*\(#\|$\)' "$base/build/excluded.txt" || true; } | while read -r p; do rm -rf "${src:?}/$p"; done
fi

# 3. aapt, only when the manifest, the app's res or the AAR list changed.
gen="$target/generated-sources/aapt"
stamp=$( (cat "$target/aars.txt"; find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" -type f -exec md5sum {} + | sort) | md5sum | cut -d' ' -f1)
if [ ! -f "$target/res.stamp" ] || [ "$(cat "$target/res.stamp")" != "$stamp" ] || [ ! -f "$target/res.apk" ]; then
  rm -rf "$gen"; mkdir -p "$gen"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${extra[*]}")" \
    -J "$gen" -F "$target/res.apk"
  echo "$stamp" > "$target/res.stamp"
fi
cp -r "$gen/." "$src/"

# 4. Where Robolectric finds the manifest and the resources.
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/res.apk
android_custom_package=com.cc.pdfreader.pdfviewer
PROPS
