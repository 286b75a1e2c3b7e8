#!/usr/bin/env bash
# Android resource/AAR step for a Maven (no Gradle, no Android SDK) build.
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copy-dependencies
# (includeTypes=aar, prependGroupId=true) has put the AARs into
#   $OUT/aar-files/main/  (compile+runtime scope)   and   $OUT/aar-files/all/  (+ test scope)
# It
#  1. unzips each main AAR into $OUT/aars/<group.artifact-version>/ and rewrites the few
#     aapt2-only resource constructs that Debian's aapt (v1, Android 10) rejects;
#  2. copies every AAR's classes.jar (+ libs/*.jar) into $OUT/classes (so kotlinc, javac and
#     surefire all see them); test-only AARs go to $OUT/test-classes;
#  3. runs aapt over src/main/res + src/ads/res (the ads library's) + every AAR's res/ ->
#     $OUT/resources.ap_ (binary resources and compiled manifest) and R.java for the app; R.java
#     for each library package (and com.jalrera.ads) is generated from that library's R.txt with
#     the final ids (so library code finds its R fields);
#  4. writes com/android/tools/test_config.properties (Robolectric binary resources mode);
#  5. builds stubs/native/*.c into $OUT/native/lib<name>.so with gcc (the JNI stand-in);
# Needs: aapt + android-framework-res (Debian), unzip, perl, gcc.
set -euo pipefail
BASE=$1                     # ${project.basedir}
OUT=$2                      # ${project.build.directory}
PKG=$3                      # application package (R class package)
FW=${4:-/usr/share/android-framework-res/framework-res.apk}

AARS=$OUT/aars
CLASSES=$OUT/classes
TCLASSES=$OUT/test-classes
GEN=$OUT/generated-sources/aapt
AP=$OUT/resources.ap_
MANIFEST=$BASE/src/main/AndroidManifest.xml
ADSRES=$BASE/src/ads/res     # the ads library's own resources (package com.jalrera.ads)
STAMP=$OUT/android-resources.stamp

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
shopt -s nullglob

# Up to date? (mvn clean removes the stamp)
inputs=("$OUT/aar-files" "$BASE/src/main/res" "$ADSRES" "$MANIFEST" "$BASE/build-android.sh")
for d in "$BASE/src/main/assets" "$BASE/stubs/native"; do [ -e "$d" ] && inputs+=("$d"); done
if [ -f "$STAMP" ] && [ -f "$AP" ] && [ -d "$GEN" ] && [ -f "$TCLASSES/com/android/tools/test_config.properties" ] \
   && [ -z "$(find "${inputs[@]}" -newer "$STAMP" -print -quit)" ]; then
  echo "build-android.sh: up to date"
  exit 0
fi

rm -rf "$GEN" "$AARS"
mkdir -p "$GEN" "$CLASSES" "$TCLASSES" "$AARS"

jar_into() { # jar dest
  unzip -qo "$1" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true
}

# ---- 1. unzip main AARs ---------------------------------------------------------------------
for f in "$OUT"/aar-files/main/*.aar; do
  unzip -qo "$f" -d "$AARS/$(basename "$f" .aar)"
done

# framework-res.apk is API 29: drop library resource dirs for newer API levels (-v30 and up);
# they may reference framework resources/attributes aapt cannot resolve (e.g. @android:color/system_*).
find "$AARS" -mindepth 3 -maxdepth 3 -type d -path '*/res/*' | { grep -E -- '-v(3[0-9]|[4-9][0-9])(-|$)' || true; } | xargs -r rm -rf

# AAR resources are written for aapt2; rewrite what aapt v1 rejects:
#  <id name="x"/>                          -> <item type="id" name="x"/>
#  <attr format="..." name="android:foo"/>  -> <attr name="android:foo"/>  (re-declared format in a styleable)
#  <dimen name="x">30%</dimen>             -> <item name="x" type="dimen" format="fraction">30%</item>
#  <attr name="android:lStar"/> (API 31; androidx.core >= 1.7, styleable ColorStateListItem)
#    -> local float attr "android_lStar": R.styleable.ColorStateListItem_android_lStar keeps existing
#       (core's code reads it), it just never matches anything at run time.
find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
  s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<id name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
  s{<attr name="android:lStar"\s*/>}{<attr format="float" name="android_lStar"/>}g;
  s{<attr format="[^"]*" name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
  s{<attr name="(android:[^"]+)" format="[^"]*"\s*/>}{<attr name="$1"/>}g;
  s{<dimen name="([^"]+)">(\s*-?[0-9.]+%p?\s*)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
#  <macro name="m">value</macro> + "@macro/m" (aapt2-only, material >= 1.7): expand textually.
macros=$OUT/aar-macros.tsv
find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -0777 -ne \
  'while (m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { my ($n,$v)=($1,$2); $v=~s/^\s+|\s+$//g; print "$n\t$v\n" }' > "$macros"
if [ -s "$macros" ]; then
  { grep -rlZ --include='*.xml' -e '<macro' -e '@macro/' "$AARS" || true; } | MACROS="$macros" xargs -0 -r perl -0777 -pi -e '
    BEGIN { local $/ = "\n"; open my $f, "<", $ENV{MACROS} or die; while (<$f>) { chomp; my ($n,$v) = split /\t/, $_, 2; $m{$n} = $v } }
    s{<macro\s+name="[^"]+"\s*>.*?</macro>\s*}{}gs;
    for my $i (1..5) { last unless s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge }'
