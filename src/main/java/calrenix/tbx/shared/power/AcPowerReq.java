/*
 * Request contract for AC power output, answered by AcPowerReply. It holds a start flag, control
 * mode, output, frequency, current and voltage maxima, ramp-up and ramp-down values, and
 * measurement type.
 */
package calrenix.tbx.shared.power;

import calrenix.tbx.shared.MessageReq;

public interface AcPowerReq extends MessageReq<AcPowerReply> {

    /**
     * Three control modes; the output setting uses AcPower.OutputMode instead, shared with
     * PowerTimeReq.
     */
    public static enum CtrlMode {
        CtrlVoltage,
        CtrlCurrent,
        CtrlFix,
    }

    public static enum MeasType {
        MEAS_RMS,
        MEAS_SINGLE_FREQ
    }

    public void setStart(boolean start);

    public boolean getStart();

    public void setCtrlMode(CtrlMode ctrlMode);

    public CtrlMode getCtrlMode();

    public void setOutput(AcPower.OutputMode output);

    public AcPower.OutputMode getOutput();

    public void setFrequency(double frequency);

    public double getFrequency();

    public void setIMax(double iMax);

    public double getIMax();

    public void setUMax(double uMax);

    public double getUMax();

    public void setRampUp(double rampUp);

    public double getRampUp();

    public void setRampDown(double rampDown);

    public double getRampDown();

    public void setMeasType(MeasType measType);

    public MeasType getMeasType();
}
