package calrenix.tbx.shared;

/**
 * Represents a JSON message sent from the server to the client in response to a
 * message. In streaming JSON parlance, this is a JSON output stream.
 *
 * @param <T> The type of the inbound message
 */
public interface MessageReply<T extends MessageReq<?>>
    extends Message
{
}
