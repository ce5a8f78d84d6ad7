/*
 * Holds the TDX protocol constants: the zeroconf tag string, the server port, the message and
 * payload sizes, the message version, the RPC magic values and the recovery buffer size.
 */
package calrenix.acc.shared;

public interface TdxSharedConstants {
		public static final String ZEROCONF_MAGIC	= "trax:acc:tdx";
		public static final int SERVER_PORT = 50779;
		
		
		public static final int MESSAGE_SIZE	= (32 * 1024);
		/**
		 * Reserves 256 bytes of each message, so 32768 - 256 = 32512 bytes are left for payload.
		 */
		public static final int PAYLOAD_SIZE	= (MESSAGE_SIZE - 256);
		public static final int MESSAGE_VERSION	= 1;
		
		public static final int RPC_RECOVERY_MAGIC	= 0x58780001;
		public static final int RPC_TDX_MAGIC	= 0x58780002;
		
		/**
		 * Works out to 4194304 bytes.
		 */
		public static final int RECOVERY_BUF_SIZE = (4 * 1024 * 1024);		
}
