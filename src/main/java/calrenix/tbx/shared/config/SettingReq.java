package calrenix.tbx.shared.config;

import calrenix.tbx.shared.MessageReq;

/**
 * Message to read or write a setting. The setting is named by a plain
 * string, so it is up to the requester to name a valid setting.
 */
public interface SettingReq extends MessageReq<SettingReply> {

    /**
     * One message type serves both reads and writes, and this flag selects which. Group and
     * setting name the target either way.
     */
    public enum ReadWrite {
        READ, WRITE
    }

    void setReadWrite(ReadWrite readWrite);
    ReadWrite getReadWrite();

    /**
     * The configuration group the key belongs to.
     */
    void setGroup(String group);
    String getGroup();

    /**
     * The key of the setting within its group.
     */
    void setSetting(String key);
    String getSetting();

    void setValue(String value);
    String getValue();

}
