package calrenix.tbx.shared.power;

import calrenix.tbx.shared.test.TestReply;

/**
 * Calculates time remaining for power
 * 
 */
public interface PowerTimeReply extends TestReply<PowerTimeReq> 
{
    /**
     * The time is a plain double.
     */
    void setTime(double time);
    double getTime();
}
