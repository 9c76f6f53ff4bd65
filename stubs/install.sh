#!/usr/bin/env bash
# Installs the stand-ins where the library looks for them (run as root; safe to run again):
# builds the licence-engine stand-in (stubs/native) into /opt/OV/HPOvLIC/lib, creates the conf
# and data folders, and points conf/URLAddressFile.ini at the password-server stand-in on this
# machine, on port $OVLIC_PDS_PORT (default 18080).
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
port="${OVLIC_PDS_PORT:-18080}"
java_home="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"

mkdir -p /opt/OV/HPOvLIC/lib /opt/OV/HPOvLIC/conf /var/opt/OV/HPOvLIC
for lib in OvLicJNI OvLicJNIApi; do
  gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
      -o "/opt/OV/HPOvLIC/lib/lib$lib.so" "$here/native/$lib.c"
done
echo "http://127.0.0.1:$port/" > /opt/OV/HPOvLIC/conf/URLAddressFile.ini
