/*
 * Runs one TCP link to an accessory on the thread that calls run: it connects, starts onConnected
 * on a pooled thread, then reads frames and dispatches each to the FbsServiceProvider whose magic
 * matches the frame's. send writes frames from any thread under a lock, and a shared scheduler
 * sends keep-alives and, when timeouts are on, closes the link once nothing has arrived for too
 * long. Closing the channel from any thread ends the read loop; then run cancels the pending
 * requests of every provider and calls onDisconnected and the disconnected callback.
 */
package calrenix.trax.acc.rpc;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import calrenix.acc.shared.AccSharedConstants;

/**
 * TCP connection to an accessory. Each frame is an 8-byte header (magic, length; little endian, like the
 * FlatBuffers in it) and a FlatBuffer, handed to the service provider registered for the magic.
 * Keep-alive frames are sent every second; with timeouts on, the link is dropped after
 * KEEPALIVE_TIMEOUT ms without any frame from the accessory.
 */
public abstract class NetworkClient {
	private static final int CONNECT_TIMEOUT = 5000;
	private static final long KEEPALIVE_PERIOD = 1000;
	/**
	 * The timeout check runs once per KEEPALIVE_PERIOD and needs more than 5000 ms of silence, so
	 * a dead link is found about 5 to 6 seconds after the last frame.
	 */
	private static final long KEEPALIVE_TIMEOUT = 5000;
	/**
	 * onConnected runs here and not on the reader thread, which must be free to read the replies
	 * that onConnected may wait for; daemon threads do not keep the JVM alive.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "NetworkClient");
		t.setDaemon(true);
		return t;
	});
	/**
	 * One scheduler thread serves the keep-alives of all clients.
	 */
	private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "NetworkClient.keepalive");
		t.setDaemon(true);
		return t;
	});

	private final InetSocketAddress host;
	private final int bufferSize;
	private final boolean timeout;
	private final Runnable disconnected;
	/**
	 * Read on the reader thread while addHandler may add to it from others; the copy-on-write list
	 * allows that without locking.
	 */
	private final List<FbsServiceProvider<?>> handlers = new CopyOnWriteArrayList<>();
	/**
	 * Serializes whole frames from request senders and the keep-alive task, so their headers and
	 * bodies never interleave on the socket.
	 */
	private final Object writeLock = new Object();
	private volatile SocketChannel channel;
	private volatile Selector selector;
	private ScheduledFuture<?> keepalive;
	/**
	 * Written by the reader thread and read by the scheduler thread, hence volatile.
	 */
	private volatile long lastReceived;

	public NetworkClient(InetSocketAddress host, int bufferSize, boolean timeout, Runnable disconnected) {
		this.host = host;
		this.bufferSize = bufferSize;
		this.timeout = timeout;
		this.disconnected = disconnected;
	}

	protected abstract void onConnected(SelectionKey key) throws AccException, IOException, InterruptedException;

	protected void onDisconnected() {
	}

	protected String getName() {
		return getClass().getSimpleName();
	}

	protected boolean hasTimeout() {
		return timeout;
	}

	public InetSocketAddress getHost() {
		return host;
	}

	protected void addHandler(FbsServiceProvider<?> handler) {
		handlers.add(handler);
	}

	protected synchronized void resetKeepalive() {
		// Any earlier task is cancelled and the clock restarts, so the timeout counts from this
		// call; the first tick comes one period later.
		removeKeepalive();
		lastReceived = System.currentTimeMillis();
		keepalive = scheduler.scheduleAtFixedRate(() -> {
			if (timeout && System.currentTimeMillis() - lastReceived > KEEPALIVE_TIMEOUT) {
				System.out.println(getName() + ": keep-alive timeout");
				closeQuietly();
			} else {
				// A keep-alive is a header with magic and length 0 and no body.
				send(AccSharedConstants.KEEPALIVE_MAGIC, ByteBuffer.allocate(0));
			}
		}, KEEPALIVE_PERIOD, KEEPALIVE_PERIOD, TimeUnit.MILLISECONDS);
	}

	protected synchronized void removeKeepalive() {
		if (keepalive != null) {
			// false lets a tick that is already running finish rather than interrupting it.
			keepalive.cancel(false);
			keepalive = null;
		}
	}

	/**
	 * Connects and reads frames until the link drops, the client is closed or the thread is interrupted.
	 */
	public void run() {
		boolean connected = false;
		try (SocketChannel ch = SocketChannel.open(); Selector sel = Selector.open()) {
			// The connect is blocking, with a 5 s limit, and must come before
			// configureBlocking(false), since a socket connect is not allowed on a non-blocking
			// channel.
			ch.socket().connect(host, CONNECT_TIMEOUT);
			ch.socket().setTcpNoDelay(true);
			ch.configureBlocking(false);
			selector = sel;
			// Published before onConnected starts, so send and close can reach the channel from
			// other threads.
			channel = ch;
			// Attaching this lets FbsServiceProvider.send find the client from the key.
			SelectionKey key = ch.register(sel, SelectionKey.OP_READ, this);
			// Set only once registered, so a failed connect runs none of the disconnect handling
			// in finally.
			connected = true;
			executor.execute(() -> {
				try {
					onConnected(key);
				} catch (Exception e) {
					System.out.println(getName() + ": " + e);
					closeQuietly();
				}
			});
			ByteBuffer header = ByteBuffer.allocate(AccSharedConstants.HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
			ByteBuffer body = null;
			int magic = 0;
			while (key.isValid() && !Thread.currentThread().isInterrupted()) {
				sel.select();
				// Clearing the selected set lets the next select block until new data arrives.
				sel.selectedKeys().clear();
				while (true) {
					ByteBuffer buf = body == null ? header : body;
					// Fills the header first and then the body; a read of 0 leaves room in the
					// buffer and breaks out to select again.
					int n = ch.read(buf);
					if (n == -1) {
						// -1 means the peer closed; returning runs the finally block.
						return;
					}
					if (buf.hasRemaining()) {
						break;
					}
					// Updated only when a header or body is complete. A keep-alive frame, for
					// example, has length 0, gets an empty body and is dispatched in the same
					// pass.
					lastReceived = System.currentTimeMillis();
					if (body == null) {
						magic = header.getInt(0);
						int length = header.getInt(4);
						// Rejects a negative length or one above bufferSize before any body is
						// allocated.
						if (length < 0 || length > bufferSize) {
							throw new IOException("Frame too large: " + length);
						}
						body = ByteBuffer.allocate(length);
					}
					if (!body.hasRemaining()) {
						dispatch(magic, body);
						// Header reset and body dropped, so the next read begins a new frame.
						header.clear();
						body = null;
					}
				}
			}
		} catch (IOException e) {
			// A close from another thread during a read raises AsynchronousCloseException, a
			// ClosedChannelException, so it is not printed.
			if (!(e instanceof ClosedChannelException)) { // not closed on purpose
				System.out.println(getName() + ": " + e);
			}
		} finally {
			removeKeepalive();
			if (connected) {
				for (FbsServiceProvider<?> handler : handlers) {
					// Fails the requests still waiting, since no replies can come once the link is
					// gone.
					handler.cancel();
				}
				onDisconnected();
				if (disconnected != null) {
					disconnected.run();
				}
			}
		}
	}

	private void dispatch(int magic, ByteBuffer body) {
		// Sets position back to 0 and limit to the bytes read, so parse sees the whole body.
		body.flip();
		for (FbsServiceProvider<?> handler : handlers) {
			if (handler.magic() == magic) {
				// Each handler whose magic matches gets this same buffer.
				handler.parse(body);
			}
		}
	}

	/**
	 * Writes one frame; on failure the link is closed.
	 */
	void send(int magic, ByteBuffer data) {
		ByteBuffer frame = ByteBuffer.allocate(AccSharedConstants.HEADER_SIZE + data.remaining()).order(ByteOrder.LITTLE_ENDIAN);
		// put consumes data, so the length goes into the header before it.
		frame.putInt(magic).putInt(data.remaining()).put(data).flip();
		synchronized (writeLock) {
			try {
				while (frame.hasRemaining()) {
					// A non-blocking write can take 0 bytes while the socket buffer is full; the
					// loop then sleeps 1 ms and retries, still holding the lock.
					if (channel.write(frame) == 0) {
						Thread.sleep(1);
					}
				}
			} catch (IOException | InterruptedException e) {
				closeQuietly();
			}
		}
	}

	public void close() throws IOException {
		// channel is null until run connects; in that case close does nothing.
		SocketChannel ch = channel;
		if (ch != null) {
			ch.close();
			// Wakes the reader's select so it sees the cancelled key and leaves the loop.
			selector.wakeup();
		}
	}

	private void closeQuietly() {
		try {
			close();
		} catch (IOException ignore) {
		}
	}
}
