package calrenix.tbx.shared.hw;

import java.util.List;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

/**
 * Messages for date, time and timezone handling.
 */
public interface Time{

  /**
   * Carries no fields; sending it asks for the available timezones.
   */
  interface TimeZoneReq extends MessageReq<TimeZoneReply>{
  }

  /**
   * Returns the available entries together with the currently selected one.
   */
  interface TimeZoneReply extends MessageReply<TimeZoneReq>{

    /**
     * @param list list of timezone entries
     */
    void setList(List<TimeZoneEntry> list);

    /**
     * @return list of timezone entries
     */
    List<TimeZoneEntry> getList();

    /**
     * @param selected selected timezone
     */
    void setSelected(TimeZoneEntry selected);

    /**
     * @return selected timezone
     */
    TimeZoneEntry getSelected();
  }

  /**
   * The offset is kept as text, not as a number.
   */
  interface TimeZoneEntry{

    /**
     * @param name name of timezone entry
     */
    void setName(String name);

    /**
     * @return timezone entry name
     */
    String getName();

    /**
     * @param offset timezone offset
     */
    void setOffset(String offset);

    /**
     * @return timezone offset
     */
    String getOffset();

  }

  /**
   * Extends Message rather than MessageReq, so no reply type is tied to it. Date, time and
   * timezone are all passed as strings.
   */
  interface DateTimeSet extends Message{

    /**
     * @param dateTime new date and time
     */
    void setDateTime(String dateTime);

    /**
     * @return new date and time
     */
    String getDateTime();

    /**
     * @param tz new timezone
     */
    void setTimeZone(String tz);

    /**
     * @return timezone
     */
    String getTimeZone();
  }

  /**
   * Also a plain Message with no reply type; it sets only the timezone.
   */
  interface TimeZoneSet extends Message{

    /**
     * @param tz new timezone
     */
    void setTimeZone(String tz);

    /**
     * @return timezone
     */
    String getTimeZone();
  }
}
