#!/usr/bin/env bash
# Unpacks every AAR that Maven resolved (classes into target/classes or target/test-classes, res kept
# aside) and links the app's resources with aapt into target/resources.ap_ and R.java sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Packages of this app that import an R of their own.
APP_PACKAGES="com.dortanor.zd_common:com.dortanor.zd_main:com.dortanor.zd_news:com.dortanor.zd_video:com.dortanor.zd_mall:com.dortanor.zd_user:com.dortanor.zd_estate:com.dortanor.zd_hongbao:com.huawei.hms.mlplugin.card.icr.cn"

res_args=()
extra="$APP_PACKAGES"
unpack() { # $1 = aar, $2 = classes dir, $3 = link res (yes/no)
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar)
  dir="$T/aars/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # unzip exits 11 for a jar that holds nothing but META-INF.
      [ -f "$j" ] && { unzip -q -o "$j" -d "$out" -x 'META-INF/*' >/dev/null || [ $? -eq 11 ]; }
    done
    # aapt v1 cannot redefine the format of framework attributes (constraintlayout 2.0.x does).
    if [ -d "$dir/res/values" ]; then
      sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' "$dir"/res/values/values.xml
    fi
    touch "$dir/.done"
  fi
  if [ "$3" = yes ] && [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      local pkg
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && extra="$extra:$pkg"
    fi
  fi
}
IFS=':' read -r -a main_aars <<< "$(cat "$T/aars-main.txt" 2>/dev/null)"
for a in "${main_aars[@]}"; do [ -n "$a" ] && unpack "$a" "$T/classes" yes; done
IFS=':' read -r -a test_aars <<< "$(cat "$T/aars-test.txt" 2>/dev/null)"
for a in "${test_aars[@]}"; do [ -n "$a" ] && unpack "$a" "$T/test-classes" no; done

# ARouter names the old support library; rewrite its runtime and its route compiler to androidx.
python3 build/jetify.py "$T/classes/com/alibaba/android/arouter"
if [ ! -f "$T/arouter-processor/.done" ]; then
  for j in "$T"/arouter-processor-jars/*.jar; do unzip -q -o "$j" -d "$T/arouter-processor"; done
  python3 build/jetify.py "$T/arouter-processor"
  touch "$T/arouter-processor/.done"
fi

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -F "$T/resources.ap_" -J "$T/generated-sources/r" \
  --extra-packages "$extra"
