package calrenix.trax.common.network;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Multicast settings of the TRAX instruments.
 */
public class MulticastSettings {

	/**
	 * Gets the group on which the instruments answer the finder's probe: ff02::10:5878:1, beside the
	 * accessories' ff02::10:5878:2 (AccSharedConstants).
	 *
	 * @return the client group
	 * @throws UnknownHostException never for this literal
	 */
	public InetAddress getClientGroup() throws UnknownHostException {
		return InetAddress.getByName("ff02::10:5878:1");
	}
}
