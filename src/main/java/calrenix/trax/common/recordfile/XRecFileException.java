package calrenix.trax.common.recordfile;

import java.io.IOException;

/**
 * The Class XRecFileException.
 */
public class XRecFileException extends IOException {
	/**
	 * Extends IOException, so existing IOException handlers also catch format errors.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new x rec file exception.
	 *
	 * @param message the message
	 */
	public XRecFileException(String message) {
		super(message);
	}
}
