/*
 * Functional interface for a remote call body that may throw RMI exceptions.
 */
package calrenix.trax.update.rmi;

import java.rmi.ConnectException;
import java.rmi.RemoteException;

@FunctionalInterface
public interface RmiRunnable {
    void run() throws ConnectException, RemoteException;
}
