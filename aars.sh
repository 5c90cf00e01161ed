#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aars and
# target/test-aars, puts their classes where javac and surefire see them, and runs Debian's aapt
# over the app's and the AARs' resources to write the R classes and the resource package.
set -eu
t=target
rm -rf "$t/aar"
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=()
packages=()
for aar in "$t"/aars/*.aar "$t"/test-aars/*.aar; do
    name=$(basename "$aar" .aar)
    case "$aar" in
        "$t"/test-aars/*) [ -f "$t/aars/$name.aar" ] && continue; classes="$t/test-classes" ;;
        *) classes="$t/classes" ;;
    esac
    dir="$t/aar/$name"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
    [ "$classes" = "$t/classes" ] || continue
    if [ -d "$dir/res" ]; then
        # Debian's aapt takes ids only as <item type="id" .../>.
        grep -rlZ '<id ' "$dir/res" | xargs -0 -r sed -i 's/<id /<item type="id" /g'
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/app.ap_"
