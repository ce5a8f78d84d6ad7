/*
 * Holds what one discovery reply carried: serial and core and UI versions, empty by default, plus
 * the time the instrument was last heard, set at creation and refreshed by the finder on each
 * repeat reply.
 */
package calrenix.trax.control.finder;

import java.util.Date;

public class InstrumentInfo {
    private String serial = "";
    private String coreVersion = "";
    private String uiVersion = "";
    private Date date;
    
    public InstrumentInfo() {
        setDate(new Date());
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getCoreVersion() {
        return coreVersion;
    }

    public void setCoreVersion(String coreVersion) {
        this.coreVersion = coreVersion;
    }

    public String getUiVersion() {
        return uiVersion;
    }

    public void setUiVersion(String uiVersion) {
        this.uiVersion = uiVersion;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
