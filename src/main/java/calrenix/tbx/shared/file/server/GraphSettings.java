/*
 * Holds the axis types for the left and bottom graph axes as protostuff enum fields, serialized
 * through the class acting as its own schema. The getters substitute LOGARITHMIC for a null field,
 * but writeTo checks the raw fields, so an unset axis is never written and stays null when read
 * back. Each enum is stored on the wire as its number field.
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

public final class GraphSettings implements Externalizable, Message<GraphSettings>, Schema<GraphSettings>
{

  public static Schema<GraphSettings> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static GraphSettings getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  static final GraphSettings DEFAULT_INSTANCE = new GraphSettings();

  private AxisType leftAxisType; // default LOGARITHMIC if null
  private AxisType bottomAxisType; // default LOGARITHMIC if null

  public GraphSettings()
  {

  }

  // getters and setters

  // leftAxisType

  public AxisType getLeftAxisType()
  {
    // Returns LOGARITHMIC when the field is null, so callers never see null, while the stored
    // field itself remains null.
    return leftAxisType == null ? AxisType.LOGARITHMIC : leftAxisType;
  }

  /**
   * Passing null does not store a real value; afterwards the getter reports LOGARITHMIC again.
   */
  public void setLeftAxisType(AxisType leftAxisType)
  {
    this.leftAxisType = leftAxisType;
  }

  // bottomAxisType

  public AxisType getBottomAxisType()
  {
    return bottomAxisType == null ? AxisType.LOGARITHMIC : bottomAxisType;
  }

  public void setBottomAxisType(AxisType bottomAxisType)
  {
    this.bottomAxisType = bottomAxisType;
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
  public Schema<GraphSettings> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public GraphSettings newMessage()
  {
    return new GraphSettings();
  }

  @Override
  public Class<GraphSettings> typeClass()
  {
    return GraphSettings.class;
  }

  @Override
  public String messageName()
  {
    return GraphSettings.class.getSimpleName();
  }

  @Override
  public String messageFullName()
  {
    return GraphSettings.class.getName();
  }

  @Override
  public boolean isInitialized(GraphSettings message)
  {
    return true;
  }

  @Override
  public void mergeFrom(Input input, GraphSettings message) throws IOException
  {
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch (number)
      {
        case 0:
          return;
        case 1:
          // Reads the enum number and converts it through AxisType.valueOf(int); what is stored
          // for an unlisted number depends on that method.
          message.leftAxisType = AxisType.valueOf(input.readEnum());
          break;
        case 2:
          message.bottomAxisType = AxisType.valueOf(input.readEnum());
          break;

        default:
          input.handleUnknownField(number, this);
          break;

      }
    }
  }

  @Override
  public void writeTo(Output output, GraphSettings message) throws IOException
  {
    // Checks the field rather than the getter, so the LOGARITHMIC default is never written. The
    // enum's number field, not its ordinal, is what goes on the wire.
    if (message.leftAxisType != null)
      output.writeEnum(1, message.leftAxisType.number, false);

    if (message.bottomAxisType != null)
      output.writeEnum(2, message.bottomAxisType.number, false);
  }

  @Override
  public String getFieldName(int number)
  {
    switch (number)
    {
      case 1:
        return "leftAxisType";
      case 2:
        return "bottomAxisType";
      default:
        return null;
    }
  }

  @Override
  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    // Returns 0 for any name other than the two axis fields.
    return number == null ? 0 : number.intValue();
  }

  private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
  static
  {
    __fieldMap.put("leftAxisType", 1);
    __fieldMap.put("bottomAxisType", 2);
  }

}
