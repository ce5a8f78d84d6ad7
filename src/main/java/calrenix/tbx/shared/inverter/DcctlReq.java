/*
 * Request message carrying a DC control setup as plain get/set pairs: an enable flag, two channel
 * numbers, several integer settings and four double settings. Every property has both a getter and
 * a setter, and nothing in the interface checks units or ranges.
 */
package calrenix.tbx.shared.inverter;

import calrenix.tbx.shared.Message;

public interface DcctlReq extends Message {
    public abstract void setEnabled(boolean enabled);
    public abstract boolean getEnabled();

    /**
     * Channel selections are plain int values; this contract sets no range for them.
     */
    public abstract void setIChannel(int iChannel);
    public abstract int getIChannel();

    public abstract void setUChannel(int uChannel);
    public abstract int getUChannel();

    public abstract void setDutyCycle(int dutyCycle);
    public abstract int getDutyCycle();

    /**
     * Only this limit and the three values at the end are double; the other numeric settings are
     * int, so they carry no fractional part.
     */
    public abstract void setDidt_lim(double didt_lim);
    public abstract double getDidt_lim();

    public abstract void setTdidt(int tdidt);
    public abstract int getTdidt();

    public abstract void setIset(int iset);
    public abstract int getIset();

    public abstract void setILow(int iLow);
    public abstract int getILow();

    public abstract void setIMax(int iMax);
    public abstract int getIMax();

    public abstract void setIMin(int iMin);
    public abstract int getIMin();

    public abstract void setTmaxgen(int tmaxgen);
    public abstract int getTmaxgen();

    public abstract void setTmaxdecay(int tmaxdecay);
    public abstract int getTmaxdecay();

    public abstract void setSlewRate(int slewRate);
    public abstract int getSlewRate();

    public abstract void setKp(double kp);
    public abstract double getKp();

    public abstract void setKi(double ki);
    public abstract double getKi();

    public abstract void setKd(double kd);
    public abstract double getKd();
}
