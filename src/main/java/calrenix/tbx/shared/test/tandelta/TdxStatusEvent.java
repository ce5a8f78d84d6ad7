/*
 * Immutable status snapshot: whether measurement is stopped or running, whether a relay has
 * tripped, and two gains named R and X. All four values are fixed in the constructor, which
 * accepts any values it is given, including null gains.
 */
package calrenix.tbx.shared.test.tandelta;

public class TdxStatusEvent {
    public enum State {
        STOPPED, MEASURING
    }

    private final State state;
    private final boolean relayTrip;
    private final TdxGain gainR;
    private final TdxGain gainX;

    public TdxStatusEvent(State state, boolean relayTrip, TdxGain gainR, TdxGain gainX) {
        this.state = state;
        this.relayTrip = relayTrip;
        this.gainR = gainR;
        this.gainX = gainX;
    }

    public State getState() {
        return state;
    }

    public boolean getRelayTrip() {
        return relayTrip;
    }

    public TdxGain getGainR() {
        return gainR;
    }

    public TdxGain getGainX() {
        return gainX;
    }
}
