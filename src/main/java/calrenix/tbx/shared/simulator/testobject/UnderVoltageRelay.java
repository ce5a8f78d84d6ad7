package calrenix.tbx.shared.simulator.testobject;

import calrenix.tbx.shared.util.SharedLogger;

/**
 * Simulates an Under Voltage relay.  If the relay sees a voltage lower than
 * the trip voltage for the specified break time, it will "trip".  The trip state
 * is a perpetual state.  I.e. once it has tripped is stays tripped until it is reset.
 *
 */
public class UnderVoltageRelay implements VoltageControlled, Breaker, CurrentControlled {
    double tripVoltage;
    double breakTime;
    double impedance;
    boolean breakerState = false;
    boolean startBreakerState;
    /**
     * Deadline in epoch milliseconds; 0 means no trip is pending.
     */
    long timeToBreak = 0;

    double voltage = 0.;
    SharedLogger log;

    /**
     * Creates a under voltage relay which will trigger once the voltage
     * goes below the specified tripVoltage in volts for breakTime seconds.
     * @param tripVoltage
     * @param breakTime
     * @param impedance
     * @param breakerState the default state of the breaker. TRUE => OPEN (tripped), FALSE (default) => CLOSED
     * @param log - Logging callback.
     */
    public UnderVoltageRelay(double tripVoltage, double breakTime, double impedance, boolean breakerState, SharedLogger log) {
        this.tripVoltage = tripVoltage;
        this.breakTime = breakTime;
        this.impedance = impedance;
        this.startBreakerState = breakerState;
        this.breakerState = breakerState;
        this.log = log;
    }

    private void onNewVoltage() {
        // The comparison includes equality, so a voltage exactly at tripVoltage also starts the
        // timer. The initial 0 V does not start one until a voltage is set.
        if (voltage <= tripVoltage && this.breakerState==startBreakerState && this.timeToBreak==0) {
            // voltage low enough and we didn't set the breaker state time
            long now = System.currentTimeMillis();
            // Fixed delay with no inverse-time scaling: a breakTime of 0.5 s gives 500 ms.
            timeToBreak = (long) (now + 1000* breakTime);
            log.log("UnderVoltageRelay: break after: " + (this.timeToBreak-now));
        } else if (voltage > tripVoltage && System.currentTimeMillis() < this.timeToBreak) {
            this.timeToBreak = 0;
        }
    }

    /**
     * Restores the breakers to their start state.
     */
    @Override
    public void resetBreakers() 
    {
        this.breakerState = this.startBreakerState;
        // The voltage is not re-checked, so a low voltage starts a new timer only on the next
        // voltage set call.
        this.timeToBreak = 0;
    }

    @Override 
    public int getNumBreakers()
    {
        return 1;
    }

    @Override
    public boolean getBreakerState(int num)
    {
        long now = System.currentTimeMillis();
        if (this.breakerState==startBreakerState) 
        {
            // The flip happens on the first query after the deadline, not when it passes.
            if (this.timeToBreak!=0 && now>this.timeToBreak) {
                // flip state
                log.log("UnderVoltageRelay: shifting breaker state to: " + !startBreakerState);
                this.breakerState = !this.startBreakerState;
            } else if (now<this.timeToBreak) {
                // voltage is below trip level but too soon to trip as yet
            } else {
                // operational normally...
            }
        }

        // Only breaker 0 exists; other indices read as closed.
        if (num==0)
            return breakerState;
        return false;
    }

    @Override
    public void resetVoltage() 
    {
        // This leaves timeToBreak alone, so a pending trip still fires, and 0 V starts no new
        // timer here.
        voltage = 0;
    }

    @Override
    public void setDcVoltage(double voltage) {
        this.voltage = voltage;
        onNewVoltage();
    }

    @Override
    public void setAcVoltage(double voltage) {
        this.voltage = voltage;
        onNewVoltage();
    }

    @Override
    public double getDcCurrent() {
        // Zero impedance yields infinity, or NaN for 0 V.
        return voltage/impedance;
    }

    @Override
    public double getAcCurrent() {
        return voltage/impedance;
    }

    @Override
    public void resetCurrent() {
        voltage = 0;
    }

    @Override
    public void setDcCurrent(double curr) {
        // Setting a current converts it to a voltage but skips onNewVoltage, so it never starts or
        // cancels a trip timer.
        this.voltage = impedance * curr;
    }

    @Override
    public void setAcCurrent(double curr) {
        this.voltage = impedance * curr;
    }

    @Override
    public double getDcVoltage() {
        return voltage;
    }

    @Override
    public double getAcVoltage() {
        return voltage;
    }

}
