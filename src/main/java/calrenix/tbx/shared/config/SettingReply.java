/*
 * Reply to a setting request, carrying the group, setting key and value, plus a Status telling
 * whether the read or write succeeded.
 */
package calrenix.tbx.shared.config;

import calrenix.tbx.shared.MessageReply;

public interface SettingReply extends MessageReply<SettingReq> {

    public enum Status {
        SETTING_READ_OK, SETTING_WRITE_OK,
        SETTING_READ_FAILED, SETTING_WRITE_FAILED
    }

    void setStatus(Status status);
    Status getStatus();

    void setGroup(String group);
    String getGroup();

    void setSetting(String key);
    String getSetting();

    void setValue(String value);
    String getValue();

}
