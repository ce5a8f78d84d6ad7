/*
 * Request contract for DC power, answered by DcPowerReply, with a current, an integer ramp and the
 * measurement channel for voltage.
 */
package calrenix.tbx.shared.power;

import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.measure.Measure;

public interface DcPowerReq extends MessageReq<DcPowerReply> {

    public void setCurrent(double current);

    public double getCurrent();

    public void setRamp(int ramp);

    public int getRamp();

    public void setVoltageChannel(Measure.Channel voltageChannel);

    public Measure.Channel getVoltageChannel();
}
