package calrenix.tbx.shared;

/**
 * Represents a JSON message sent from the server in response to an event (a
 * message not actually formalized).
 */
public interface MessageEvent
    extends Message
{
}
