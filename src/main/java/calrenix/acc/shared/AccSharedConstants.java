/*
 * Holds shared int constants: four words of a zeroconf address, its port, an 8-byte header size
 * and a keepalive magic value.
 */
package calrenix.acc.shared;

public interface AccSharedConstants {		
		public static final int ZEROCONF_ADDRESS_1	= 0xFF020000;
		public static final int ZEROCONF_ADDRESS_2	= 0;
		public static final int ZEROCONF_ADDRESS_3	= 0x10;
		public static final int ZEROCONF_ADDRESS_4	= 0x58780002;
		public static final int ZEROCONF_PORT = 51966;				 

		public static final int HEADER_SIZE = 8;

		public static final int KEEPALIVE_MAGIC = 0x58781000;
}
