package calrenix.tbx.shared.power;

import calrenix.tbx.shared.MessageReq;

/**
 * Calculates time remaining for power
 *
 */
public interface PowerTimeReq extends MessageReq<PowerTimeReply>
{
        
    public enum Action
    {
        REMAINING,      // Calculate remaining time
        /**
         * CALCULATE may also compute total time, while REMAINING only computes remaining time.
         */
        CALCULATE,      // Calculate remaining as well as total time if necessary 
    }
    
    public void setAction(Action action);
    public Action getAction();
    
	/**
	 * recalc is a separate flag from the action.
	 */
	void setRecalc(boolean recalc);
	boolean getRecalc();
	
	void setCurrent(double current);
    double getCurrent();
    
    /**
     * The ac flag is carried next to an AC output mode; nothing here links the two.
     */
    void setAc(boolean ac);
    boolean getAc();
    
    void setOutput(AcPower.OutputMode output);
    AcPower.OutputMode getOutput();
}
