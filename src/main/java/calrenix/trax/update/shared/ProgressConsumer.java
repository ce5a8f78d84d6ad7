/*
 * Defines a remote callback that receives update progress over RMI, together with a finished flag,
 * an Error value and a Throwable.
 */
package calrenix.trax.update.shared;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ProgressConsumer extends Remote {
    public enum Error { STOPPED }

    void accept(double progess, boolean finished, Error error, Throwable throwable) throws RemoteException;

}
