package calrenix.tbx.shared.simulator.testobject;

public interface Breaker {
    /**
     * True means open and false means closed, so a boolean field left at its default starts
     * closed.
     */
    public static final boolean CLOSED = false;
    public static final boolean OPEN = true;

    /**
     * Resets the breakers to the state they were in when the
     * relay was initially set.
     */
    public void resetBreakers();

    /**
     * Returns the number of breakers in a test object. For relays this will
     * usually only be 1 for the TO's one breaker.
     *
     * @return The number of breakers in the test object.
     */
    public int getNumBreakers();

    /**
     * Returns the breaker state of one of the breakers in the test object.
     *
     * @param num - the number of the breaker to query.
     * @return TRUE if the breaker is open, false if it is closed.
     */
    public boolean getBreakerState(int num);
}
