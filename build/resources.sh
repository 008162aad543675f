#!/usr/bin/env bash
# Unpacks the AAR dependencies (their classes onto the class path, their res for aapt)
# and makes R and the resource apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-x $t/gen-new
mkdir -p $t/aar-x $t/gen $t/gen-new $t/classes $t/test-classes src/main/assets
res=()
pkgs=(com.obranix.bluebook com.jalnorex.greenwayguide)
unpack() { # aar, classes dir
  local d=$t/aar-x/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ] # 11: an empty jar
  [ ! -d "$d/res" ] || [ "$2" != $t/classes ] || {
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  }
}
for a in $t/aar/*.aar; do unpack "$a" $t/classes; done
for a in $t/aar-test/*.aar; do [ -e "$a" ] && unpack "$a" $t/test-classes; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/gen-new \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
# R files keep their date unless they changed, so that a change of ids recompiles all (and only then)
(cd $t/gen-new && find . -name '*.java') | while read -r f; do
  cmp -s "$t/gen-new/$f" "$t/gen/$f" || { mkdir -p "$(dirname "$t/gen/$f")"; cp "$t/gen-new/$f" "$t/gen/$f"; }
done
rm -rf $t/gen-new
