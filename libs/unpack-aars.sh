#!/usr/bin/env bash
# Unpacks each AAR copied to <target>/aars: merges classes.jar and libs/*.jar into
# <target>/libs-classes.jar, and lists "<res dir> <package>" for AARs that carry resources
# in <target>/aar-res.txt (read by app/aapt.sh). The AARs in <target>/aars-test (Robolectric's)
# go into <target>/libs-test-classes.jar.
set -euo pipefail
target=$1
rm -rf "$target/aar" "$target/merged" "$target/aar-res.txt"
mkdir -p "$target/aar"
: > "$target/aar-res.txt"
merge() { # <aar folder> <jar>
  local merged="$target/merged"
  rm -rf "$merged"; mkdir -p "$merged"
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$merged" && jar xf "$j"); fi
    done
    if [ "$2" = libs-classes.jar ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      echo "$dir/res $pkg" >> "$target/aar-res.txt"
    fi
  done
  # Keep the Kotlin module files: Kotlin finds an AAR's top-level functions (core-ktx) through them.
  find "$merged/META-INF" -type f ! -name '*.kotlin_module' -delete 2>/dev/null || true
  (cd "$merged" && jar cf "$target/$2" .)
}
merge "$target/aars" libs-classes.jar
merge "$target/aars-test" libs-test-classes.jar
