// Stand-in for a TRAX instrument answering the instrument finder's probe; see the class comment.
package calrenix.stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.net.StandardProtocolFamily;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.charset.StandardCharsets;

import calrenix.trax.common.network.MulticastSettings;

/**
 * Stand-in for a TRAX instrument on the network, as the instrument finder of TRAX Control sees it: joins the client
 * group on UDP 51966 and answers each "trax" probe with "serial=…;idn=trax;coreVersion=…;uiVersion=…" (and prints
 * "probe from ADDRESS").
 * Multicast does not pass over lo: run it on a link of its own, e.g. in a device namespace of stubs/netns.sh:
 * {@code ip netns exec DEVNS java -cp CLASSPATH calrenix.stubs.TraxInstrumentStub SERIAL CORE_VERSION UI_VERSION [IFACE=eth0]}
 */
public class TraxInstrumentStub {
    public static void main(String[] args) throws IOException, InterruptedException {
        NetworkInterface ni;
        while ((ni = NetworkInterface.getByName(args.length > 3 ? args[3] : "eth0")) == null) {
            Thread.sleep(100); // until the link has its address
        }
        byte[] answer = ("serial=" + args[0] + ";idn=trax;coreVersion=" + args[1] + ";uiVersion=" + args[2])
            .getBytes(StandardCharsets.UTF_8);
        try (DatagramChannel ch = DatagramChannel.open(StandardProtocolFamily.INET6)
            .setOption(StandardSocketOptions.SO_REUSEADDR, true).bind(new InetSocketAddress(51966))) {
            ch.join(new MulticastSettings().getClientGroup(), ni);
            System.out.println("TRAX " + args[0] + " listening on " + ni.getName());
            ByteBuffer probe = ByteBuffer.allocate(256);
            while (true) {
                probe.clear();
                SocketAddress from = ch.receive(probe);
                if (new String(probe.array(), 0, probe.position(), StandardCharsets.UTF_8).equals("trax")) {
                    System.out.println("probe from " + from);
                    ch.send(ByteBuffer.wrap(answer), from);
                }
            }
        }
    }
}
