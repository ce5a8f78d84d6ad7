package calrenix.tbx.shared;

/**
 * Represents a JSON message sent from the client to the server. In streaming
 * JSON parlance, this is a JSON input stream.
 *
 * @param <T> The type of the outbound message
 */
public interface MessageReq<T extends MessageReply<?>>
    extends Message
{
}
