package calrenix.tbx.shared.test.demag2;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.test.wrm.WrmReq;

/**
 * The Interface Demag2Event.
 */
public interface Demag2Event extends MessageEvent {
    
    // Data values

    /**
     * Sets the voltage.
     * @param voltage The voltage.
     */
    void setVoltage(double voltage);
    
    /**
     * Gets the voltage.
     * @return The voltage.
     */
    double getVoltage();
    
    /**
     * Sets the current.
     * @param current The current.
     */
    void setCurrent(double current);
    
    /**
     * Gets the current.
     * @return The current.
     */
    double getCurrent();
    
    /**
     * Sets the energy.
     * @param energy The energy.
     */
    void setEnergy(double energy);
    
    /**
     * Gets the energy.
     * @return The energy.
     */
    double getEnergy();
    
    /**
     * Sets the target current.
     * @param targetCurrent The target current.
     */
    void setTargetCurrent(double targetCurrent);
    
    /**
     * Gets the target current.
     * @return The target current.
     */
    double getTargetCurrent();
    
    /**
     * Sets the output.
     * @param output The output.
     */
    void setOutput(WrmReq.Output output);
    
    /**
     * Gets the output.
     * @return The output.
     */
    WrmReq.Output getOutput();
    
    /**
     * Sets if the device is discharging.
     * @param discharging True if the device is discharging.
     */
    void setDischarging(boolean discharging);
    
    /**
     * Gets if the device is discharging.
     * @return True if the device is discharging.
     */
    boolean getDischarging();
    
    /**
     * Sets if the run is complete.
     * @param complete True if the run is complete.
     */
    void setComplete(boolean complete);
    
    /**
     * Gets if the run is complete.
     * @return True if the run is complete
     */
    boolean getComplete();
    
    /**
     * Sets the time running.
     * @param timeRunning The time running.
     */
    void setTimeRunning(double timeRunning);
    
    /**
     * Gets the time running.
     * @return The time running.
     */
    double getTimeRunning();
    
    /**
     * Sets the status.
     * @param status The status.
     */
    void setStatus(TraxError.Error status);
    
    /**
     * Gets the status.
     * @return The status.
     */
    TraxError.Error getStatus();
    
    /**
     * Sets the initial remanence.
     * @param initialRemanence The initial remanence.
     */
    void setInitialRemanence(double initialRemanence);
    
    /**
     * Gets the initial remanence.
     * @return The initial remanence.
     */
    double getInitialRemanence();
    
    /**
     * Sets the current remanence.
     * @param currentRemanence The current remanence.
     */
    void setCurrentRemanence(double currentRemanence);
    
    /**
     * Gets the current remanence.
     * @return The current remanence.
     */
    double getCurrentRemanence();
    
    /**
     * Sets the max absolute energy.
     * @param maxAbsoluteEnergy The max absolute energy.
     */
    void setMaxAbsoluteEnergy(double maxAbsoluteEnergy);
    
    /**
     * Gets the max absolute energy.
     * @return The max absolute energy.
     */
    double getMaxAbsoluteEnergy();
    
    /**
     * Sets the progress.
     * @param progress The progress.
     */
    void setProgress(double progress);
    
    /**
     * Gets the progress.
     * @return The progress.
     */
    double getProgress();
}
