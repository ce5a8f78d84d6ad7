/*
 * Probe thread for one local address, using a non-blocking datagram channel bound there. About
 * once per select cycle it multicasts a UTF-8 "trax" probe to the client group on port 51966.
 * Replies of semicolon-separated key=value pairs are parsed and passed to the finder's
 * addInstrument only when idn=trax. After each send the finder cleans expired instruments. The
 * thread idles in wait() while not running and ends when interrupted.
 */
package calrenix.trax.control.finder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import calrenix.trax.common.network.MulticastSettings;

public class MulticastServer extends Thread {
    private static final int MULTICAST_TIME = 1000;
    private static final String MAGIC = "trax";
    private static final int READ_BUFFER = 256;
    
    /**
     * 256 bytes per datagram; receive silently cuts a longer reply to this size.
     */
    private ByteBuffer readBuffer = ByteBuffer.allocate(READ_BUFFER);
    private InetAddress address;
    private boolean running;
    private InstrumentFinder finder;
    private final InetAddress groupAddress = new MulticastSettings().getClientGroup();
    private ByteBuffer multicastBuffer;
    
    MulticastServer(InstrumentFinder finder, InetAddress address) throws IOException {
        super("MulticastServer");
        this.finder = finder;
        this.address = address;
        CharsetEncoder encoder = StandardCharsets.UTF_8.newEncoder();
        // Encoded once; write rewinds it after each send so the same bytes go out every cycle.
        multicastBuffer = encoder.encode(CharBuffer.wrap(MAGIC.toCharArray()));
        encoder.reset();
    }
    
    @Override
    public void run() {
        try(Selector selector = Selector.open()) {
            try(DatagramChannel ch = DatagramChannel.open()) {
                // Port 0 lets the system pick a free port on this address.
                InetSocketAddress isa = new InetSocketAddress(address, 0);
                ch.socket().bind(isa);
                ch.socket().setBroadcast(true);
                ch.configureBlocking(false);
                ch.register(selector, SelectionKey.OP_WRITE | SelectionKey.OP_READ);
                
                while(true) {
                    synchronized(this) {
                        // Parks until the finder's run(true) sets running and calls notify.
                        if(!running) {
                            wait();
                        }
                    }
                    
                    // Waits at most 1000 ms, which also paces the probe.
                    selector.select(MULTICAST_TIME);
                    
                    // An interrupt makes select return at once, so this check ends the thread.
                    if(isInterrupted()) {
                        break;
                    }
                    
                    // Registering an already registered channel replaces its interest set,
                    // re-arming the OP_WRITE that read and write reduced to OP_READ.
                    ch.register(selector, SelectionKey.OP_WRITE | SelectionKey.OP_READ);
                    Iterator<SelectionKey> selectedKeys = selector.selectedKeys().iterator();
                    while(selectedKeys.hasNext()) {
                        try {
                            SelectionKey key = selectedKeys.next();
                            selectedKeys.remove();
                            if (!key.isValid()) {
                                continue;
                            } else if (key.isReadable()) {
                                read(key);
                            } else if (key.isWritable()) {
                                write(key);
                            }
                        } catch (ClosedByInterruptException e) {
                            // Rethrown to leave the loop; other I/O errors are printed and the
                            // loop carries on.
                            throw e;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (ClosedByInterruptException | InterruptedException e) {
            // interrupted
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    private void read(SelectionKey key) throws ClosedByInterruptException, IOException {
        DatagramChannel client = (DatagramChannel) key.channel();
        readBuffer.clear();
        InetSocketAddress sa = (InetSocketAddress) client.receive(readBuffer);
        parse(key, sa);
        key.interestOps(SelectionKey.OP_READ);
    }
    
    private void parse(SelectionKey key, InetSocketAddress sa) {
        // flip sets the limit to the bytes received, so only this datagram is decoded.
        readBuffer.flip();
        boolean ok = false;
        InstrumentInfo info = new InstrumentInfo();
        String str = new String(readBuffer.array(), 0, readBuffer.limit(), StandardCharsets.UTF_8);
        String[] split = str.split(";");
        for(String data : split) {
            // E.g. idn=trax;serial=123;coreVersion=1.0 gives ok true, serial 123 and core 1.0; a
            // pair without = throws on kv[1] and is skipped, unknown keys are ignored, and text
            // after a second = is dropped.
            String[] kv = data.split("=");
            try {
                String dataKey = kv[0];
                String value = kv[1];
                switch(dataKey) {
                case "serial":
                    info.setSerial(value);
                    break;
                case "idn":
                    // A later idn entry overrides an earlier one.
                    ok = value.equals("trax");
                    break;
                case "coreVersion":
                    info.setCoreVersion(value);
                    break;
                case "uiVersion":
                    info.setUiVersion(value);
                    break;
                }
            }
            catch(ArrayIndexOutOfBoundsException e) {
                // invalid data
            }
        }

        if(ok) {
            finder.addInstrument(sa, info);        
        }
    }
    
    private void write(SelectionKey key) throws IOException {
        DatagramChannel client = (DatagramChannel) key.channel();
        // Write interest stays off until run re-registers, so one probe per cycle.
        key.interestOps(SelectionKey.OP_READ);
        
        client.send(multicastBuffer, new InetSocketAddress(groupAddress, 51966));
        // After a full send position equals limit, so flip moves position back to 0 with the same
        // limit.
        multicastBuffer.flip();
        finder.cleanInstruments();
    }
    
    void setRunning(boolean running) {
        this.running = running;
    }
}
