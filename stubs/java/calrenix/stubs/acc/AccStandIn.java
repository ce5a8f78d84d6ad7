// Stand-in for a TDX or TSX accessory device (beacon and TCP services); see the class comment.
package calrenix.stubs.acc;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.StandardProtocolFamily;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.DatagramChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import calrenix.acc.shared.AccSharedConstants;
import calrenix.acc.shared.TdxSharedConstants;
import calrenix.acc.shared.TsxSharedConstants;
import calrenix.trax.common.network.NetworkHelper;

/**
 * Stand-in for a TDX or TSX accessory (the device itself is not available here).
 * Beacons "trax:acc:tdx" / "trax:acc:tsx" every second to [ff02::10:5878:2]:51966 on every multicast interface and
 * answers one TCP connection at a time on port 50779: frames of magic + length (little endian) + FlatBuffer,
 * dispatched to the registered services; keep-alive frames are echoed. A reset drops the link, "reboots" for a
 * second (no beacons) and beacons again. Device state (files, blocks, firmware, serial) lives as long as the process.
 *
 * Usage: AccStandIn tdx|tsx [--dir DIR] [--version N] [--build B] [--firmware FILE] [--serial S]
 */
public class AccStandIn {
	private static final long REBOOT_TIME = 1000;

	private final String magic;
	private final List<Service> services = new ArrayList<>();
	private final ServerSocket server;
	private volatile long bootTime = System.currentTimeMillis();
	private volatile Socket socket;

	/**
	 * One FlatBuffers service of the device, selected by the frame magic.
	 */
	public interface Service {
		int magic();

		void handle(ByteBuffer body) throws IOException;
	}

	public AccStandIn(String magic, InetSocketAddress bind) throws IOException {
		this.magic = magic;
		server = new ServerSocket();
		server.bind(bind);
	}

	public static void main(String[] args) throws Exception {
		String kind = args[0];
		Path dir = null;
		int version = 3;
		String build = "stand-in";
		byte[] firmware = "TSX stand-in firmware".getBytes(StandardCharsets.UTF_8);
		String serial = "";
		for (int i = 1; i < args.length; i += 2) {
			switch (args[i]) {
				case "--dir": dir = Paths.get(args[i + 1]); break;
				case "--version": version = Integer.parseInt(args[i + 1]); break;
				case "--build": build = args[i + 1]; break;
				case "--firmware": firmware = Files.readAllBytes(Paths.get(args[i + 1])); break;
				case "--serial": serial = args[i + 1]; break;
				default: throw new IllegalArgumentException("Unknown option " + args[i]);
			}
		}
		AccStandIn standIn;
		if (kind.equals("tdx")) {
			standIn = new AccStandIn(TdxSharedConstants.ZEROCONF_MAGIC, new InetSocketAddress(TdxSharedConstants.SERVER_PORT));
			if (dir == null) {
				dir = Files.createTempDirectory("tdx-stand-in");
			}
			standIn.add(new RecoveryStandIn(standIn, dir, version, build));
			standIn.add(new TdxStandIn(standIn, dir));
		} else {
			standIn = new AccStandIn(TsxSharedConstants.ZEROCONF_MAGIC, new InetSocketAddress(TsxSharedConstants.SERVER_PORT));
			standIn.add(new TsxStandIn(standIn, build, firmware, serial));
		}
		Thread beacon = new Thread(standIn::beacon, "beacon");
		beacon.setDaemon(true);
		beacon.start();
		System.out.println(kind.toUpperCase() + " stand-in ready");
		standIn.serve();
	}

	public void add(Service service) {
		services.add(service);
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/**
	 * @return seconds since the last (re)boot
	 */
	public int uptime() {
		return (int) ((System.currentTimeMillis() - bootTime) / 1000);
	}

	private boolean rebooting() {
		return System.currentTimeMillis() < bootTime;
	}

	private void beacon() {
		byte[] data = magic.getBytes(StandardCharsets.UTF_8);
		try (DatagramChannel dc = DatagramChannel.open(StandardProtocolFamily.INET6)) {
			InetAddress group = NetworkHelper.intToInet6Address(AccSharedConstants.ZEROCONF_ADDRESS_1,
					AccSharedConstants.ZEROCONF_ADDRESS_2, AccSharedConstants.ZEROCONF_ADDRESS_3, AccSharedConstants.ZEROCONF_ADDRESS_4);
			InetSocketAddress target = new InetSocketAddress(group, AccSharedConstants.ZEROCONF_PORT);
			while (true) {
				if (!rebooting()) {
					for (NetworkInterface ni : NetworkHelper.getRealInterfaces()) {
						if (ni.supportsMulticast()) {
							dc.setOption(StandardSocketOptions.IP_MULTICAST_IF, ni);
							dc.send(ByteBuffer.wrap(data), target);
						}
					}
				}
				Thread.sleep(1000);
			}
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serves one connection after the other.
	 */
	public void serve() throws IOException {
		while (true) {
			try (Socket s = server.accept()) {
				if (rebooting()) {
					continue;
				}
				socket = s;
				s.setTcpNoDelay(true);
				System.out.println("connected: " + s.getRemoteSocketAddress());
				DataInputStream in = new DataInputStream(s.getInputStream());
				byte[] header = new byte[AccSharedConstants.HEADER_SIZE];
				while (true) {
					in.readFully(header);
					ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
					int frameMagic = h.getInt();
					byte[] body = new byte[h.getInt()];
					in.readFully(body);
					if (frameMagic == AccSharedConstants.KEEPALIVE_MAGIC) {
						send(frameMagic, ByteBuffer.allocate(0));
					}
					for (Service service : services) {
						if (service.magic() == frameMagic) {
							service.handle(ByteBuffer.wrap(body));
						}
					}
				}
			} catch (EOFException | java.net.SocketException e) {
				System.out.println("disconnected");
			}
		}
	}

	/**
	 * Sends one frame on the current connection.
	 */
	public synchronized void send(int frameMagic, ByteBuffer data) throws IOException {
		ByteBuffer frame = ByteBuffer.allocate(AccSharedConstants.HEADER_SIZE + data.remaining()).order(ByteOrder.LITTLE_ENDIAN);
		frame.putInt(frameMagic).putInt(data.remaining()).put(data);
		OutputStream out = socket.getOutputStream();
		out.write(frame.array());
		out.flush();
	}

	/**
	 * Drops the link and reboots: no beacons and no connections for a second, then uptime starts at 0.
	 */
	public void reset() throws IOException {
		System.out.println("reset");
		bootTime = System.currentTimeMillis() + REBOOT_TIME;
		socket.close();
	}
}
