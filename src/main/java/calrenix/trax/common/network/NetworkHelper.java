package calrenix.trax.common.network;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Network interface helpers for the IPv6 link-local discovery of instruments and accessories.
 */
public class NetworkHelper {

	/**
	 * Builds an IPv6 address from four big-endian words.
	 */
	public static InetAddress intToInet6Address(int w0, int w1, int w2, int w3) throws IOException {
		return InetAddress.getByAddress(ByteBuffer.allocate(16).putInt(w0).putInt(w1).putInt(w2).putInt(w3).array());
	}

	/**
	 * @return interfaces that are up and not loopback
	 */
	public static Iterable<NetworkInterface> getRealInterfaces() throws IOException {
		List<NetworkInterface> list = new ArrayList<>();
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			if (ni.isUp() && !ni.isLoopback()) {
				list.add(ni);
			}
		}
		return list;
	}

	/**
	 * @return true for sub-interfaces and VLAN interfaces (eth0:1, eth0.2)
	 */
	public static boolean isVirtualInterface(NetworkInterface ni) {
		return ni.isVirtual() || ni.getName().contains(".") || ni.getName().contains(":");
	}

	/**
	 * @return one IPv6 link-local address of each real interface that supports multicast
	 */
	public static Set<InetAddress> allInterfaces() throws IOException {
		Set<InetAddress> set = new LinkedHashSet<>();
		for (NetworkInterface ni : getRealInterfaces()) {
			if (ni.supportsMulticast()) {
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					if (addr instanceof Inet6Address && addr.isLinkLocalAddress()) {
						set.add(addr);
						break;
					}
				}
			}
		}
		return set;
	}
}
