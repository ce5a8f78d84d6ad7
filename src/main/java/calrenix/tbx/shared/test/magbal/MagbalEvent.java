/*
 * Event carrying values U1, U2 and U3 with running time, status and a final flag, all forwarded by
 * Magbal to its listener.
 */
package calrenix.tbx.shared.test.magbal;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.error.TraxError;

/**
 * MagbalEvent interface
 */
public interface MagbalEvent extends MessageEvent
{
    void setU1(double u1);
    double getU1();
    void setU2(double u2);
    double getU2();
    void setU3(double u3);
    double getU3();
    void setTimeRunning(double time);
    double getTimeRunning();
    /**
     * Magbal.addData sets only U1 to U3 and the time, not the status or the final flag.
     */
    void setStatus(TraxError.Error status);
    TraxError.Error getStatus();
    void setIsFinalEvent(boolean isFinal);
    boolean getIsFinalEvent();
}
