/*
 * Callback contract that receives the service name and address of a detected accessory.
 */
package calrenix.trax.acc.tsx;

import java.net.InetAddress;

@FunctionalInterface
public interface AccessoryListener {
	void accessoryDetected(String serviceName, InetAddress address);

}
