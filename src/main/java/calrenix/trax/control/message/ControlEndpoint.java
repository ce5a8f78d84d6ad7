package calrenix.trax.control.message;

import java.nio.ByteBuffer;

import javax.websocket.CloseReason;
import javax.websocket.OnClose;
import javax.websocket.OnError;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

import calrenix.trax.common.message.MessageServerEndpoint;

/**
 * Websocket endpoint of the control server, one per web client connection.
 */
@ServerEndpoint("/file")
public class ControlEndpoint extends MessageServerEndpoint {

    /** The control server listens on loopback only, every connection is the local web client. */
    @Override
    protected boolean isAuthorized(Session session) {
        return true;
    }

    @OnOpen
    public void open(Session session) {
        onOpen(session);
    }

    @OnMessage
    public void text(Session session, String message) {
        onMessage(session, message);
    }

    @OnMessage
    public void binary(Session session, ByteBuffer buffer) {
        onMessage(session, buffer);
    }

    @OnClose
    public void close(Session session, CloseReason closeReason) {
        onClose(session, closeReason);
    }

    @OnError
    public void error(Session session, Throwable throwable) {
        onError(session, throwable);
    }
}
