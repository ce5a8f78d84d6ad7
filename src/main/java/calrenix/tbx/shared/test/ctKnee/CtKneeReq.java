package calrenix.tbx.shared.test.ctKnee;

import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.power.AcPower;

/**
 * The Interface CtKneeReq.
 */
public interface CtKneeReq extends MessageReq<CtKneeReply> {

    /**
     * The Enum Action.
     */
    enum Action {
        /** Initialize the CT Knee */
        INIT, 
        
        /** Become uninitialized */
        UNINIT, 
        
        /** Setup before a run */
        SETUP, 
        
        /** Start running */
        RUN, 
        
        /** Stop running */
        STOP,
    }

    /** Auto value */
    public final static double AUTO = -1.0;

    // Data values

    /**
     * Sets the action.
     * @param action The action
     */
    void setAction(Action action);

    /**
     * Gets the action.
     * @return The action
     */
    Action getAction();

    /**
     * Sets the maximum voltage.
     * @param maxU The maximum voltage.
     */
    void setMaxU(double maxU);

    /**
     * Gets the maximum voltage.
     * @return The maximum voltage.
     */
    double getMaxU();

    /**
     * Sets the maximum current.
     * @param maxI The maximum current.
     */
    void setMaxI(double maxI);

    /**
     * Gets the maximum current.
     * @return The maximum current.
     */
    double getMaxI();

    /**
     * Sets the frequency.
     * @param freq The frequency.
     */
    void setFreq(double freq);

    /**
     * Gets the frequency.
     * @return The frequency.
     */
    double getFreq();

    /**
     * Sets the output to use
     * @param output The output to use.
     */
    void setOutput(AcPower.OutputMode output);

    /**
     * Gets the output to use
     * @return The output.
     */
    AcPower.OutputMode getOutput();

}
