package calrenix.trax.acc.rpc;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.google.flatbuffers.FlatBufferBuilder;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SelectionKey;
import java.nio.file.Files;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

import calrenix.acc.shared.recovery.RecoveryService;
import calrenix.acc.shared.recovery.Request;
import calrenix.acc.shared.recovery.Status;
import calrenix.acc.shared.recovery.StatusReply;
import calrenix.stubs.acc.AccStandIn;
import calrenix.stubs.acc.RecoveryStandIn;
import calrenix.trax.acc.tdx.Recovery;

import org.apache.commons.lang.StringUtils;
import org.testng.annotations.Test;

/**
 * The accessory link over loopback, with the recovery service of the TDX client.
 */
public class NetworkClientTest {

    /**
     * Client with the recovery service, as TdxClient joins it.
     */
    static class Client extends NetworkClient {
        /**
         * Completed in onConnected with the handler bound to the new connection; connect blocks on
         * it, so a client that never connects fails there after 5 s.
         */
        final CompletableFuture<Recovery> connected = new CompletableFuture<>();

        Client(int port, CompletableFuture<Void> disconnected) {
            // The last argument completes the caller's disconnected future when the link is lost;
            // droppedLink waits on it.
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 32768, true, () -> disconnected.complete(null));
            // run blocks for the life of the client, so it gets its own daemon thread, which does
            // not keep the JVM alive after the tests.
            Thread t = new Thread(this::run);
            t.setDaemon(true);
            t.start();
        }

        @Override
        protected void onConnected(SelectionKey key) {
            Recovery recovery = new Recovery(key, true);
            // The handler is added before the future completes, so a test holding the Recovery can
            // send at once and its replies are routed to it.
            addHandler(recovery);
            connected.complete(recovery);
        }
    }

    private static Recovery connect(int port, CompletableFuture<Void> disconnected) throws Exception {
        return new Client(port, disconnected).connected.get(5, TimeUnit.SECONDS);
    }

    /**
     * Accepts one connection and hands it to the given device behaviour.
     */
    private static int device(Consumer<Socket> behaviour) throws Exception {
        // Port 0 takes a free ephemeral port and a backlog of 1 is enough for the single client;
        // the socket is bound here, so the port can be returned before the thread accepts.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            // Both sockets close when the behaviour returns, which is how droppedLink hangs up;
            // exceptions, including those the behaviours rethrow, end the thread silently.
            try (ServerSocket s = server; Socket socket = s.accept()) {
                behaviour.accept(socket);
            } catch (Exception ignore) {
            }
        });
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    private static void readFrame(Socket socket) throws Exception {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        byte[] header = new byte[8];
        in.readFully(header);
        // The 8-byte header holds the body length as a little-endian int at offset 4; the body is
        // read and discarded, e.g. a header with length 12 reads 12 more bytes.
        in.readFully(new byte[ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).getInt(4)]);
    }

    @Test(timeOut = 10000)
    public void fileThroughReplyAndStream() throws Exception {
        AccStandIn standIn = new AccStandIn("trax:acc:tdx", new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        standIn.add(new RecoveryStandIn(standIn, Files.createTempDirectory("hacc"), 3, "stand-in"));
        Thread t = new Thread(() -> {
            try {
                standIn.serve();
            } catch (Exception ignore) {
            }
        });
        t.setDaemon(true);
        t.start();
        Recovery recovery = connect(standIn.getPort(), new CompletableFuture<>());
        // three buffer chunks up, three stream messages down
        String data = StringUtils.repeat("0123456789", 7000);
        // 70000 characters (7000 copies of ten digits) go up and must come back unchanged.
        recovery.writeFile(data, "calibration.json");
        assertEquals(recovery.readFile("calibration.json"), data);
    }

    @Test(timeOut = 10000)
    public void frameInPieces() throws Exception {
        int port = device(socket -> {
            try {
                readFrame(socket);
                FlatBufferBuilder fbb = new FlatBufferBuilder();
                // Uptime 900 is the value the client must decode from the reassembled frame.
                int status = Status.createStatus(fbb, StatusReply.createStatusReply(fbb, false, 3, fbb.createString("b"), 900), 0);
                fbb.finish(RecoveryService.createRecoveryService(fbb, Request.Status, status, 0, 1, false));
                ByteBuffer body = fbb.dataBuffer();
                ByteBuffer frame = ByteBuffer.allocate(8 + body.remaining()).order(ByteOrder.LITTLE_ENDIAN);
                // Same layout readFrame expects: a first int, the body length, both little-endian,
                // then the flatbuffer body.
                frame.putInt(0x58780001).putInt(body.remaining()).put(body);
                // With Nagle off, each single-byte write with its 2 ms pause tends to travel on
                // its own, so the client must assemble header and body across many reads.
                socket.setTcpNoDelay(true);
                OutputStream out = socket.getOutputStream();
                for (byte b : frame.array()) {
                    out.write(b);
                    out.flush();
                    Thread.sleep(2);
                }
                // Keeps the link open until the client has read the reply; returning would close
                // the socket.
                Thread.sleep(5000);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(connect(port, new CompletableFuture<>()).getStatus().uptime(), 900);
    }

    @Test(timeOut = 10000)
    public void replyTimeout() throws Exception {
        int port = device(socket -> {
            try {
                readFrame(socket);
                // Holds the connection open without answering, so getStatus fails by its reply
                // timeout rather than by a dropped link.
                Thread.sleep(6000);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        AccException e = expectThrows(AccException.class, connect(port, new CompletableFuture<>())::getStatus);
        assertTrue(e.getCause() instanceof TimeoutException, e.toString());
    }

    @Test(timeOut = 10000)
    public void droppedLink() throws Exception {
        int port = device(socket -> {
            try {
                // After the request is read the behaviour returns and the socket closes before any
                // reply.
                readFrame(socket);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        CompletableFuture<Void> disconnected = new CompletableFuture<>();
        long start = System.currentTimeMillis();
        AccException e = expectThrows(AccException.class, connect(port, disconnected)::getStatus);
        assertTrue(e.getCause() instanceof CancellationException || e.getCause() instanceof ExecutionException, e.toString());
        // The pending request must fail on the hang-up itself, within 2 s, not by waiting out a
        // reply timeout.
        assertTrue(System.currentTimeMillis() - start < 2000);
        // The disconnect callback passed to the Client must also have fired.
        disconnected.get(1, TimeUnit.SECONDS);
    }
}
