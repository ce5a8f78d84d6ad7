package calrenix.tbx.shared.test.burden;

import calrenix.tbx.shared.MessageReq;

/**
 * The Interface BurdenReq.
 */
public interface BurdenReq extends MessageReq<BurdenReply> {
    
    /**
     * The Enum Action.
     */
    public enum Action {
     /** Initialize the Burden */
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
     * The Enum TestTargetEntity.
     */
    public enum TestTargetEntity {
     /** Current */
     CURRENT, 
     
     /** Voltage */
     VOLTAGE,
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
     * Sets the test target entity.
     * @param testTargetEntity The test target entity.
     */
    void setTestTargetEntity(TestTargetEntity testTargetEntity);
    
    /**
     * Gets the test target entity.
     * @return The test target entity.
     */
    TestTargetEntity getTestTargetEntity();
    
    /**
     * Sets the test target value.
     * @param testTargetValue The test target value.
     */
    void setTestTargetValue(double testTargetValue);
    
    /**
     * Gets the test target value.
     * @return The test target value.
     */
    double getTestTargetValue();
    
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
