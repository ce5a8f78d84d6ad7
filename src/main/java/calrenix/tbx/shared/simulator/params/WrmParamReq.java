/*
 * Message declaring the same res and l setter and getter pairs as the recloser parameter request.
 */
package calrenix.tbx.shared.simulator.params;

import calrenix.tbx.shared.Message;

public interface WrmParamReq extends Message {
    public void setRes(double res);
    public double getRes();
    public void setL(double l);
    public double getL();
}
