/*
 * Request built by Magbal: createReq sets only the action, createSetupReq adds the output mode
 * under SETUP, and createStartReq fills U1 through IMax under RUN.
 */
package calrenix.tbx.shared.test.magbal;

import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.power.AcPower;

/**
 * MagbalReq interface
 */
public interface MagbalReq extends MessageReq<MagbalReply>
{
    /**
     * Constant equal to -1; Magbal's builders copy caller values straight into the fields and
     * never substitute it themselves.
     */
    double AUTO = -1;
    void setAction(Action action);
    Action getAction();
    void setU1(double u1Factor);
    double getU1();
    void setUpdateInterval(double updateInterval);
    double getUpdateInterval();
    void setFreq(double freq);
    double getFreq();
    void setIntTime(double intTime);
    double getIntTime();
    void setRampUpTime(double rampUp);
    double getRampUpTime();
    void setRampDownTime(double rampDown);
    double getRampDownTime();
    void setIMax(double iMax);
    double getIMax();
    void setOutput(AcPower.OutputMode output);
    AcPower.OutputMode getOutput();
    /**
     * The Action enumeration
     */
    enum Action {INIT, UNINIT, SETUP, RUN, STOP}
}
