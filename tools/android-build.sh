#!/usr/bin/env bash
# Android part of the Maven build; exec-maven-plugin runs it in generate-sources.
#  1. unzips every aar listed in target/aars.txt and target/test-aars.txt (written by
#     dependency:build-classpath, in Maven's classpath order) into target/aars/<repository path>/
#  2. extracts each aar's classes.jar and libs/*.jar into target/classes (test-only aars:
#     target/test-classes), which puts them on javac's and surefire's classpaths
#  3. aapt (v1): AndroidManifest.xml + the app's res dirs + every aar's res + assets
#     -> target/resources.ap_ (what Robolectric loads), and R.java for the app package and the
#     extra packages (full) and for every aar package (the symbols in its R.txt)
# usage: android-build.sh <build dir> <local repository> <framework-res.apk> <app package> [<extra packages a:b>]
set -euo pipefail
target=$1 repo=$2 framework=$3 app_pkg=$4 extra_pkgs=${5:-}
manifest=src/main/AndroidManifest.xml
app_res_dirs="src/main/res"   # leftmost wins
app_assets=src/main/assets
gen=$target/generated-sources/r
apk=$target/resources.ap_

for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

# aars are built for aapt2; rewrite the aapt2-only forms that aapt (v1) rejects:
# <id name=../>, format= on android: attrs in a declare-styleable, @id/ refs to ids declared later
aapt1_compat() {
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$1" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}

# unpack <aar list> <classes dir>: unzips each aar (again only when the aar changed), extracts its
# jars into <classes dir>, and appends its unpacked dir to aar_dirs, in classpath order
aar_dirs=()
unpack() {
  local list=$1 classes=$2 aar dir jar
  local -a aars=()
  [ -s "$list" ] && IFS=: read -r -a aars < "$list" || true   # (one line, no newline: read says 1)
  mkdir -p "$classes"
  for aar in "${aars[@]}"; do
    dir=$target/aars/$(dirname "${aar#"$repo"/}")
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      unzip -qq -o "$aar" -d "$dir"
      aapt1_compat "$dir/res"
      touch "$dir/.unpacked"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -u -o "$jar" -d "$classes"
    done
    aar_dirs+=("$dir")
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
}
unpack "$target/aars.txt" "$target/classes"
n_main=${#aar_dirs[@]}
unpack "$target/test-aars.txt" "$target/test-classes"
aar_dirs=("${aar_dirs[@]:0:$n_main}")   # test-only aars: classes only, no resources

# nothing changed since the last aapt run: done
if [ -f "$apk" ] && [ -d "$gen" ] && [ -z "$(find "$manifest" $app_res_dirs "$app_assets" \
      "$target/aars.txt" "$0" -newer "$apk" -print -quit 2>/dev/null)" ]; then
  exit 0
fi

# -S dirs: the app's own (copied, made aapt1-compatible) first, then each aar before its dependencies
res_args=()
i=0
rm -rf "$target/app-res"
for d in $app_res_dirs; do
  [ -d "$d" ] || continue
  copy=$target/app-res/$((i++))
  mkdir -p "$copy" && cp -R "$d/." "$copy/" && aapt1_compat "$copy"
  res_args+=(-S "$copy")
done
for dir in "${aar_dirs[@]}"; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done

# aapt takes one assets dir: merge the aars' assets, then the app's over them
merged=$target/merged-assets
rm -rf "$merged" && mkdir -p "$merged"
for ((i = ${#aar_dirs[@]} - 1; i >= 0; i--)); do
  [ -d "${aar_dirs[$i]}/assets" ] && cp -R "${aar_dirs[$i]}/assets/." "$merged/"
done
[ -d "$app_assets" ] && cp -R "$app_assets/." "$merged/"

rm -rf "$gen" && mkdir -p "$gen"
extra=()
[ -n "$extra_pkgs" ] && extra=(--extra-packages "$extra_pkgs")
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${res_args[@]}" -A "$merged" \
  -J "$gen" "${extra[@]}" --output-text-symbols "$target" \
  -F "$apk.tmp"
mv "$apk.tmp" "$apk"

# R.java for each aar package: the symbols of its R.txt, with the values aapt gave them above
# (like the Android Gradle plugin; aapt --extra-packages would give every library a full copy)
lib_r_awk='
  FNR == NR { key = $2 " " $3; jtype[key] = $1; val[key] = substr($0, length($1 $2 $3) + 4); next }
  { key = $2 " " $3
    if (!(key in val) || seen[key]++) next
    if (!($2 in body)) order[++n] = $2
    body[$2] = body[$2] "    public static " jtype[key] " " $3 " = " val[key] ";\n" }
  END { printf "package %s;\n\npublic final class R {\n", pkg
        for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
        print "}" }'
declare -A r_txts=()   # package -> its aars' R.txt files (two aars may share a package)
for dir in "${aar_dirs[@]}"; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  case ":$app_pkg:$extra_pkgs:" in *":$pkg:"*) continue ;; esac
  r_txts[$pkg]+=" $dir/R.txt"
done
for pkg in "${!r_txts[@]}"; do
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" "$lib_r_awk" "$target/R.txt" ${r_txts[$pkg]} > "$gen/${pkg//.//}/R.java"
done
echo "[android-build] $apk; R.java for $(find "$gen" -name R.java | wc -l) packages"
