package calrenix.trax.common.network;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.StandardProtocolFamily;
import java.net.StandardSocketOptions;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.MembershipKey;

/**
 * The Class ZeroConfListener.
 */
public abstract class ZeroConfListener {
	
	/**
	 * One listener owns one receive thread. Subclasses implement parseMessage and can answer
	 * through send, using the key they are handed.
	 */
	private NetworkInterface ni;
    private Thread thread;
    private static final int BUF_SIZE = 512;
    private static final int THROTTLE_TIME = 1000; // ms.
    private static final int THROTTLE_MAX = 20; // messages per second
    private ByteBuffer multicastBuffer = ByteBuffer.allocate(BUF_SIZE);
    private final InetAddress groupAddress;
    /**
     * lastParsed and throttleCounter are only touched by the receive thread.
     */
    private long lastParsed;
    private int throttleCounter;

    /**
     * Instantiates a new zero conf listener.
     *
     * @param ni the ni
     * @param groupAddress the group address
     */
    public ZeroConfListener(NetworkInterface ni, InetAddress groupAddress) {
		this.ni = ni;
		this.groupAddress = groupAddress;
	}
	
	/**
	 * Start.
	 */
	public void start() {

		// The thread name combines the concrete class and the interface name, so each listener's
		// thread can be told apart.
		thread = new Thread(getClass().getName() + "." + ni.getName() + ".multicast") {
			@Override
			public void run() {
				// SO_REUSEADDR has to be set before bind so several sockets can share the fixed
				// port.
				try (DatagramChannel dc = DatagramChannel.open(StandardProtocolFamily.INET6)
					.setOption(StandardSocketOptions.SO_REUSEADDR, true)
					.bind(new InetSocketAddress(51966))
					.setOption(StandardSocketOptions.IP_MULTICAST_IF, ni)) {
					// The membership key is passed on to read and parseMessage, which reach the
					// channel through it.
					MembershipKey key = dc.join(groupAddress, ni);
					// Interrupting a thread blocked in receive closes the channel and raises
					// ClosedByInterruptException, which ends this loop.
					while (!isInterrupted()) {
						if (key.isValid()) {
							try {
								read(key);
							} catch (InterruptedException | ClosedByInterruptException ex) {
								break;
							} catch (IOException ex) {
								// Any other I/O error is printed and the loop keeps receiving.
								ex.printStackTrace();
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}
	
	/**
	 * Read.
	 *
	 * @param key the key
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws InterruptedException the interrupted exception
	 */
	private void read(MembershipKey key) throws IOException, InterruptedException {
		DatagramChannel client = (DatagramChannel) key.channel();
		try {
			// The buffer is reused. It is handed to parseMessage as receive left it: not flipped,
			// with position just past the last received byte.
			multicastBuffer.clear();
			InetSocketAddress sa = (InetSocketAddress) client.receive(multicastBuffer);
			// A message is counted when it comes within 1000 ms of the last parsed one. A burst
			// parses counter values 0 to 19, 20 messages in all. Later messages are dropped until
			// 1000 ms pass with no parse.
			if(System.currentTimeMillis() - lastParsed < THROTTLE_TIME) {
				++throttleCounter;
			} else {
				throttleCounter = 0;
			}
			if (throttleCounter < THROTTLE_MAX) {
				parseMessage(key, sa, multicastBuffer);
				// The timestamp moves only when a message is parsed, so dropped messages do not
				// stretch the window.
				lastParsed = System.currentTimeMillis();
			}
		} catch (BufferOverflowException ex) {
			// Ignore.
		}
	}

	/**
	 * Parse message.
	 *
	 * @param key the key
	 * @param sa the sa
	 * @param multicastBuffer the multicast buffer
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws InterruptedException the interrupted exception
	 */
	protected abstract void parseMessage(MembershipKey key, InetSocketAddress sa, ByteBuffer multicastBuffer) throws IOException, InterruptedException;

	/**
	 * Send.
	 *
	 * @param key the key
	 * @param sa the sa
	 * @param data the data
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public synchronized void send(MembershipKey key, InetSocketAddress sa, byte[] data) throws IOException {
		// If data is longer than BUF_SIZE, put throws BufferOverflowException, which is not caught
		// here.
		ByteBuffer sendBuffer = ByteBuffer.allocate(BUF_SIZE);
		sendBuffer.put(data);
		// The flip makes send transmit exactly data.length bytes from offset 0.
		sendBuffer.flip();
		DatagramChannel client = (DatagramChannel) key.channel();
		try {
			// A BindException is swallowed, and the call returns as if the datagram was sent.
			client.send(sendBuffer, sa);
		} catch (BindException e) {
			// Ignore.
		}
	}

	/**
	 * Stop.
	 *
	 * @throws InterruptedException the interrupted exception
	 */
	public void stop() throws InterruptedException {
		// start must have been called first. join waits until the receive loop has exited and the
		// channel is closed.
		thread.interrupt();
		thread.join();
	}
}
