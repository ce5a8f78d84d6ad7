/*
 * Finds instruments on the local network using one MulticastServer thread per interface address.
 * Each thread sends a probe and reports valid replies through addInstrument. The first reply from
 * an address sends a detected event through the control server; later replies only refresh its
 * timestamp. After each probe, cleanInstruments drops entries silent for over 3000 ms and sends a
 * not-detected event for each. Probing starts when a Status message with running true arrives;
 * stop interrupts the threads and join waits for them.
 */
package calrenix.trax.control.finder;

import com.googlecode.ipv6.IPv6Address;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import calrenix.tbx.shared.client.InstrumentDetect;
import calrenix.trax.common.message.MessageFactory;
import calrenix.trax.common.message.MessageHandler;
import calrenix.trax.common.message.MessageSimpleHandler;
import calrenix.trax.common.network.NetworkHelper;
import calrenix.trax.control.message.ControlServer;

public class InstrumentFinder {
    private List<MulticastServer> servers = new ArrayList<>();
    private static final int INSTRUMENT_TIMEOUT = 3000;
    private ControlServer server;
    /**
     * Keyed by reply source address, so an instrument is announced once while its replies keep
     * coming.
     */
    private Map<InetSocketAddress, InstrumentInfo> instruments = new ConcurrentHashMap<>();
    
    public InstrumentFinder(ControlServer server) throws UnknownHostException, IOException {
        this.server = server;
        addHandlers();
        startMulticast();
    }
    
    private void addHandlers() {
        // A Status message switches probing on or off for every thread.
        server.addHandler(new MessageSimpleHandler<InstrumentDetect.Status>(InstrumentDetect.Status.class, MessageHandler.Level.GUEST) {
            @Override
            public void onMessage(InstrumentDetect.Status msg) {
                InstrumentFinder.this.run(msg.isRunning());
            }
        });
    }
    
    public void run(boolean start) {
        // Clearing forgets every known instrument without sending not-detected events, so on the
        // next start each one is announced again.
        instruments.clear();
        
        for(MulticastServer server : servers) {
            server.setRunning(start);
            if(start) {
                synchronized(server) {
                    // Wakes a thread parked in wait() because it was not running.
                    server.notify();
                }
            }
        }
    }
    
    private void startMulticast() throws IOException {
        Set<InetAddress> addresses = NetworkHelper.allInterfaces();
        for (Iterator<InetAddress> iter = addresses.iterator(); iter.hasNext();) {
            try {
                // One probe thread per local interface address.
                MulticastServer server = new MulticastServer(this, iter.next());
                servers.add(server);
                server.start();
            } catch (IOException e) {
                // An address whose server cannot be created is reported and skipped.
                e.printStackTrace();
            }
        }
    }
    
    public void stop() throws InterruptedException {
        for(MulticastServer server : servers) {
            server.interrupt();
        }
    }
    
    void cleanInstruments() {
        synchronized(instruments) {
            for(Iterator<Map.Entry<InetSocketAddress, InstrumentInfo>> iter = instruments.entrySet().iterator(); iter.hasNext();) {
                Map.Entry<InetSocketAddress, InstrumentInfo> entry = iter.next();
                // An entry last refreshed more than INSTRUMENT_TIMEOUT ago, e.g. 3500 ms, is
                // dropped; one at 2900 ms is kept.
                if(new Date().getTime() - entry.getValue().getDate().getTime() > INSTRUMENT_TIMEOUT) {
                    dropInstrument(entry.getKey());
                    iter.remove();
                }
            }
        }
    }
    
    void addInstrument(InetSocketAddress sa, InstrumentInfo info) {
        InstrumentInfo existing = instruments.get(sa);
        if(existing != null) {
            existing.setDate(new Date());
            return;
        }
        
        instruments.put(sa, info);
        
        InstrumentDetect.Event msg = MessageFactory.Factory.instrDetectEvent().as();
        msg.setDetected(true);
        msg.setSerialNo(info.getSerial());
        msg.setVersion(info.getCoreVersion());
        // The scope id is removed before and after parsing, e.g. fe80::1%eth0 becomes fe80::1, so
        // the event carries a bare address in the IPv6 library's text form.
        msg.setIPAddress(stripScopeId(IPv6Address.fromString(stripScopeId(sa.getHostString())).toString()));
        
        server.sendEvent(msg, InstrumentDetect.Event.class);
    }
    
    private void dropInstrument(InetSocketAddress sa) {
        InstrumentDetect.Event msg = MessageFactory.Factory.instrDetectEvent().as();
        msg.setDetected(false);
        msg.setIPAddress(stripScopeId(IPv6Address.fromString(stripScopeId(sa.getHostString())).toString()));

        server.sendEvent(msg, InstrumentDetect.Event.class);
    }
    
    public void join() throws InterruptedException {
        for(Thread thread : servers) {
            thread.join();
        }
    }

    private static String stripScopeId(String s)
    {
        int scope = s.indexOf('%');

        // Only a % after index 0 counts; a string without one is returned unchanged.
        if (scope > 0)
        {
            return s.substring(0, scope);
        }

        return s;
    }
}
