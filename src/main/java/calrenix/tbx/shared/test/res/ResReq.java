/*
 * Defines the request message of the Res test, answered by ResReply. Action selects the step, from
 * INIT through INTEGRATION. The other pairs carry its parameters: output, current, ramp start, fix
 * and stop values, continuous mode, the R2 flag, and the averaging count, integration time and
 * update interval.
 */
package calrenix.tbx.shared.test.res;

import calrenix.tbx.shared.MessageReq;

public interface ResReq extends MessageReq<ResReply> {

    public static enum Action {

        INIT, UNINIT, SETUP, START, STOP, INTEGRATION
    }

    public static enum Output {

        DC1I, DC16I, DC100I
    }

    public void setAction(Action action);

    public Action getAction();

    public void setOutput(Output output);

    public Output getOutput();

    public void setCurrent(double current);

    public double getCurrent();

    public void setRampStart(double rampStart);

    public double getRampStart();

    public void setRampFix(double rampFix);

    public double getRampFix();

    public void setRampStop(double rampStop);

    public double getRampStop();

    void setContinuousMode(boolean continuousMode);

    boolean getContinuousMode();

    void setR2Enabled(boolean twoWire);

    boolean getR2Enabled();

    /**
     * The three integration settings list all setters first and then the getters; avgCount is the
     * only int among them.
     */
    void setAvgCount(int avgCount);

    void setIntegrationTime(double integrationTime);

    void setUpdateInterval(double updateInterval);

    int getAvgCount();

    double getIntegrationTime();

    double getUpdateInterval();

}
