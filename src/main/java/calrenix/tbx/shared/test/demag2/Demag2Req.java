package calrenix.tbx.shared.test.demag2;

import calrenix.tbx.shared.MessageReq;

/**
 * The Interface Demag2Req.
 */
public interface Demag2Req extends MessageReq<Demag2Reply> {
    
    /**
     * The Enum Action.
     */
    public enum Action {
        
        /** Initialize the Demag 2 */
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
    
    /**
     * The Enum Output.
     */
    public enum Output {
        
        /** 1 amp */
        DC_1A,
        /** 1 amp (aux) */
        DC_1A_AUX,
        
        /** 16 amp */
        DC_16A,
        /** 16 amp (aux) */
        DC_16A_AUX,
        
        /** 100 amp */
        DC_100A
    }

    //Data values
    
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
     * Sets if the device is running.
     * @param running True if the device is running.
     */
    void setRunning(boolean running);
    
    /**
     * Gets if the device is running.
     * @return True if the device is running.
     */
    boolean getRunning();
    
    /**
     * Sets the start current.
     * @param startCurrent The start current.
     */
    void setStartCurrent(double startCurrent);
    
    /**
     * Gets the start current.
     * @return The start current.
     */
    double getStartCurrent();
    
    /**
     * Sets the end current.
     * @param endCurrent The end current.
     */
    void setEndCurrent(double endCurrent);
    
    /**
     * Gets the end current.
     * @return The end current.
     */
    double getEndCurrent();
    
    /**
     * Sets the output.
     * @param output The output.
     */
    void setOutput(Output output);
    
    /**
     * Gets the output.
     * @return The output.
     */
    Output getOutput();
    
    /**
     * Sets the update time.
     * @param updateTime The update time.
     */
    void setUpdateTime(int updateTime);
    
    /**
     * Gets the update time.
     * @return The update time.
     */
    int getUpdateTime();
    
    /**
     * Sets the decrease rate.
     * @param decreaseRate The decrease rate.
     */
    void setDecreaseRate(double decreaseRate);
    
    /**
     * Gets the decrease rate.
     * @return The decrease rate.
     */
    double getDecreaseRate();
    
    /**
     * Sets the resistance.
     * @param resistance The resistance.
     */
    void setResistance(double resistance);
    
    /**
     * Gets the resistance.
     * @return The resistance.
     */
    double getResistance();
}
