/*
 * Declares the request a client sends for the Wrm test, which a WrmReply answers. An Action picks
 * the step to perform, and paired setters and getters carry output, channel, limit and stability
 * settings. Wrm.createReq sets the Action first, and its setup and start helpers then add their
 * own fields.
 */
package calrenix.tbx.shared.test.wrm;

import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.measure.Measure;

/**
 * Defines Wrm request for client-server architecture.
 */
public interface WrmReq extends MessageReq<WrmReply>
{
    enum Output
    {
        DC_1A,
        DC_1A_AUX,
        DC_16A,
        DC_16A_AUX,
        DC_100A
    }

    enum WindingConnectionTest
    {
        SINGLE_HIGH,
        SINGLE_LOW,
        SIMULTANEOUS
    }

    /**
     * Wrm.createSetupReq builds SETUP requests and Wrm.createStartReq builds RUN requests; any
     * value can be passed through Wrm.createReq.
     */
    enum Action
    {
        INIT,
        UNINIT,
        RUN,
        STOP,
        SETUP
    }

    void setWindingConnectionTest(WindingConnectionTest windingConnectionTest);

    WindingConnectionTest getWindingConnectionTest();

    void setAction(Action action);

    Action getAction();

    void setRunning(boolean volatage_priority);

    boolean getRunning();

    void setCurrent(double maxCurrent);

    double getCurrent();

    void setOutput(Output output);

    Output getOutput();

    void setR1Enabled(boolean pr1Enabled);

    boolean isR1Enabled();

    void setR2Enabled(boolean pr2Enabled);

    boolean isR2Enabled();

    void setExtraChannel(Measure.Channel extraChannel);

    Measure.Channel getExtraChannel();

    void setExtraChannelMaxVoltage(double voltageLimit);

    double getExtraChannelMaxVoltage();

    /**
     * Wrm.createStartReq passes its maxVoltage argument here and its maxVoltage2 argument to
     * setR2Max.
     */
    void setR1Max(double r1Max);

    double getR1Max();

    void setR2Max(double r2Max);

    double getR2Max();

    void setTargetStability(double targetStability);

    double getTargetStability();

    void setStabilityTime(int stabilityTime);

    int getStabilityTime();

    void setCurrentDropPercent(double currentDropPercent);

    double getCurrentDropPercent();
}
