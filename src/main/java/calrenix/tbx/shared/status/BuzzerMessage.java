package calrenix.tbx.shared.status;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

/**
 * The container for all the messages that can deal with turning the buzzer on and off.
 */
public interface BuzzerMessage
{
    /**
     * The message to set the state of the buzzer on or off.
     */
    public interface Set extends Message
    {
        /**
         * Sets whether the buzzer should be on or not.
         * 
         * @param on TRUE means set the buzzer to on.
         */
        public void setOn( final boolean on );

        /**
         * Gets if buzzer is on or not.
         * 
         * @return TRUE if the buzzer is on, false otherwise.
         */
        public boolean getOn();
    }

    /**
     * Gets the buzzer state.
     */
    public interface GetReq extends MessageReq<GetReply>
    {

    }

    /**
     * Gets the buzzer state.
     */
    public interface GetReply extends MessageReply<GetReq>
    {
        /**
         * Sets whether the buzzer should be on or not.
         * 
         * @param on TRUE means set the buzzer to on.
         */
        public void setOn( final boolean on );

        /**
         * Gets if buzzer is on or not.
         * 
         * @return TRUE if the buzzer is on, false otherwise.
         */
        public boolean getOn();
    }
}
