/*
 * Provides one shared logger for the update code. It starts at WARNING, so finer messages are
 * dropped until setLevel lowers the level.
 */
package calrenix.trax.update.shared;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {
    public static final Logger log = Logger.getLogger(Log.class.getName());

    static {
        log.setLevel(Level.WARNING);
    }

    public static void setLevel(Level level) {
        log.setLevel(level);
    }
}
