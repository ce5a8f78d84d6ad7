/*
 * Holds the WebSocket port number and the core and file endpoint paths.
 */
package calrenix.tbx.shared.config;

public class WebSocketPort {
    public static final short WEBSOCKET_PORT = 1179;
    public static final String CORE_PATH = "/core";
    public static String FILE_PATH = "/file";
}
