/*
 * Connects to the RMI registry on the loopback address at UpdateService.PORT and looks up the
 * remote UpdateService bound under UpdateService.NAME.
 */
package calrenix.trax.update.shared;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

public class Client {
    
    private UpdateService service;
    
    public Client() throws RemoteException, NotBoundException, UnknownHostException  {
    
        Registry registry = LocateRegistry.getRegistry(InetAddress.getLoopbackAddress().getHostAddress(), UpdateService.PORT);
        
        // Throws NotBoundException if nothing is bound under that name; the cast fails if another
        // type is bound.
        service = (UpdateService)registry.lookup(UpdateService.NAME);
    }

    public UpdateService getService() {
        return service;
    }
}
