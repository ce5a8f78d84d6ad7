package calrenix.tbx.shared.simulator.testobject;

import calrenix.tbx.shared.util.SharedLogger;

/**
 * Over current relay has a simple operating definition.
 * If the current magnitude exceeds a set trigger (trigCurrent) for 
 * breakTime seconds then it trips and breakerState flips from its start state.
 * The breaker state is kept until a resetBreakers() call is made.
 * After which the breaker will function as normal.
 */
public class OverCurrentRelay implements VoltageControlled, CurrentControlled, Breaker {
    double trigCurrent;
    double breakTime;
    double impedance;
    boolean breakerState = false;
    boolean startBreakerState;
    /**
     * Deadline in epoch milliseconds; 0 is the "nothing pending" marker checked below.
     */
    long timeToBreak = 0;

    double current = 0.;
    SharedLogger log;

    /**
     * Creates an over current relay which will trigger once the current 
     * exceeds the specified trigCurrent in amps for breakTime seconds in.
     * @param trigCurrent
     * @param breakTime
     * @param impedance
     * @param breakerState the default state of the breaker. TRUE => OPEN, FALSE (default) => CLOSED
     * @param log - interface to log messages to
     */
    public OverCurrentRelay(double trigCurrent, double breakTime, double impedance, 
                            boolean breakerState, SharedLogger log) {
        this.trigCurrent = trigCurrent;
        this.breakTime = breakTime;
        this.impedance = impedance;
        this.startBreakerState = breakerState;
        this.breakerState = breakerState;
        this.log = log;
    }

    private void onNewCurrent() {
        // No new timer while one is pending or after the relay has tripped, so repeated set calls
        // do not push the deadline back.
        if (current > trigCurrent && this.breakerState==startBreakerState && this.timeToBreak==0) {
            // current large enough and we didn't set the breaker state time
            long now = System.currentTimeMillis();
            // Inverse-time delay. With trigCurrent 5 A, breakTime 1 s and 14 A, the factor is
            // (50-14)/45 = 0.8, giving 800 ms. Currents of 10 times trigCurrent or more give a
            // deadline at or before now.
            timeToBreak = (long) (now + 1000* breakTime * ((10*trigCurrent-current)/9/trigCurrent));
            log.log("OverCurrentRelay: break after: " + (this.timeToBreak-now));
        } else if (current <= trigCurrent && System.currentTimeMillis() < this.timeToBreak) {
            // current no longer exceeds the trigger, drop any pending break time
            timeToBreak = 0;
        }
    }

    @Override
    public void setDcCurrent(double curr) {
        current = curr;
        onNewCurrent();
    }

    @Override
    public void setAcCurrent(double curr) {
        current = curr;
        onNewCurrent();
    }

    @Override
    public double getDcVoltage()
    {
        return current * impedance;
    }
    @Override
    public double getAcVoltage()
    {
        return current * impedance;
    }



    @Override
    public void setDcVoltage(double voltage) {
        // Zero impedance makes the current infinite, or NaN when the voltage is also 0.
        current = voltage/impedance;
        onNewCurrent();
    }

    @Override
    public void setAcVoltage(double voltage) {
        current = voltage/impedance;
        onNewCurrent();
    }

    @Override
    public double getDcCurrent() {
        return current;
    }

    @Override
    public double getAcCurrent() {
        return current;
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
        // The trip is applied lazily here, so a trip shows only on the first query after the
        // deadline.
        if (this.breakerState==startBreakerState) {
            if (this.timeToBreak!=0 && now>this.timeToBreak) {
                // flip state
                log.log("OverCurrentRelay: shifting breaker state to: " + !startBreakerState);
                this.breakerState = !this.startBreakerState;
            } else if (now<this.timeToBreak) {
                // current larger than trigger current but waiting
            } else {
                // operational normally...
            }
        }

        // Single-breaker device: indices other than 0 always read as closed.
        if (num==0)
            return breakerState;
        return false;
    }

    @Override
    public void resetBreakers()
    {
        breakerState = startBreakerState;
        timeToBreak = 0;
        // Calling onNewCurrent after the reset rearms the timer at once if the current is still
        // above the trigger.
        onNewCurrent();
    }

    @Override
    public void resetCurrent() {
        // The current drops to 0 and any pending trip is abandoned; a tripped state stays until
        // resetBreakers.
        current = 0;
        timeToBreak = 0;
    }

    @Override
    public void resetVoltage() {
        current = 0;
        timeToBreak = 0;
    }
}
