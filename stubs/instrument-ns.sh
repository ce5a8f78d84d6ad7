#!/usr/bin/env bash
# Stand-in for the instrument's file system. Usage (root): stubs/instrument-ns.sh DIR COMMAND...
# Runs COMMAND in a private mount and UTS namespace where
#   /etc, /var/lib, /usr are overlays whose changes land in DIR/etc, DIR/var-lib, DIR/usr
#     (put the instrument's files there first: etc/trax/channel, etc/version-root, etc/fstab,
#     etc/trax/calrenix.pem, var-lib/trax/config/..., usr/share/trax/version),
#   /proc/cmdline and /proc/cpuinfo (CPU serial) show DIR/cmdline and DIR/cpuinfo,
#   PATH starts with stubs/bin (opkg, hostnamectl, systemctl stand-ins).
# Nothing outside DIR changes; the mounts go when COMMAND ends.
set -euo pipefail
dir=$(realpath "$1"); shift
exec unshare -m -u --propagation private bash -c '
  set -e
  for d in etc:/etc var-lib:/var/lib usr:/usr; do
    mkdir -p "$0/${d%%:*}" "$0/.work-${d%%:*}"
    mount -t overlay overlay -o "lowerdir=${d#*:},upperdir=$0/${d%%:*},workdir=$0/.work-${d%%:*}" "${d#*:}"
  done
  mount --bind "$0/cmdline" /proc/cmdline
  mount --bind "$0/cpuinfo" /proc/cpuinfo
  export PATH="$1:$PATH"
  shift
  exec "$@"' "$dir" "$(realpath "$(dirname "$0")/bin")" "$@"
