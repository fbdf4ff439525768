#!/bin/sh
# Maven puts no AAR on a class path and has no Android resource step: this script, run by the
# pom in generate-sources, unpacks the resolved AARs (classes into target/classes, test-only
# ones into target/test-classes) and runs Debian's aapt to make R and the resource apk that
# Robolectric reads.
set -e
T=$(pwd)/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # aar-file classes-dir
    d="$T/aar/$(basename "$1" .aar)"
    if [ ! -d "$d" ]; then
        unzip -q -o "$1" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -x 'META-INF/*' -d "$2"
        for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d "$2"; done
    fi
    echo "$d"
}

RES="-S src/main/res"
PACKAGES=""
for a in $(tr ':' ' ' < "$T/aars-main.txt"); do
    d=$(unpack "$a" "$T/classes")
    [ -d "$d/res" ] && RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    # androidx.cardview's R ships in src/main/java.
    [ "$p" = androidx.cardview ] || PACKAGES="$PACKAGES${PACKAGES:+:}$p"
done
for a in $(tr ':' ' ' < "$T/aars-test.txt"); do
    grep -q "$a" "$T/aars-main.txt" || unpack "$a" "$T/test-classes" > /dev/null
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES -I "$FRAMEWORK" \
    -J "$T/generated-sources/r" --extra-packages "$PACKAGES" -F "$T/inspection.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$T/inspection.ap_
android_custom_package=com.minenix.railway.inspection
PROPS
