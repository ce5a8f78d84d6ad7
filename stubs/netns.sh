#!/usr/bin/env bash
# Test links for the network stand-ins (multicast does not pass over lo).
# up HOST DEV...: network namespaces HOST and each DEV (loopback up), each DEV joined to HOST by a veth pair
#                 (HOST-DEV in HOST, eth0 in DEV). Run the program under test with `ip netns exec HOST`
#                 and each stand-in with `ip netns exec DEV`.
# down HOST DEV...: removes them. Needs root and iproute2.
set -euo pipefail
cmd=$1; host=$2; shift 2
if [ "$cmd" = up ]; then
  ip netns add "$host"
  ip netns exec "$host" sysctl -qw net.ipv6.conf.all.accept_dad=0 net.ipv6.conf.default.accept_dad=0
  ip -n "$host" link set lo up
  for dev in "$@"; do
    ip netns add "$dev"
    ip netns exec "$dev" sysctl -qw net.ipv6.conf.all.accept_dad=0 net.ipv6.conf.default.accept_dad=0
    ip -n "$dev" link set lo up
    ip link add "${host:0:7}-${dev:0:7}" netns "$host" type veth peer name eth0 netns "$dev"
    ip -n "$host" link set "${host:0:7}-${dev:0:7}" up
    ip -n "$dev" link set eth0 up
  done
else
  for ns in "$host" "$@"; do ip netns del "$ns" 2>/dev/null || true; done
fi
