package calrenix.tbx.shared.dto;

/**
 * A Calrenix message with a type and an identifier.
 */
public class CalrenixMessage {

    /** The message type identifier. */
    private String type;

    /** The message identifier. */
    private String id;

    /**
     * Get the message type identifier.
     *
     * @return the message type identifier.
     */
    public String getMessageType() {
        return this.type;
    }

    /**
     * Set the message type identifier.
     *
     * @param type the type.
     */
    public void setMessageType(final String type) {
        this.type = type;
    }

    /**
     * Get the message identifier.
     *
     * @return the identifier.
     */
    public String getMessageIdentifier() {
        return this.id;
    }

    /**
     * Set the message identifier.
     *
     * @param id the identifier.
     */
    public void setMessageIdentifier(final String id) {
        this.id = id;
    }
}
