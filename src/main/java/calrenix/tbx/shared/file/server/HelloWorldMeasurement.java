/*
 * Protostuff message for one measurement: a string id, a TestSetup, a list of HelloWorldResult
 * entries, a Comment and a MeasurementMetaData, with the class serving as its own schema. The
 * result list is repeated field 3: writeTo emits one tag-3 sub-message per non-null entry, and
 * mergeFrom appends one new entry per tag-3 block it reads. metaData uses tag 1000, well apart
 * from tags 1 to 4. The data list is created lazily, so a measurement with no results holds null
 * rather than an empty list.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class HelloWorldMeasurement implements Externalizable, Message<HelloWorldMeasurement>, Schema<HelloWorldMeasurement>
{

  public static Schema<HelloWorldMeasurement> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static HelloWorldMeasurement getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  static final HelloWorldMeasurement DEFAULT_INSTANCE = new HelloWorldMeasurement();

  private String id;
  private TestSetup settings;
  /**
   * Null until the first result is added or read; getData and getDataCount treat null as an empty
   * list.
   */
  private List<HelloWorldResult> data;
  private Comment comment;
  private MeasurementMetaData metaData;

  public HelloWorldMeasurement()
  {

  }

  // getters and setters

  // id

  public String getId()
  {
    return id;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  // settings

  public TestSetup getSettings()
  {
    return settings;
  }

  public void setSettings(TestSetup settings)
  {
    this.settings = settings;
  }

  // data

  public List<HelloWorldResult> getDataList()
  {
    return data;
  }

  /**
   * Stores the caller's list reference as is, so later changes the caller makes to that list are
   * seen here.
   */
  public void setDataList(List<HelloWorldResult> data)
  {
    this.data = data;
  }

  public HelloWorldResult getData(int index)
  {
    // When the list is null, any index returns null; otherwise an out-of-range index throws from
    // List.get.
    return data == null ? null : data.get(index);
  }

  public int getDataCount()
  {
    return data == null ? 0 : data.size();
  }

  /**
   * Creates an ArrayList on the first call. Null entries are accepted here but are dropped by
   * writeTo.
   */
  public void addData(HelloWorldResult data)
  {
    if (this.data == null)
      this.data = new ArrayList<HelloWorldResult>();
    this.data.add(data);
  }

  // comment

  public Comment getComment()
  {
    return comment;
  }

  public void setComment(Comment comment)
  {
    this.comment = comment;
  }

  // metaData

  public MeasurementMetaData getMetaData()
  {
    return metaData;
  }

  public void setMetaData(MeasurementMetaData metaData)
  {
    this.metaData = metaData;
  }

  // java serialization

  @Override
  public void readExternal(ObjectInput in) throws IOException
  {
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  @Override
  public Schema<HelloWorldMeasurement> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public HelloWorldMeasurement newMessage()
  {
    return new HelloWorldMeasurement();
  }

  @Override
  public Class<HelloWorldMeasurement> typeClass()
  {
    return HelloWorldMeasurement.class;
  }

  @Override
  public String messageName()
  {
    return HelloWorldMeasurement.class.getSimpleName();
  }

  @Override
  public String messageFullName()
  {
    return HelloWorldMeasurement.class.getName();
  }

  @Override
  public boolean isInitialized(HelloWorldMeasurement message)
  {
    return true;
  }

  @Override
  public void mergeFrom(Input input, HelloWorldMeasurement message) throws IOException
  {
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch (number)
      {
        case 0:
          return;
        case 1:
          message.id = input.readString();
          break;
        case 2:
          // Merges into the existing settings object if there is one; otherwise a new one is
          // created.
          message.settings = input.mergeObject(message.settings, TestSetup.getSchema());
          break;
        case 3:
          // Each tag-3 block appends a new result, because mergeObject receives null and builds a
          // fresh HelloWorldResult. For example, three tag-3 blocks read into a message that
          // already holds two results leave five entries in the list.
          if (message.data == null)
            message.data = new ArrayList<HelloWorldResult>();
          message.data.add(input.mergeObject(null, HelloWorldResult.getSchema()));
          break;
        case 4:
          message.comment = input.mergeObject(message.comment, Comment.getSchema());
          break;
        // Tag 1000 is far above the others; getFieldName and __fieldMap use the same number.
        case 1000:
          message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
          break;

        default:
          input.handleUnknownField(number, this);
          break;

      }
    }
  }

  @Override
  public void writeTo(Output output, HelloWorldMeasurement message) throws IOException
  {
    if (message.id != null)
      output.writeString(1, message.id, false);

    if (message.settings != null)
      output.writeObject(2, message.settings, TestSetup.getSchema(), false);

    // Writes each entry as its own tag-3 sub-message with repeated set to true. Null entries are
    // skipped, so [a, null, b] reads back as [a, b].
    if (message.data != null)
    {
      for (HelloWorldResult data : message.data)
      {
        if (data != null)
          output.writeObject(3, data, HelloWorldResult.getSchema(), true);
      }
    }

    if (message.comment != null)
      output.writeObject(4, message.comment, Comment.getSchema(), false);

    if (message.metaData != null)
      output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);
  }

  @Override
  public String getFieldName(int number)
  {
    switch (number)
    {
      case 1:
        return "id";
      case 2:
        return "settings";
      case 3:
        return "data";
      case 4:
        return "comment";
      case 1000:
        return "metaData";
      default:
        return null;
    }
  }

  @Override
  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    return number == null ? 0 : number.intValue();
  }

  /**
   * Name-to-tag map; "metaData" maps to 1000, matching mergeFrom and writeTo.
   */
  private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
  static
  {
    __fieldMap.put("id", 1);
    __fieldMap.put("settings", 2);
    __fieldMap.put("data", 3);
    __fieldMap.put("comment", 4);
    __fieldMap.put("metaData", 1000);
  }

}
