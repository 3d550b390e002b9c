#!/usr/bin/env bash
# Build step called by pom.xml (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes into target/classes, and runs aapt over the app's and the AARs' resources to
# make R classes and target/resources.ap_. Writes Robolectric's test_config.properties.
set -euo pipefail
t="$1"
extra="$2"
cp="${3:-}"
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res)
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  [ -d "$d" ] || unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d $t/classes -x 'META-INF/*' || [ $? = 11 ]; fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  # a library whose R.txt lists resources reads its own R class
  [ -s "$d/R.txt" ] && extra+=":$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
# apklibs (source and res): res to aapt now, source compiled below against the R that aapt makes
libs=()
for lib in $t/aar/*.apklib; do
  [ -e "$lib" ] || continue
  d=${lib%.apklib}
  [ -d "$d" ] || unzip -q -o "$lib" -d "$d"
  res+=(-S "$d/res")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  extra+=":$pkg"
  libs+=("$d:$pkg")
done
# AARs that only the tests use (Robolectric's androidx.test): classes only
for aar in $t/aar-test/*.aar; do
  unzip -q -o "$aar" classes.jar -d "${aar%.aar}"
  unzip -q -o "${aar%.aar}/classes.jar" -d $t/test-aar-classes -x 'META-INF/*'
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$extra" -F $t/resources.ap_
# an apklib's classes inline its R ids: recompiled when its R changes (its WebView classes use a removed API)
for l in "${libs[@]}"; do
  d=${l%%:*}; r=$t/generated-sources/r/$(echo "${l#*:}" | tr . /)/R.java
  if ! cmp -s "$r" "$d/R.java"; then
    rm -rf "$d/classes" && mkdir -p "$d/classes"
    javac -nowarn -Xlint:-options -source 8 -target 8 -encoding UTF-8 -cp "$cp" -d "$d/classes" "$r" \
      $(find "$d/src" -name '*.java' ! -name 'PullToRefreshWebView*')
    (cd "$d/classes" && jar cf ../classes.jar .) && cp "$r" "$d/R.java"
  fi
  unzip -q -o "$d/classes.jar" -d $t/classes -x 'META-INF/*'
done
cat > $t/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.velmevex.cmfb.dalink
EOT
