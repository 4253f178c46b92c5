#!/bin/bash
# Android's part of the Maven build (called by the pom's antrun):
#   android.sh TARGET PACKAGE FRAMEWORK_RES        unpacks each AAR of TARGET/aars.txt into TARGET/aar/<name>/,
#                                                   its classes into TARGET/classes, lists the AAR manifests,
#                                                   and the classes of test-only AARs into TARGET/test-classes;
#   android.sh TARGET PACKAGE FRAMEWORK_RES aapt   makes R for the app and every AAR package with Debian's aapt.
set -euo pipefail
target=$1 package=$2 framework=$3
cd "$target/.."
mapfile -t aars < <(tr ':' '\n' < "$target/aars.txt" | grep -v '^$')

if [ "${4:-}" != aapt ]; then
  mkdir -p "$target/classes" "$target/aar"
  manifests=()
  for aar in "${aars[@]}"; do
    dir="$target/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$target/classes"
      done
    fi
    [ -f "$dir/AndroidManifest.xml" ] && manifests+=("$dir/AndroidManifest.xml")
  done
  (IFS=:; echo -n "${manifests[*]}") > "$target/aar-manifests.txt"
  # AARs only the tests use (androidx.test for Robolectric) go to the test class path.
  mkdir -p "$target/test-classes"
  for aar in $(tr ':' '\n' < "$target/test-aars.txt" | grep -vxF -f <(printf '%s\n' "${aars[@]}")); do
    unzip -p "$aar" classes.jar > "$target/test-aar.jar" && unzip -qo "$target/test-aar.jar" -x 'META-INF/MANIFEST.MF' -d "$target/test-classes"
  done
  exit 0
fi

res=() packages=()
for aar in "${aars[@]}"; do
  dir="$target/aar/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$package" ] && packages+=("$pkg")
done
mkdir -p "$target/generated-sources/aapt"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$target/AndroidManifest.xml" -I "$framework" \
  -S src/main/res "${res[@]}" --extra-packages "$extra" -J "$target/generated-sources/aapt" \
  -F "$target/resources.ap_" --output-text-symbols "$target"
