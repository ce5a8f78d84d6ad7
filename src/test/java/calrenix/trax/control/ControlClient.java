package calrenix.trax.control;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Websocket test client of the TRAX Control server, talking to it as the web client does.
 *
 * <pre>
 * try (TraxControlProcess trax = TraxControlProcess.start("calrenix.trax.control.TraxControl", war);
 *      ControlClient c = ControlClient.connect(TraxControlProcess.getFilePort())) {
 *     c.subscribe(TraxStatusEvent.class.getName());              // EventListener{eventList}
 *     JsonObject reply = c.request(AutoConnect.GetHostReq.class.getName(), null); // awaits the reply to its token
 *     int token = c.send(TraxStatusReq.class.getName(), null);   // just sends, returns the futureToken
 *     JsonObject event = c.awaitEvent(TraxStatusEvent.class.getName());
 *     int t = c.sendBinary(handlerMessageId, payload);           // int n, n bytes id, int token, payload
 *     JsonObject r = c.awaitReply(t);                            // JSON reply to a binary request
 *     ByteBuffer b = c.awaitBinary(t);                           // binary frame starting with token t (position after it)
 * }
 * </pre>
 * Messages are JSON objects: {@code messageId} = the message's binary class name, {@code futureToken} = a number this
 * client chooses; {@code fields} are the other AutoBean properties. Every await waits at most {@link #TIMEOUT_MS} and
 * throws {@link TimeoutException}; it takes the message it returns off the received list.
 */
public class ControlClient implements AutoCloseable {

	public static final long TIMEOUT_MS = 10000;

	private final List<JsonObject> texts = new ArrayList<>();
	private final List<ByteBuffer> binaries = new ArrayList<>();
	private WebSocket socket;
	private int nextToken = 1;

	/** Connects to ws://[::1]:port/file, or to 127.0.0.1 when the server is not on ::1. */
	public static ControlClient connect(int port) throws Exception {
		return connect(port, null);
	}

	/** Connects as a page of the origin does, or as no page when origin is null. */
	public static ControlClient connect(int port, String origin) throws Exception {
		try {
			return connect("[::1]", port, origin);
		} catch (Exception e) {
			return connect("127.0.0.1", port, origin);
		}
	}

	private static ControlClient connect(String host, int port, String origin) throws Exception {
		ControlClient client = new ControlClient();
		WebSocket.Builder builder = HttpClient.newHttpClient().newWebSocketBuilder();
		client.socket = (origin == null ? builder : builder.header("Origin", origin))
				.buildAsync(URI.create("ws://" + host + ":" + port + "/file"), client.new Listener())
				.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
		return client;
	}

	/** Sends a message with a new futureToken and returns that token; fields may be null. */
	public int send(String messageId, JsonObject fields) throws Exception {
		JsonObject msg = fields == null ? new JsonObject() : fields.deepCopy();
		int token;
		synchronized (this) {
			token = nextToken++;
		}
		msg.addProperty("messageId", messageId);
		msg.addProperty("futureToken", token);
		socket.sendText(msg.toString(), true).get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
		return token;
	}

	/** Sends a message and returns the JSON reply that carries its token. */
	public JsonObject request(String messageId, JsonObject fields) throws Exception {
		return awaitReply(send(messageId, fields));
	}

	/** Asks for events of these classes (EventListener message). */
	public void subscribe(String... eventClassNames) throws Exception {
		JsonObject msg = new JsonObject();
		JsonArray list = new JsonArray();
		Arrays.stream(eventClassNames).forEach(list::add);
		msg.add("eventList", list);
		send("calrenix.tbx.shared.EventListener", msg);
	}

	/** Sends a binary frame: int length, the message id, int token (new, returned), payload. */
	public int sendBinary(String messageId, byte[] payload) throws Exception {
		byte[] id = messageId.getBytes(StandardCharsets.UTF_8);
		int token;
		synchronized (this) {
			token = nextToken++;
		}
		ByteBuffer buf = ByteBuffer.allocate(8 + id.length + payload.length);
		buf.putInt(id.length).put(id).putInt(token).put(payload).flip();
		socket.sendBinary(buf, true).get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
		return token;
	}

	/** The text message whose futureToken is token. */
	public JsonObject awaitReply(int token) throws Exception {
		return awaitText(m -> m.has("futureToken") && m.get("futureToken").getAsInt() == token);
	}

	/** The next text message whose messageId is messageId (events carry their own class name). */
	public JsonObject awaitEvent(String messageId) throws Exception {
		return awaitText(m -> m.has("messageId") && messageId.equals(m.get("messageId").getAsString()));
	}

	/** The next text message that matches. */
	public synchronized JsonObject awaitText(Predicate<JsonObject> match) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (true) {
			for (JsonObject m : texts) {
				if (match.test(m)) {
					texts.remove(m);
					return m;
				}
			}
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				throw new TimeoutException("no matching message; received " + texts);
			}
			wait(left);
		}
	}

	/** The next binary frame that starts with token; returned positioned after the token. */
	public synchronized ByteBuffer awaitBinary(int token) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (true) {
			for (ByteBuffer b : binaries) {
				if (b.getInt(0) == token) {
					binaries.remove(b);
					return b.position(4);
				}
			}
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				throw new TimeoutException("no binary frame with token " + token);
			}
			wait(left);
		}
	}

	@Override
	public void close() {
		socket.abort();
	}

	private class Listener implements WebSocket.Listener {
		private StringBuilder text = new StringBuilder();
		private ByteArrayOutputStream binary = new ByteArrayOutputStream();

		@Override
		public CompletionStage<?> onText(WebSocket ws, CharSequence data, boolean last) {
			text.append(data);
			if (last) {
				JsonObject msg = JsonParser.parseString(text.toString()).getAsJsonObject();
				text = new StringBuilder();
				synchronized (ControlClient.this) {
					texts.add(msg);
					ControlClient.this.notifyAll();
				}
			}
			ws.request(1);
			return null;
		}

		@Override
		public CompletionStage<?> onBinary(WebSocket ws, ByteBuffer data, boolean last) {
			byte[] bytes = new byte[data.remaining()];
			data.get(bytes);
			binary.writeBytes(bytes);
			if (last) {
				ByteBuffer msg = ByteBuffer.wrap(binary.toByteArray());
				binary = new ByteArrayOutputStream();
				synchronized (ControlClient.this) {
					binaries.add(msg);
					ControlClient.this.notifyAll();
				}
			}
			ws.request(1);
			return null;
		}
	}
}
