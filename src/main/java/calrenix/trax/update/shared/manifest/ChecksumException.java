/*
 * An IOException subtype carrying only a message, so it can be caught apart from other I/O
 * failures or together with them.
 */
package calrenix.trax.update.shared.manifest;

import java.io.IOException;

public class ChecksumException extends IOException {
	private static final long serialVersionUID = 1L;

	public ChecksumException(String message) {
		super(message);
	}
}
