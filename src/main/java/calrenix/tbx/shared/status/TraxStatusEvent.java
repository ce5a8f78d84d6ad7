package calrenix.tbx.shared.status;

import java.util.List;

import calrenix.tbx.shared.MessageEvent;

/**
 * Status event bundling GLD, interlock, temperature, inverter power, CPU load and dropped-sample
 * readings, tagged with its source.
 */
public interface TraxStatusEvent extends MessageEvent
{
    /**
     * Marks whether the event was produced by TRAX or by the simulator.
     */
    public enum EventSource
    {
        TRAX,
        SIMULATOR
    }

    /**
     * Sets if the GLD is ok or not.
     *
     * @param gldOk TRUE if GLD is ok, otherwise false.
     */
    public void setGldOk( final boolean gldOk );

    /**
     * Gets if the GLD is ok or not.
     *
     * @return returns TRUE is GLD is ok, otherwise, returns false.
     */
    public boolean getGldOk();

    /**
     * Set to true if interlock one is open, false if closed.
     *
     * @param isOpen TRUE if open.
     */
    public void setInterlock1Open( final boolean isOpen );

    /**
     * Gets whether or not interlock one is open.
     *
     * @return TRUE if interlock one is open, false otherwise.
     */
    public boolean isInterlock1Open();

    /**
     * Set to true if interlock two is open, false if closed.
     *
     * @param isOpen TRUE if open.
     */
    public void setInterlock2Open( final boolean isOpen );

    /**
     * Gets whether or not interlock two is open.
     *
     * @return TRUE if interlock two is open, false otherwise.
     */
    public boolean isInterlock2Open();

    /**
     * Set the list of temperatures.
     *
     * @param theTemperatures list of temperatures.
     */
    public void setTemperatures( final List< Double > theTemperatures );

    /**
     * Gets the list of temperatures.
     *
     * @return the list of all temperatures readings from the sensors.
     */
    public List< Double > getTemperatures();

    /**
     * Set the inverter power true (on) or false (off).
     *
     * @param theInverterPower TRUE if inverter power is on.
     */
    public void setInverterPower( final boolean theInverterPower );

    /**
     * Gets the current status of the inverter power.
     *
     * @return TRUE if the inverter power is on, otherwise returns false.
     */
    public boolean getInverterPower();

    /**
     * Set the CPU load.
     *
     * @param theLoad the CPU load.
     */
    public void setCpuLoad( final double theLoad );

    /**
     * Gets the current load on the CPU.
     *
     * @return the active CPU(s) percent load. 0.0 to 100.0
     */
    public double getCpuLoad();

    /**
     * Set the number of dropped samples.
     * 
     * @param samples count of samples dropped
     */
    public void setDroppedSamples(final long samples);

    /**
     * Gets the number of dropped samples.
     * 
     * @return long count
     */
    public long getDroppedSamples();

    /**
     * Returns true if running in simulation mode.
     * 
     * @return TRUE in simulation mode.
     */
    public boolean isSimulated();
    
    /**
     * Stored apart from the source, so nothing here keeps the simulated flag and the source in
     * step.
     */
    public void setSimulated( final boolean simulated );

    /**
     * Independent of setSimulated; each must be set on its own.
     */
    public void setSource( final EventSource source );
    /**
     * Gets the source of the event.
     *
     * @return the event source.
     */
    public EventSource getSource();
}
