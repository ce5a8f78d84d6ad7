package calrenix.tbx.shared.simulator.testobject;

import calrenix.tbx.shared.util.SharedLogger;

/**
 * Simulates a circuit breaker.
 * Follows the convension that a true value is an open breaker.
 *
 */
public class CircuitBreaker implements CurrentControlled, Breaker, VoltageControlled {
    double trigCurrent;
    double breakTime;
    double impedance;
    boolean breakerState = false;
    boolean startBreakerState;
    /**
     * Absolute deadline in epoch milliseconds; 0 means no break is pending.
     */
    long timeToBreak = 0;

    double current = 0.;
    SharedLogger log;

    /**
     * Creates a circuit breaker which will trigger once the current exceeds the specified
     * trigCurrent in amps for breakTime seconds in.
     *
     * @param trigCurrent
     * @param breakTime
     * @param impedance
     * @param breakerState the default state of the breaker. TRUE => OPEN, FALSE (default) => CLOSED
     */
    public CircuitBreaker(double trigCurrent, double breakTime, double impedance, boolean breakerState, SharedLogger log) {
        this.trigCurrent = trigCurrent;
        this.breakTime = breakTime;
        this.impedance = impedance;
        this.startBreakerState = breakerState;
        this.breakerState = breakerState;
        this.log = log;
    }

    private void onNewCurrent() {
        // A timer starts only once per trip: not while one is pending, and not after the breaker
        // has flipped.
        if (current > trigCurrent && this.breakerState==startBreakerState && this.timeToBreak==0) {
            // current large enough and we didn't set the breaker state time
            long now = System.currentTimeMillis();
            // The delay shrinks as the current rises. With trigCurrent 10 A, breakTime 2 s and 19
            // A, the factor is (100-19)/90 = 0.9, giving 1800 ms. At 10 times trigCurrent the
            // delay is 0, and above that the deadline is already past.
            timeToBreak = (long) (now + 1000* breakTime * ((10*trigCurrent-current)/9/trigCurrent));
            log.log("OverCurrentRelay: break after: " + (this.timeToBreak-now));
        } else if (current <= trigCurrent && System.currentTimeMillis() < this.timeToBreak) {
            timeToBreak = 0;
        }
    }

    public int getNumBreakers()
    {
        return 1;
    }

    public boolean getBreakerState(int num)
    {
        long now = System.currentTimeMillis();
        // The state flips only when queried after the deadline, not when the deadline passes.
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

        // Only breaker 0 exists; any other index reports false (closed).
        if (num==0)
            return breakerState;
        return false;
    }

    public void resetBreakers()
    {
        breakerState = startBreakerState;
        timeToBreak = 0;
        // Re-checks the current so that a current still above the trigger starts a fresh timer.
        onNewCurrent();
    }

    /* Current Controlled interface */

    public void resetCurrent() {
        // Clears the pending timer but leaves an already flipped breaker state alone.
        current = 0;
        timeToBreak = 0;
    }

    public void setDcCurrent(double curr) {
        current = curr;
        onNewCurrent();
    }

    public void setAcCurrent(double curr) {
        current = curr;
        onNewCurrent();
    }

    public double getDcVoltage()
    {
        return current * impedance;
    }
    public double getAcVoltage()
    {
        return current * impedance;
    }

    public void resetVoltage() {
        current = 0;
        timeToBreak = 0;
    }

    public void setDcVoltage(double voltage) {
        // With zero impedance, Java double division gives infinity, or NaN for 0/0, and NaN never
        // exceeds the trigger.
        current = voltage/impedance;
        onNewCurrent();
    }

    public void setAcVoltage(double voltage) {
        current = voltage/impedance;
        onNewCurrent();
    }

    public double getDcCurrent() {
        return current;
    }

    public double getAcCurrent() {
        return current;
    }

}
