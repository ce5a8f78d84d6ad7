package calrenix.tbx.shared.test.earthfault;

import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.power.AcPower;

/**
 * The Interface EarthFaultReq.
 */
public interface EarthFaultReq extends MessageReq<EarthFaultReply> {

    
    /**
     * The Enum Action.
     */
    enum Action {
        
        /** Initialize the Earth Fault */
        INIT, 
        
        /** Become uninitialized */
        UNINIT, 
        
        /** Setup before a run */
        SETUP, 
        
        /** Start a run */
        RUN, 
        
        /** Stop the run */
        STOP,
    }

    // Data values
    
    /**
     * Sets the action.
     * @param action The action.
     */
    void setAction(Action action);

    /**
     * Gets the action.
     * @return The action.
     */
    Action getAction();

    /**
     * Sets the output.
     * @param output The output.
     */
    void setOutput(AcPower.OutputMode output);

    /**
     * Gets the output.
     * @return The output.
     */
    AcPower.OutputMode getOutput();

    /**
     * Sets the starting current.
     * @param startI The starting current.
     */
    void setStartI(double startI);

    /**
     * Gets the starting current.
     * @return The starting current.
     */
    double getStartI();

    /**
     * Sets the stopping current.
     * @param stopI The stopping current.
     */
    void setStopI(double stopI);

    /**
     * Gets the stopping current.
     * @return The stopping current.
     */
    double getStopI();

    /**
     * Sets the ramp time.
     * @param rampTime The ramp time.
     */
    void setRampTime(double rampTime);

    /**
     * Gets the ramp time.
     * @return The ramp time.
     */
    double getRampTime();

    /**
     * Sets the frequency.
     * @param frequency The frequency.
     */
    void setFrequency(double frequency);

    /**
     * Gets the frequency.
     * @return The frequency.
     */
    double getFrequency();

}