fi
#  "@id/x" in layouts etc. may point at an id first declared (@+id) in a file aapt v1 reads later.
find "$AARS" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -print0 | { xargs -0 -r grep -lZ '"@id/' || true; } | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'

# ---- 2. classes ------------------------------------------------------------------------------
res=(-S "$BASE/src/main/res" -S "$ADSRES")     # first -S wins: the app overrides every library
libr=()                           # package=R.txt of libraries that need an R class
for d in $(find "$AARS" -mindepth 1 -maxdepth 1 -type d | LC_ALL=C sort); do
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && jar_into "$j" "$CLASSES"; done
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && libr+=("$p=$d/R.txt")
  fi
done
# test-only AARs (e.g. androidx.test:monitor from Robolectric): classes only
for f in "$OUT"/aar-files/all/*.aar; do
  [ -f "$OUT/aar-files/main/$(basename "$f")" ] && continue
  t=$(mktemp -d)
  unzip -qo "$f" classes.jar 'libs/*' -d "$t" 2>/dev/null || true
  for j in "$t/classes.jar" "$t"/libs/*.jar; do [ -f "$j" ] && jar_into "$j" "$TCLASSES"; done
  rm -rf "$t"
done

# ---- 3. aapt ---------------------------------------------------------------------------------
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
mkdir -p "$OUT/aapt-symbols"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res[@]}" "${assets[@]}" \
  -I "$FW" \
  -J "$GEN" -F "$AP" \
  --output-text-symbols "$OUT/aapt-symbols"

# The ads library's R (com.jalrera.ads): the symbols of its res folder alone, with the app's final ids.
mkdir -p "$OUT/ads-symbols"
echo '<manifest package="com.jalrera.ads"/>' > "$OUT/ads-symbols/AndroidManifest.xml"
aapt package -f -m -M "$OUT/ads-symbols/AndroidManifest.xml" -S "$ADSRES" -I "$FW" \
  -J "$OUT/ads-symbols" --output-text-symbols "$OUT/ads-symbols"
libr+=("com.jalrera.ads=$OUT/ads-symbols/R.txt")

# Library R classes: every symbol of the library's R.txt, with the final value from the app's R.txt
# (symbols that did not survive, e.g. only defined under a dropped -v3x dir, get 0 / empty arrays).
perl - "$OUT/aapt-symbols/R.txt" "$GEN" "${libr[@]}" <<'PERL'
use strict; use warnings; use File::Path qw(make_path);
my ($symbols, $gen, @libs) = @ARGV;
my %val;
open my $s, '<', $symbols or die "$symbols: $!";
while (<$s>) { chomp; $val{"$2 $3"} = [$1, $4] if /^(int(?:\[\])?) (\w+) (\w+) (.*)$/; }
my %done;
for my $lib (@libs) {
  my ($pkg, $rtxt) = split /=/, $lib, 2;
  next if $done{$pkg}++;            # two AARs with one package: the first (sorted) wins
  my (%types, %seen);
  open my $r, '<', $rtxt or die "$rtxt: $!";
  while (<$r>) {
    chomp;
    next unless /^(int(?:\[\])?) (\w+) (\w+) /;
    my ($jt, $type, $name) = ($1, $2, $3);
    next if $seen{"$type $name"}++;
    my ($t, $v) = $val{"$type $name"} ? @{ $val{"$type $name"} } : ($jt, $jt eq 'int' ? '0' : '{ }');
    push @{ $types{$type} }, "    public static final $t $name = $v;\n";
  }
  (my $dir = "$gen/$pkg") =~ s{\.}{/}g;
  make_path($dir);
  open my $o, '>', "$dir/R.java" or die;
  print $o "/* Generated by build-android.sh from R.txt + aapt symbols. */\npackage $pkg;\n\npublic final class R {\n";
  for my $type (sort keys %types) {
    print $o "  public static final class $type {\n", @{ $types{$type} }, "  }\n";
  }
  print $o "}\n";
}
PERL

# ---- 4. Robolectric ----------------------------------------------------------------------------
mkdir -p "$TCLASSES/com/android/tools"
cat > "$TCLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$AP
android_custom_package=$PKG
EOF

# ---- 5. JNI stand-ins -------------------------------------------------------------------------
JH=
for h in "${JAVA_HOME:-}" "$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"; do
  [ -n "$h" ] && [ -f "$h/include/jni.h" ] && { JH=$h/include; break; }
done
[ -n "$JH" ] || { echo "build-android.sh: jni.h not found (install a JDK)" >&2; exit 1; }
mkdir -p "$OUT/native"
for c in "$BASE"/stubs/native/*.c; do
  gcc -shared -fPIC -O2 -I"$JH" -I"$JH/linux" -o "$OUT/native/lib$(basename "$c" .c).so" "$c"
done

touch "$STAMP"
echo "build-android.sh: $(( ${#res[@]} / 2 )) res dirs, ${#libr[@]} library R classes"
