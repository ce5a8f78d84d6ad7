package calrenix.trax.acc.rpc;

/**
 * Error of an accessory request or connection.
 */
public class AccException extends Exception {
	public AccException(String message) {
		super(message);
	}

	public AccException(String requestName, Throwable cause) {
		super(requestName + " failed: " + cause, cause);
	}

	public AccException(Throwable cause) {
		super(cause);
	}
}
