#!/usr/bin/env bash
# Test data for the update service, made with Debian's openssl, tar and ar. Usage: fixture.sh DIR PORT
#   DIR/srv      update server tree for http://127.0.0.1:PORT (channels stable, beta; stable releases 2.0,
#                recovery (update.version 2), badmd5 (wrong root.md5), badkey (pkg.enc under another key))
#   DIR/ns       the instrument's files for stubs/instrument-ns.sh (root r1, packages 1.0, channel beta)
#   DIR/rootb    the other root partition (named in the fstab)
#   DIR/msg/{old,new,net}/ID.msg  messages dated 1000, 3000, 2500 (configs in place: 2000)
#   DIR/usb      trax-firmware.tar of release 2.0 and the old message; DIR/calrenix.key opens out messages
set -euo pipefail
D=$(realpath "$1"); PORT=$2
SERIAL=0123456789abcdef
ID=$(printf %s $SERIAL | sha1sum | cut -d' ' -f1)
PASS=$(printf "$(echo $SERIAL | sed 's/../\\x&/g')" | sha256sum | cut -c1-64 | tr a-f A-F)
U1=11111111-1111-1111-1111-111111111111; U2=22222222-2222-2222-2222-222222222222
K1=stable-key; K2=beta-key
S=$D/srv; N=$D/ns; B=$D/build
mkdir -p $S/updates/$U1 $S/updates/$U2 $N/etc/trax $N/var-lib/trax/config $N/usr/share/trax $D/rootb $B/pkg \
  $B/root/boot $B/root/etc/trax $D/msg/old $D/msg/new $D/msg/net $D/usb
echo $ID > $D/id

# instrument
printf 'processor\t: 0\nSerial\t\t: %s\n' $SERIAL > $N/cpuinfo
echo "console=ttymxc0 root=/dev/mmcblk1p2 rootwait" > $N/cmdline
printf '/dev/mmcblk1p2 / ext4 defaults 0 1\n/dev/mmcblk1p3 %s ext4 defaults 0 2\n' $D/rootb > $N/etc/fstab
echo r1 > $N/etc/version-root; echo 1.0 > $N/usr/share/trax/version; echo $U2 > $N/etc/trax/channel
openssl req -x509 -newkey rsa:2048 -days 2 -subj /CN=trax -passout pass:$PASS \
  -keyout $N/var-lib/trax/config/key.pem -out $N/var-lib/trax/config/cert.pem 2>/dev/null
openssl req -x509 -newkey rsa:2048 -days 2 -subj /CN=calrenix -nodes \
  -keyout $D/calrenix.key -out $N/etc/trax/calrenix.pem 2>/dev/null

# configs and messages
source_cfg() { printf 'date=%s\nsources=http://127.0.0.1:%s\nchannels=%s,%s\n%s=stable\n%s=beta\n' $1 $PORT $U1 $U2 $U1 $U2; }
keys_cfg() { printf 'date=%s\n%s=%s\n%s=%s\n' $1 $U1 $(printf $K1 | base64) $U2 $(printf $K2 | base64); }
source_cfg 2000 > $N/var-lib/trax/config/source; keys_cfg 2000 > $N/var-lib/trax/config/keys
message() { # date out
  local w=$B/msg$1; mkdir -p $w/plain $w/enc
  source_cfg $1 > $w/plain/source; keys_cfg $1 > $w/enc/keys
  printf 'version=1\nid=%s\nserial=T0001\ndate=%s\n' $ID $1 > $w/enc/license; echo unsigned > $w/enc/license.sign
  tar -cjf $w/enc.tar.bz2 -C $w/enc .
  openssl smime -encrypt -binary -aes-256-cbc -outform DER -in $w/enc.tar.bz2 -out $w/plain/enc $N/var-lib/trax/config/cert.pem
  tar -cjf $2 -C $w/plain .
}
message 1000 $D/msg/old/$ID.msg; message 3000 $D/msg/new/$ID.msg; message 2500 $D/msg/net/$ID.msg

# update: an .ipk as opkg-build makes it, the encrypted package archive, the root file system
mkdir -p $B/ipk/ctl $B/ipk/data/usr/share/trax $B/ipk/data/usr/bin
printf 'Package: trax\nVersion: 2.0\nArchitecture: all\nMaintainer: test\nDescription: test\n' > $B/ipk/ctl/control
echo 2.0 > $B/ipk/data/usr/share/trax/version; echo 2.0 > $B/ipk/debian-binary; echo 2.0 > $B/ipk/data/usr/bin/trax-tool
tar -czf $B/ipk/control.tar.gz -C $B/ipk/ctl . ; tar -czf $B/ipk/data.tar.gz -C $B/ipk/data .
(cd $B/ipk && ar rc $B/pkg/trax_2.0_all.ipk debian-binary control.tar.gz data.tar.gz)
(cd $B/pkg && md5sum trax_2.0_all.ipk > files.md5)
tar -cjf $B/pkg.tar.bz2 -C $B/pkg .
printf 'echo "setup $UPDATE_VERSION ${UPDATE_RECOVERY:-0}" >> /var/lib/trax/setup.log\n' > $B/root/boot/update-setup
chmod +x $B/root/boot/update-setup; echo r2 > $B/root/etc/version-root
head -c 1M /dev/urandom > $B/root/big
tar -czf $B/rootfs.tar.gz -C $B/root .
md5() { md5sum $1 | cut -d' ' -f1; }
release() { # name key update.version [root.md5]
  local r=$S/updates/$U1/$1; mkdir -p $r; cp $B/rootfs.tar.gz $r/
  openssl aes-256-cbc -md md5 -pass pass:$2 -in $B/pkg.tar.bz2 -out $r/pkg.enc 2>/dev/null
  printf 'sys.version=2\nchannel=%s\nrelease=%s\nupdate.version=%s\nroot.md5=%s\nroot.size=%s\nroot.version=r2\npkg.md5=%s\npkg.size=%s\npkg.version=2.0\nnotes=test\n' \
    $U1 $1 $3 ${4:-$(md5 $r/rootfs.tar.gz)} $(stat -c %s $r/rootfs.tar.gz) $(md5 $r/pkg.enc) $(stat -c %s $r/pkg.enc) > $r/manifest
}
release 2.0 $K1 1; release recovery $K1 2; release badmd5 $K1 1 0123456789abcdef0123456789abcdef; release badkey other-key 1
printf 'version=1\nreleases=1.0,2.0\nlatest=2.0\n' > $S/updates/$U1/index
printf 'version=1\nreleases=0.9\nlatest=0.9\n' > $S/updates/$U2/index
cp $D/msg/old/$ID.msg $D/usb/
tar -cf $D/usb/trax-firmware.tar -C $S/updates/$U1/2.0 manifest pkg.enc rootfs.tar.gz -C $D/usb $ID.msg
