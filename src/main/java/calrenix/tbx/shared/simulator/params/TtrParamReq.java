/*
 * Message carrying two doubles, ttr and phase, each with its own setter and getter.
 */
package calrenix.tbx.shared.simulator.params;

import calrenix.tbx.shared.Message;

public interface TtrParamReq extends Message {
    public void setTtr(double ttr);
    public double getTtr();
    public void setPhase(double phase);
    public double getPhase();
}
