#!/bin/bash
# Run by Maven (generate-sources): unpacks the AAR libraries, makes R and the resource package
# with aapt, and tells Robolectric where the manifest and that package are.
set -e
cd "$(dirname "$0")"
T=target; X=$T/aar-x; R=$T/generated-sources/r
mkdir -p $X $R $T/classes $T/test-classes/com/android/tools
res=(); pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar); d=$X/$name; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  out=$T/classes; [[ $name == androidx.test.* ]] && out=$T/test-classes
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d $out; done
  # The old support library's resources clash with androidx's, and nothing here uses them.
  if [[ $name != com.android.support.* && $name != android.arch.* && $out == $T/classes && -d $d/res ]]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $R ${extra:+--extra-packages $extra} -F $T/app-res.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/app-res.apk" \
  > $T/test-classes/com/android/tools/test_config.properties
