/*
 * Protostuff message for a single reading with a voltage, a current and a comment, serialized
 * through the class acting as its own schema. The numeric values are boxed Double so that a
 * missing value (null, not written) can be told apart from 0.0, which is written.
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
import java.util.HashMap;

public final class HelloWorldResult implements Externalizable, Message<HelloWorldResult>, Schema<HelloWorldResult>
{

  public static Schema<HelloWorldResult> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static HelloWorldResult getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  static final HelloWorldResult DEFAULT_INSTANCE = new HelloWorldResult();

  /**
   * A null value means "absent" and is skipped by writeTo; 0.0 is a real value and is written.
   */
  private Double voltage;
  private Double current;
  private String comment;

  public HelloWorldResult()
  {

  }

  // getters and setters

  // voltage

  public Double getVoltage()
  {
    return voltage;
  }

  public void setVoltage(Double voltage)
  {
    this.voltage = voltage;
  }

  // current

  public Double getCurrent()
  {
    return current;
  }

  public void setCurrent(Double current)
  {
    this.current = current;
  }

  // comment

  public String getComment()
  {
    return comment;
  }

  public void setComment(String comment)
  {
    this.comment = comment;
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
  public Schema<HelloWorldResult> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public HelloWorldResult newMessage()
  {
    return new HelloWorldResult();
  }

  @Override
  public Class<HelloWorldResult> typeClass()
  {
    return HelloWorldResult.class;
  }

  @Override
  public String messageName()
  {
    return HelloWorldResult.class.getSimpleName();
  }

  @Override
  public String messageFullName()
  {
    return HelloWorldResult.class.getName();
  }

  @Override
  public boolean isInitialized(HelloWorldResult message)
  {
    return true;
  }

  @Override
  public void mergeFrom(Input input, HelloWorldResult message) throws IOException
  {
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch (number)
      {
        case 0:
          return;
        case 1:
          // readDouble returns a primitive double that is autoboxed into the field.
          message.voltage = input.readDouble();
          break;
        case 2:
          message.current = input.readDouble();
          break;
        case 3:
          message.comment = input.readString();
          break;

        default:
          input.handleUnknownField(number, this);
          break;

      }
    }
  }

  @Override
  public void writeTo(Output output, HelloWorldResult message) throws IOException
  {
    // writeDouble unboxes the field, so the null check must come first; without it a missing value
    // would throw a NullPointerException.
    if (message.voltage != null)
      output.writeDouble(1, message.voltage, false);

    if (message.current != null)
      output.writeDouble(2, message.current, false);

    // The comment string is written only when it is non-null.
    if (message.comment != null)
      output.writeString(3, message.comment, false);
  }

  @Override
  public String getFieldName(int number)
  {
    switch (number)
    {
      case 1:
        return "voltage";
      case 2:
        return "current";
      case 3:
        return "comment";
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
   * Maps voltage to 1, current to 2 and comment to 3, matching mergeFrom and getFieldName.
   */
  private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
  static
  {
    __fieldMap.put("voltage", 1);
    __fieldMap.put("current", 2);
    __fieldMap.put("comment", 3);
  }

}
