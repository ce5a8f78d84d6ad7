package calrenix.trax.acc.rpc;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

/**
 * Hands each message of a stream to its consumer, in order and off the reader thread,
 * so a consumer may wait for replies.
 */
public class StreamCallback<T> {
	private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "StreamCallback");
		t.setDaemon(true);
		return t;
	});

	private final BiConsumer<T, Boolean> consumer;
	private final byte requestType;

	public StreamCallback(BiConsumer<T, Boolean> consumer, byte requestType) {
		this.consumer = consumer;
		this.requestType = requestType;
	}

	public byte getRequestType() {
		return requestType;
	}

	public void complete(T root, boolean stream) {
		executor.execute(() -> consumer.accept(root, stream));
	}
}
