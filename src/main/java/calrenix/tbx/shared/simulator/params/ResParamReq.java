/*
 * Message carrying a single double value, res, through a setter and getter.
 */
package calrenix.tbx.shared.simulator.params;

import calrenix.tbx.shared.Message;

public interface ResParamReq extends Message {
    public void setRes(double res);
    public double getRes();
}
