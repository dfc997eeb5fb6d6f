#!/bin/sh
# Run by the build (generate-sources): unpacks the AARs that Maven copied to target/aar, puts their
# classes in target/classes and makes R and target/resources.ap_ from src/main/res and their res/.
set -e
cd target
rm -rf aar-x
mkdir -p aar-x classes generated-sources/r
res=""
packages=""
for aar in $(find aar -name '*.aar'); do
    dir=aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
    [ ! -d "$dir/res" ] || res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
rm -rf aar
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
    --extra-packages "${packages#:}" -J generated-sources/r -F resources.ap_
