package calrenix.trax.acc.rpc;

import java.util.concurrent.TimeUnit;

/**
 * Reply timeout of a request message.
 */
public interface MessageBase {
	default long getTimeout() {
		return 3000L;
	}

	default TimeUnit getTimeUnit() {
		return TimeUnit.MILLISECONDS;
	}
}
