#!/bin/bash
# Unpacks the library AARs, jetifies superrecyclerview, makes R and the resource package with Debian's aapt,
# and puts the libraries' classes on the compile and test classpath (target/classes, target/test-classes).
# Called by the build (maven-antrun-plugin, generate-sources) with TARGET, JETIFIER_CP, FRAMEWORK_RES, APP_PACKAGE.
set -euo pipefail
cd "$(dirname "$0")/.."
AARS="$TARGET/aars"
GEN="$TARGET/generated-sources/r"
rm -rf "$AARS" "$GEN"
mkdir -p "$AARS" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

jetified="$TARGET/aar-files/compile/superrecyclerview-jetified.aar"
if [ -f "$TARGET/aar-files/compile/superrecyclerview.aar" ] && [ ! -f "$jetified" ]; then
  java -cp "$JETIFIER_CP" build/Jetify.java "$TARGET/aar-files/compile/superrecyclerview.aar" "$jetified"
fi

for scope_dir in "$TARGET"/aar-files/*/; do
  scope=$(basename "$scope_dir")
  for aar in "$scope_dir"*.aar; do
    name=$(basename "$aar" .aar)
    [ "$name" = superrecyclerview ] && continue
    out="$AARS/$scope/$name"
    mkdir -p "$out"
    unzip -qo "$aar" -d "$out"
    classes="$TARGET/classes"
    [ "$scope" = test ] && classes="$TARGET/test-classes"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
    done
  done
done

# Library resources written for aapt2, rewritten for aapt 1 (unpacked copies only).
find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e \
  's{(<declare-styleable.*?</declare-styleable>)}{ my $s=$1; $s =~ s/(<attr[^>]*name="android:[^"]+")\s+format="[^"]*"/$1/g; $s =~ s/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/<attr $1/g; $s }gse'
find "$AARS" -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'

res_args=(-S src/main/res)
packages=()
for out in "$AARS"/compile/* "$AARS"/runtime/*; do
  [ -d "$out" ] || continue
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    res_args+=(-S "$out/res")
  fi
  if [ -f "$out/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && grep -rqF "${pkg//.//}/R\$" "$TARGET/classes" \
      && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx "$APP_PACKAGE" | paste -sd: -)
mkdir -p src/main/assets

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK_RES" "${res_args[@]}" -A src/main/assets -J "$GEN" \
  ${extra:+--extra-packages "$extra"} -F "$TARGET/resources.ap_"

mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$(realpath "$TARGET")/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=$APP_PACKAGE
EOF
