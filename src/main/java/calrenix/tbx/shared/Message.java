package calrenix.tbx.shared;

/**
 * Base of every message type in this package. Each message carries both a String identifier and an
 * int future token, so both must be set whether or not a reply is expected.
 */
public interface Message
{
    /**
     * Sets the message identifier
     *
     * @param a_messageId The message identifier
     */
    void setMessageId( String a_messageId );

    /**
     * Gets the message identifier
     *
     * @return The message identifier
     */
    String getMessageId( );

    /**
     * Used for corresponding future <--> message for matching
     *
     * @param a_futureToken The future token
     */
    void setFutureToken( int a_futureToken );

    /**
     * Used for corresponding future <--> message for matching
     *
     * @return The future token
     */
    int getFutureToken( );
}
