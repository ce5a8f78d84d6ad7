package calrenix.trax.common;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wrapper for all the default log instances
 */
public class Log
{
    /**
     * Shared logger for the whole program; messages below WARNING are dropped until setLevel
     * lowers the level.
     */
    public static final Logger log = Logger.getLogger(Log.class.getName());
    static
    {
      // log only warning, severe and above
      log.setLevel(Level.WARNING);
    }

    /** Sets the logging level */
    public static void setLevel(Level level)
    {
        log.setLevel(level);
    }

}
