/*
 * Request carrying an action plus the current, ramp time and frequency for a run; LineImpReply is
 * parameterised on it.
 */
package calrenix.tbx.shared.test.lineimp;

import calrenix.tbx.shared.MessageReq;

/**
 * LineImpReq interface
 */
public interface LineImpReq extends MessageReq<LineImpReply>
{
    void setAction (Action action);
    Action getAction();
    void setCurrent (double current);
    double getCurrent();
    /**
     * Whole milliseconds, held as an int.
     */
    void setRampTimeMs (int ms);
    int getRampTimeMs();
    void setFrequency (double frequency);
    double getFrequency();

    /**
     * Action enum
     */
    enum Action {INIT, UNINIT, RUN, SETUP, STOP }
}
