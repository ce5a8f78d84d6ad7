package calrenix.trax.common.recordfile;

import java.nio.charset.Charset;

/**
 * The Class XRecFile.
 */
public abstract class XRecFile {

	/**
	 * Chunk identifiers are four ASCII characters each.
	 */
	protected static final String HEADER_RIFF = "RIFF";
	protected static final String HEADER_FORMAT = "XR01";
	protected static final String HEADER_SETUP_V1 = "XS01";
	protected static final String HEADER_SETUP_V2 = "XS02";
	protected static final String HEADER_DATA = "XD01";

	protected static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * Tags take a fixed 32 bytes in the file.
	 */
	protected static final int TAG_LENGTH = 32;

	protected static final String EMPTY_TAG = new String(new byte[TAG_LENGTH]);

	/**
	 * The Enum SampleType.
	 */
	protected enum SampleType {
		
		/** The int 16. */
		INT16, 
 /** The int 32. */
 INT32, 
 /** The float. */
 FLOAT, 
 /** The double. */
 DOUBLE;
		
		/**
		 * Value of.
		 *
		 * @param value the value
		 * @return the sample type
		 */
		public static SampleType valueOf(int value) {
			// File values index the constants in declaration order, so reordering them changes the
			// decoding. An out-of-range value gives null.
			if (value < 0 || value >= values().length) {
				return null;
			}
			return values()[value];
		}
	}
}
