/*
 * Holds the TSX protocol constants: the zeroconf tag string, the server port, the message and
 * payload sizes, the version, the RPC magic and the keepalive magic.
 */
package calrenix.acc.shared;

public interface TsxSharedConstants {
		public static final String ZEROCONF_MAGIC	= "trax:acc:tsx";
		public static final int SERVER_PORT	= 50779;
		
		public static final int MESSAGE_SIZE	= 4096;
		/**
		 * Works out to 4096 - 256 = 3840 payload bytes.
		 */
		public static final int PAYLOAD_SIZE	= (MESSAGE_SIZE - 256);
		
		public static final int MESSAGE_VERSION	= 1;
		
		public static final int RPC_TSX_MAGIC		= 0x58780010;
		
		public static final int KEEPALIVE_MAGIC = 0x58781000;		
}
