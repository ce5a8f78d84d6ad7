/*
 * Starts the update service over RMI. It creates a registry on the service port and binds a new
 * UpdateServiceImpl under the service name. Custom socket factories keep connections local. The
 * server socket listens only on the loopback address with a backlog of 50, and the client factory
 * refuses any host that does not resolve to the local host address.
 */
package calrenix.trax.update.rmi;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.AlreadyBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;

import calrenix.trax.update.shared.UpdateService;

public class Server {

    public Server() throws RemoteException, AlreadyBoundException {
        RMIClientSocketFactory csf = new RMIClientSocketFactory() {
            @Override
            public Socket createSocket(String host, int port) throws IOException {
                InetAddress addr = InetAddress.getByName(host);
                if (addr.equals(InetAddress.getLocalHost())) {
                    return new Socket(addr, port);
                }
                throw new IOException("remote socket bind forbidden.");
            }
        };

        RMIServerSocketFactory ssf = new RMIServerSocketFactory() {
            @Override
            public ServerSocket createServerSocket(int port) throws IOException {
                // Binding to loopback means other machines cannot connect to the registry or the
                // exported service.
                return new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            }
        };

        // The service is exported on the loopback address only, so its stub must name that address
        System.setProperty("java.rmi.server.hostname", InetAddress.getLoopbackAddress().getHostAddress());
        // Throws RemoteException if the registry cannot be exported, for example when the port is
        // already in use.
        Registry registry = LocateRegistry.createRegistry(UpdateService.PORT, csf, ssf);

        UpdateServiceImpl obj = new UpdateServiceImpl();
        // Throws AlreadyBoundException if the name is already bound in this registry.
        registry.bind(UpdateService.NAME, obj);
    }

}
