package calrenix.tbx.shared.status;

import calrenix.tbx.shared.MessageReply;

/**
 * The HB reply message to the event source.
 */
public interface HeartbeatReply extends MessageReply<HeartbeatReq>
{
    /**
     * Sets the heart beat count of the event.
     *
     * @param theCount the count
     */
    public void setCount( int theCount );

    /**
     * Gets the count of the event.
     *
     * @return the count
     */
    public int getCount();

    /**
     * Sets the time of the event.
     *
     * @param theTime the time
     */
    public void setTime( long theTime );

    /**
     * Gets the time of the event.
     *
     * @return the time
     */
    public long getTime();
}
