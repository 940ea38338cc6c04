#!/bin/sh
# Build step run by Maven (pom.xml, maven-antrun-plugin): unpacks the AARs that
# maven-dependency-plugin copied, puts their classes on the class path and makes R and the
# resource apk with Debian's aapt. Arguments: aar dir, generated sources dir, framework-res.apk,
# target dir.
set -e
aars=$1; gen=$2; framework=$3; target=$4
res=""; pkgs=""
for f in "$aars"/*.aar; do
    d=${f%.aar}
    mkdir -p "$d"
    (cd "$d" && jar xf "$f")
    case $(basename "$d") in
        *.test-monitor-*|*espresso-*) (cd "$target/test-classes" && jar xf "$d/classes.jar"); continue ;;
    esac
    [ -f "$d/classes.jar" ] && (cd "$target/classes" && jar xf "$d/classes.jar")
    [ -d "$d/res" ] && res="$res -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I "$framework" -J "$gen" --extra-packages "${pkgs#:}" -F "$target/resources.ap_"
