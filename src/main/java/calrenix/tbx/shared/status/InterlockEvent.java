package calrenix.tbx.shared.status;

import calrenix.tbx.shared.MessageEvent;

/**
 * Event carrying the state of two interlocks. Each flag is set separately, and true means open.
 */
public interface InterlockEvent extends MessageEvent {
    
    /**
     * Set to true if interlock one is open, false if closed.
     * 
     * @param isOpen TRUE if open.
     */
    public void setInterlock1Open( final boolean isOpen );

    /**
     * Set to true if interlock two is open, false if closed.
     * 
     * @param isOpen TRUE if open.
     */    
    public void setInterlock2Open( final boolean isOpen );

    /**
     * Gets whether or not interlock one is open.
     * 
     * @return TRUE if interlock one is open, false otherwise.
     */
    public boolean isInterlock1Open();

    /**
     * Gets whether or not interlock two is open.
     * 
     * @return TRUE if interlock two is open, false otherwise.
     */
    public boolean isInterlock2Open();
    
}
