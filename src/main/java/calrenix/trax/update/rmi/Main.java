package calrenix.trax.update.rmi;

import calrenix.trax.update.shared.SystemdNotify;

/**
 * Starts the update service (RMI registry on loopback port 62900) and tells
 * systemd that it is ready.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        new Server();
        SystemdNotify.ready();
    }
}
