package calrenix.trax.control;

import java.net.URI;

/**
 * Browser control
 */
public interface BrowserControl
{
    /**
     * Launches the browser
     * @param url
     *            URL to open
     * @param callback
     *            Callback
     */
    void launch(URI url, Runnable callback);
}
