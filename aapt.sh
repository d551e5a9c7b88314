#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that the build copied to target/aar, puts their
# classes in target/aar-classes, and has Debian's aapt make R for the app and each library with
# resources, plus the resources apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-classes $t/aar-test-classes $t/aar-res $t/generated-sources/r
mkdir -p $t/aar-classes $t/aar-test-classes $t/aar-res $t/generated-sources/r
# AARs that only the tests use (Robolectric's androidx.test) give their classes alone.
for aar in $t/aar-test/*.aar; do
  unzip -p "$aar" classes.jar > $t/aar-test-classes.jar
  unzip -qo $t/aar-test-classes.jar -d $t/aar-test-classes
done
rm -f $t/aar-test-classes.jar
res=(-S src/main/res)
packages=com.stdpm.application
for aar in $t/aar/*.aar; do
  d=$t/aar-res/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/aar-classes
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 10 reads neither <id name>, nor a format on a styleable's android: attribute, nor
    # "@id/" for an id that a layout declares first.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --custom-package com.fenrevan --extra-packages "$packages" -F $t/resources.ap_
