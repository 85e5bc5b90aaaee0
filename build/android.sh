#!/bin/bash
# Android steps of the Maven build, run by exec-maven-plugin from the project folder (see pom.xml).
#   android.sh unpack  (phase initialize) AARs copied by maven-dependency-plugin to target/aar/main
#       (compile/runtime) and target/aar/all (with test scope):
#       classes.jar + libs/*.jar -> target/classes (test-only AARs -> target/test-classes);
#       res/ (rewritten for aapt 1) -> target/aar/res/<aar>/, package -> <aar>.pkg, R.txt -> <aar>.txt
#   android.sh aapt    (phase generate-sources) Debian's aapt 1: R.java of the app and of every library
#       package -> target/generated-sources/r; resources -> target/resources.ap_;
#       target/test-classes/com/android/tools/test_config.properties tells Robolectric where they are.
set -euo pipefail
T=target
APP_PKG=com.sysazo.browser
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack_jar() {  # jar dest name: classes into dest, each META-INF/*.kotlin_module kept as <name>-<module>
  local tmp; tmp=$(mktemp -d)
  unzip -qo "$1" -d "$tmp" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF' 2>/dev/null || true
  for m in "$tmp"/META-INF/*.kotlin_module; do [ -e "$m" ] && mv "$m" "$tmp/META-INF/$3-${m##*/}"; done
  mkdir -p "$2" && cp -a "$tmp/." "$2/" && rm -rf "$tmp"
}

fix_res() {  # rewrite an extracted res/ folder so that aapt 1 (framework of API 29) accepts it
  find "$1" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +  # API 30+
  find "$1" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*(/>|>\s*</id>)}{<item type="id" name="$1"/>}g;
    s{<dimen\s+name="([^"]+)">\s*([-\d.]+%)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    s{\s+android:lStar="[^"]*"}{}g; s{\s*<attr name="android:lStar"\s*/>}{}g;             # API 31
    s{(<declare-styleable\b.*?</declare-styleable>)}{ my $b = $1; my %seen;                # no format on
      $b =~ s{<attr\b([^>]*)/>}{ my $a = $1; $a =~ s/\s*format="[^"]*"// if $a =~ /name="android:/; "<attr$a/>" }ge;
      $b =~ s{\s*<attr\b[^>]*?\bname="([^"]+)"[^>]*?(/>|>.*?</attr>)}{ $seen{$1}++ ? "" : $& }gse;  # android:
      $b }gse;'                                                                            # attrs, no duplicates
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}

