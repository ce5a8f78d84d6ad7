/*
 * Tracks the requests of one FlatBuffers service on an accessory link and sends them through the
 * link's NetworkClient. Each request gets a fresh id and its callback is stored under that id, in
 * replyMap for one reply or in streamMap for a stream, where the subclass's parse can find it when
 * the reader thread hands over a frame whose magic matches. Futures registered with addFuture,
 * together with reply callbacks, are cancelled by cancel when the link drops.
 */
package calrenix.trax.acc.rpc;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One FlatBuffers service on an accessory connection, selected by the frame magic.
 * Requests carry an id; the device answers with the same id.
 */
public abstract class FbsServiceProvider<T extends Table> {
	/**
	 * Written by requesting threads and read by the reader thread, hence concurrent maps.
	 */
	protected final Map<Integer, ReplyCallback<T>> replyMap = new ConcurrentHashMap<>();
	protected final Map<Integer, StreamCallback<T>> streamMap = new ConcurrentHashMap<>();
	private final Set<CompletableFuture<?>> futures = ConcurrentHashMap.newKeySet();
	/**
	 * incrementAndGet makes the first id 1; after Integer.MAX_VALUE it wraps to negative values.
	 */
	private final AtomicInteger nextId = new AtomicInteger();

	@FunctionalInterface
	public interface RequestBuilder {
		ByteBuffer build(long key, int id);
	}

	public abstract int magic();

	public abstract void parse(ByteBuffer byteBuffer);

	public void sendRequest(ReplyCallback<T> callback, RequestBuilder builder, SelectionKey key) {
		int id = nextId.incrementAndGet();
		// The callback is stored before the frame is sent, so a reply that arrives at once still
		// finds it.
		replyMap.put(id, callback);
		send(builder, id, key);
	}

	public void sendRequest(StreamCallback<T> callback, RequestBuilder builder, SelectionKey key) {
		int id = nextId.incrementAndGet();
		streamMap.put(id, callback);
		send(builder, id, key);
	}

	private void send(RequestBuilder builder, int id, SelectionKey key) {
		// The builder gets the current time in milliseconds as its first argument and the request
		// id as its second.
		ByteBuffer data = builder.build(System.currentTimeMillis(), id);
		((NetworkClient) key.attachment()).send(magic(), data);
	}

	public void addFuture(CompletableFuture<?> future) {
		futures.add(future);
	}

	public void removeFuture(CompletableFuture<?> future) {
		futures.remove(future);
	}

	/**
	 * Cancels the pending requests when the connection is gone.
	 */
	void cancel() {
		// Cancels every tracked future and every reply callback's future; streamMap callbacks are
		// not touched and no entries are removed.
		futures.forEach(f -> f.cancel(true));
		replyMap.values().forEach(ReplyCallback::cancel);
	}
}
