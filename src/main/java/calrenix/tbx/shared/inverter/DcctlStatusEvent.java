package calrenix.tbx.shared.inverter;

import calrenix.tbx.shared.MessageEvent;

public interface DcctlStatusEvent extends MessageEvent {
    /**
     * Error has exactly two constants, None and Imin, so a switch over it needs only these two
     * cases.
     */
    enum Error {
        None, Imin
    }

    public abstract void setR(double r);
    public abstract double getR();

    public abstract void setDeltaR(double deltaR);
    public abstract double getDeltaR();

    public abstract void setU(int u);
    public abstract int getU();

    public abstract void setI(int i);
    public abstract int getI();

    public abstract void setError(Error error);
    public abstract Error getError();

    public abstract void setTdecay(int tdecay);
    public abstract int getTdecay();
}