unpack() {
  mkdir -p $T/aar/res $T/aar/x $T/classes $T/test-classes
  # Classes compiled by an earlier build go (those unpacked from AARs keep their old zip dates): Dagger
  # would not regenerate a factory it finds on the class path, and deleted sources leave no classes behind.
  [ -e $T/aar/.stamp ] || touch $T/aar/.stamp
  find $T/classes $T/test-classes -name '*.class' -newer $T/aar/.stamp -delete
  local aar name x dest
  for aar in $T/aar/all/*.aar; do
    name=$(basename "$aar" .aar); x=$T/aar/x/$name
    [ "$x.done" -nt "$aar" ] && continue
    rm -rf "$x" && mkdir -p "$x" && unzip -qo "$aar" -d "$x" || true
    dest=$T/test-classes; [ -e "$T/aar/main/$name.aar" ] && dest=$T/classes
    for j in "$x"/classes.jar "$x"/libs/*.jar; do [ -e "$j" ] && unpack_jar "$j" "$dest" "$name"; done
    if [ $dest = $T/classes ] && { [ -s "$x/R.txt" ] || [ -n "$(ls -A "$x/res" 2>/dev/null)" ]; }; then
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1 > "$T/aar/res/$name.pkg"
      cp "$x/R.txt" "$T/aar/res/$name.txt" 2>/dev/null || : > "$T/aar/res/$name.txt"
      rm -rf "$T/aar/res/$name"
      [ -n "$(ls -A "$x/res" 2>/dev/null)" ] && mv "$x/res" "$T/aar/res/$name" && fix_res "$T/aar/res/$name"
    fi
    rm -rf "$x" && touch "$x.done"
  done
  # an attr with values (<enum>/<flag>) that two libraries both define (exoplayer-ui and media3-ui):
  # aapt 1 takes only one definition, so the later ones go
  { grep -rl '<attr [^>]*name="[^"]*">' $T/aar/res --include=values.xml || true; } | sort | xargs -r perl -0 -i -e '
    my (%seen, %t); for my $f (@ARGV) { local $/; open my $h, "<", $f; $t{$f} = <$h>; }
    for my $f (@ARGV) { my $s = $t{$f};
      my @parts = split m{(<declare-styleable\b.*?</declare-styleable>)}s, $s;
      for (@parts) { next if /^<declare-styleable/;
        s{\s*<attr\b[^>]*?name="([^"]+)"[^>]*(?<!/)>.*?</attr>}{ $seen{$1}++ ? "" : $& }gse; }
      open my $h, ">", $f; print $h join("", @parts); }'
  # material's <macro>s (unknown to aapt 1): write each value in where @macro/ names it
  { grep -rl '<macro \|@macro/' $T/aar/res || true; } | xargs -r perl -0 -i -e '
    my (%m, %t); for my $f (@ARGV) { local $/; open my $h, "<", $f; $t{$f} = <$h>;
      $m{$1} = $2 while $t{$f} =~ m{<macro name="([^"]+)">\s*(.*?)\s*</macro>}g; }
    for my $f (keys %t) { my $s = $t{$f}; $s =~ s{\s*<macro name="[^"]+">.*?</macro>}{}g;
      1 while $s =~ s{\@macro/([\w.]+)}{$m{$1}}g; open my $h, ">", $f; print $h $s; }'
}

# R classes: aapt writes the app's R (generating one per library with --extra-packages takes 10 s more);
# each library's R is the app's one under the library's package, less the symbols its R.txt doesn't list.
# Comments go (aapt's javadoc is most of the size). android:lStar (dropped above, API 31) goes back into
# styleable ColorStateListItem, which androidx.core reads at run time.
read -r -d '' MAKE_R <<'PERL' || true
my ($src, $dst, $pkg, @txt) = @ARGV; my %keep;
for my $t (@txt) { open my $h, '<', $t or next; while (<$h>) { $keep{"$1/$2"} = 1 if /^int(?:\[\])? (\w+) (\w+) / } }
my $s = do { local $/; open my $h, '<', $src or die "$src: $!"; <$h> };
$s =~ s{/\*.*?\*/}{}gs; $s =~ s{^package [\w.]+;}{package $pkg;}m;
if (@txt) {
  my ($cls, $skip, @out) = ('', 0);
  for (split /\n/, $s) {
    if ($skip) { $skip = 0 if /\};/; next }
    $cls = $1 if /class (\w+) \{/;
    if (/public static (?:final )?int(\[\])? (\w+)\s*=/ && !$keep{"$cls/$2"}) { $skip = 1 if $1 && !/\};/; next }
    push @out, $_;
  }
  $s = join("\n", @out) . "\n";
}
$s =~ s{\n\s*\n}{\n}g;
if ($s =~ s{(int\[\] ColorStateListItem = \{\s*0x010101a5, 0x0101031f,)(?! 0x01010647)}{$1 0x01010647,}) {
  $s =~ s{(ColorStateListItem_(?!android_color\b|android_alpha\b)\w+ = )(\d+)}{$1 . ($2 + 1)}ge;
  $s =~ s{(\n(\s*)public static final int ColorStateListItem_android_alpha = 1;)}{$1\n$2public static final int ColorStateListItem_android_lStar = 2;};
}
system('mkdir', '-p', $dst =~ s{/[^/]*$}{}r); open my $h, '>', $dst or die "$dst: $!"; print $h $s;
PERL

aapt_run() {
  local out=$T/resources.ap_ manifest=src/main/AndroidManifest.xml r=$T/generated-sources/r
  mkdir -p $T/test-classes/com/android/tools $T/aapt
  printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/$manifest" "$PWD/$out" $APP_PKG > $T/test-classes/com/android/tools/test_config.properties
  # unchanged inputs since the last run: keep R and the .ap_
  if [ -e $out ] && [ -z "$(find $manifest src/main/res src/main/assets $T/aar/res build/android.sh -newer $out -print -quit 2>/dev/null)" ]; then
    return; fi
  local args=() pkgs=() p d
  [ -d src/main/res ] && args+=(-S src/main/res)
  for p in $T/aar/res/*.pkg; do
    d=${p%.pkg}; [ -d "$d" ] && args+=(-S "$d")
    [ -s "$p" ] && [ "$(cat "$p")" != $APP_PKG ] && pkgs+=("$(cat "$p")")
  done
  # the libraries' assets (a font of materiallettericon) go in with the app's, as Android's build merges them
  rm -rf $T/aapt/assets && mkdir -p $T/aapt/assets
  for p in $T/aar/main/*.aar; do unzip -qo "$p" 'assets/*' -d $T/aapt 2>/dev/null || true; done
  [ -d src/main/assets ] && cp -r src/main/assets/. $T/aapt/assets/
  args+=(-A $T/aapt/assets)
  # aapt's copy of the manifest: without attributes newer than its framework (API 29), nor
  # foregroundServiceType (API 34 values). Robolectric reads the original.
  aapt dump resources $FRAMEWORK | sed -n 's|.*android:attr/\([A-Za-z_]*\).*|\1|p' | sort -u > $T/aapt/attrs
  perl -pe 'BEGIN { open my $h, "<", "'$T'/aapt/attrs"; %k = map { chomp; $_ => 1 } <$h> }
    s{\s+android:(\w+)="[^"]*"}{ $k{$1} && $1 ne "foregroundServiceType" ? $& : "" }ge' $manifest > $T/aapt/AndroidManifest.xml
  rm -rf $r && mkdir -p $r
  aapt package -f -m --auto-add-overlay -M $T/aapt/AndroidManifest.xml -I $FRAMEWORK "${args[@]}" \
    --custom-package $APP_PKG -J $r -F $out.tmp
  local app_r=$r/${APP_PKG//.//}/R.java
  perl -e "$MAKE_R" $app_r $app_r $APP_PKG
  for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
    echo "$app_r $r/${p//.//}/R.java $p $(grep -lx "$p" $T/aar/res/*.pkg | sed 's/\.pkg$/.txt/' | paste -sd' ')"
  done | xargs -P4 -L1 perl -e "$MAKE_R"
  mv $out.tmp $out
}

case "${1:-}" in
  unpack) unpack ;;
  aapt) aapt_run ;;
  *) echo "usage: $0 unpack|aapt" >&2; exit 2 ;;
esac
