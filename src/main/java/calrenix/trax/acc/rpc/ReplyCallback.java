package calrenix.trax.acc.rpc;

import java.util.concurrent.CompletableFuture;

/**
 * Completes the future of a request with the reply's root table.
 */
public class ReplyCallback<T> {
	private final CompletableFuture<T> future;
	private final byte requestType;

	public ReplyCallback(CompletableFuture<T> future, byte requestType) {
		this.future = future;
		this.requestType = requestType;
	}

	public byte getRequestType() {
		return requestType;
	}

	public void complete(T root, boolean stream) {
		future.complete(root);
	}

	void cancel() {
		future.cancel(true);
	}
}
