#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# copied the AARs to target/aar/main (compile+runtime scope) and target/aar/test (all scopes).
#  1. unzip each AAR; its classes.jar (+ libs/*.jar) go into target/classes (main AARs)
#     or target/test-classes (test-only AARs, e.g. androidx.test:monitor)
#  2. aapt (Debian's aapt 1) merges app res + every AAR's res: R.java for the app package and
#     every library package into target/generated-sources/r, and a resources apk
#  3. writes com/android/tools/test_config.properties (read by Robolectric) into target/classes
#  4. copies the app's sources (src/main/java less those in build/not-yet-built.txt) and writes
#     BuildConfig beside the R classes in target/generated-sources/app
#  5. gcc builds the Chirp SDK's native stand-in into target/native/libchirp-sdk-native.so
set -euo pipefail
export LC_ALL=C
exec </dev/null  # leave standard input to the start command that may follow in the same mvn run
cd "${1:-.}"
T="$PWD/target"
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

X="$T/aar-x"; GEN="$T/generated-sources/app"; OUT="$T/android"
rm -rf "$X" "$GEN" "$OUT"; mkdir -p "$X" "$GEN" "$OUT" "$T/classes" "$T/test-classes"

RES_ARGS=(); PKGS=()
for aar in "$T"/aar/test/*.aar; do
  n=$(basename "$aar" .aar); d="$X/$n"
  unzip -q -o "$aar" -d "$d"
  # aapt 1 shims: <id name=x/> is aapt2-only syntax; format= on an android: attr is a redefinition
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="\(android:[^"]*\)"|<attr name="\1"|g' {} +
    # aapt 1 wants @+id/ for an id first used before it is declared (forward reference)
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
  fi
  if [ -f "$T/aar/main/$n.aar" ]; then dest="$T/classes"; else dest="$T/test-classes"; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
  done
  # only main AARs take part in the app's resources
  if [ "$dest" = "$T/classes" ] && [ -d "$d/res" ]; then
    RES_ARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done

# the app's own R names: com.bradevo (databinding) and com.cycle.single.library (ui/DatePicker)
PKGS+=(com.bradevo com.cycle.single.library)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES_ARGS[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -I "$FW" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
PROPS
# the app's sources, less the files not yet in the build (one path a line, # comments)
{ grep -v '^\s*\(#\|$\)' build/not-yet-built.txt || true; } | sed 's/\s*$//' | sort -u > "$OUT/not-built"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./|src/main/java/|') \
  | sort | comm -23 - "$OUT/not-built" | while read -r f; do
  mkdir -p "$GEN/$(dirname "${f#src/main/java/}")"; cp "$f" "$GEN/${f#src/main/java/}"
done
cat > "$GEN/com/bradevo/kanoopos/BuildConfig.java" <<JAVA
package com.bradevo.kanoopos;

/** What the Android build generates: the build type picks the servers in VKregisterProperties. */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.bradevo.kanoopos";
  public static final String BUILD_TYPE = "SB";
  public static final String VERSION_NAME = "$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)";
  public static final int VERSION_CODE = $(sed -n 's/.*android:versionCode="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1);
}
JAVA
# the Chirp SDK's native engine is a JNI stand-in (stubs/chirp-native); a JVM that runs the SDK
# finds it with -Djava.library.path=target/native
JDK=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$T/native"
gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" stubs/chirp-native/chirp_native.c \
  -o "$T/native/libchirp-sdk-native.so" -lpthread
echo "android-prep: $(wc -l < "$OUT/not-built") sources not yet built; ${#PKGS[@]} library res packages, R for: $EXTRA"
