/*
 * Protostuff message types that each act as their own schema: GeneratorModel holds a channel
 * string plus two nested groups, General and TestConditions, and each group holds only string
 * fields. writeTo emits every non-null field under a fixed tag number. mergeFrom reads tags until
 * it sees 0 and assigns the matching field; the nested groups are read and written through the
 * nested class's static schema. Java serialization goes through GraphIOUtil with the instance as
 * both message and schema, so it uses the same tag layout. For every field, the tag numbers in
 * mergeFrom, writeTo, getFieldName and __fieldMap must agree.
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

/**
 * The outer message holds channel under tag 1, general under tag 2 and testConditions under tag 3;
 * either nested group may be null and is then left out of the output.
 */
public final class GeneratorModel implements Externalizable, Message<GeneratorModel>, Schema<GeneratorModel>
{

  /**
   * Holds three optional strings under tags 1 to 3. Any subset may be absent, because writeTo
   * skips null fields and mergeFrom leaves fields it does not read unchanged.
   */
  public static final class General implements Externalizable, Message<General>, Schema<General>
  {

    /**
     * Returns the shared DEFAULT_INSTANCE as the schema. Its schema methods read and write only
     * the message argument, never the instance's own fields, so one instance can serve every
     * General.
     */
    public static Schema<General> getSchema()
    {
      return DEFAULT_INSTANCE;
    }

    public static General getDefaultInstance()
    {
      return DEFAULT_INSTANCE;
    }

    /**
     * Created during class initialization and returned by getSchema, getDefaultInstance and
     * cachedSchema alike.
     */
    static final General DEFAULT_INSTANCE = new General();

    private String company;
    private String division;
    private String location;

    public General()
    {

    }

    // getters and setters

    // company

    public String getCompany()
    {
      return company;
    }

    public void setCompany(String company)
    {
      this.company = company;
    }

    // division

    public String getDivision()
    {
      return division;
    }

    public void setDivision(String division)
    {
      this.division = division;
    }

    // location

    public String getLocation()
    {
      return location;
    }

    public void setLocation(String location)
    {
      this.location = location;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
      // Reads a length-delimited protostuff graph from the stream and merges it into this object;
      // fields whose tags are not in the stream keep their current values.
      GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
      // Writes this object with a length prefix so that readExternal can tell where the message
      // ends in the object stream.
      GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    @Override
    public Schema<General> cachedSchema()
    {
      return DEFAULT_INSTANCE;
    }

    @Override
    public General newMessage()
    {
      // The library calls this when it needs a fresh General, for example when mergeObject is
      // given a null target.
      return new General();
    }

    @Override
    public Class<General> typeClass()
    {
      return General.class;
    }

    @Override
    public String messageName()
    {
      return General.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
      return General.class.getName();
    }

    @Override
    public boolean isInitialized(General message)
    {
      // There are no required fields, so any combination of set and null fields is accepted.
      return true;
    }

    @Override
    public void mergeFrom(Input input, General message) throws IOException
    {
      // Reads field numbers until readFieldNumber returns 0, which ends the message. If a tag
      // repeats, the later value overwrites the earlier one.
      for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
      {
        switch (number)
        {
          case 0:
            return;
          case 1:
            message.company = input.readString();
            break;
          case 2:
            message.division = input.readString();
            break;
          case 3:
            message.location = input.readString();
            break;

          default:
            // The input handles any tag other than 1 to 3, so an unlisted tag does not stop the
            // loop.
            input.handleUnknownField(number, this);
            break;

        }
      }
    }

    @Override
    public void writeTo(Output output, General message) throws IOException
    {
      // Null fields produce no output at all; the false argument marks each field as not repeated.
      if (message.company != null)
        output.writeString(1, message.company, false);

      if (message.division != null)
        output.writeString(2, message.division, false);

      if (message.location != null)
        output.writeString(3, message.location, false);
    }

    @Override
    public String getFieldName(int number)
    {
      // Maps a tag to its field name and returns null for any number other than 1, 2 or 3; this
      // must mirror __fieldMap.
      switch (number)
      {
        case 1:
          return "company";
        case 2:
          return "division";
        case 3:
          return "location";
        default:
          return null;
      }
    }

    @Override
    public int getFieldNumber(String name)
    {
      // An unknown name yields 0, the same value that ends mergeFrom, so 0 means "no such field".
      final Integer number = __fieldMap.get(name);
      return number == null ? 0 : number.intValue();
    }

    /**
     * Maps field name to tag and is filled once in the static block below. When adding a field,
     * update this map together with getFieldName, mergeFrom and writeTo.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    static
    {
      __fieldMap.put("company", 1);
      __fieldMap.put("division", 2);
      __fieldMap.put("location", 3);
    }

  }

  /**
   * Five optional strings under tags 1 to 5, following the same read/write pattern as General.
   */
  public static final class TestConditions implements Externalizable, Message<TestConditions>, Schema<TestConditions>
  {

    public static Schema<TestConditions> getSchema()
    {
      return DEFAULT_INSTANCE;
    }

    public static TestConditions getDefaultInstance()
    {
      return DEFAULT_INSTANCE;
    }

    static final TestConditions DEFAULT_INSTANCE = new TestConditions();

    private String ambTemp;
    private String objTemp;
    private String ambRH;
    private String weather;
    private String tester;

    public TestConditions()
    {

    }

    // getters and setters

    // ambTemp

    public String getAmbTemp()
    {
      return ambTemp;
    }

    public void setAmbTemp(String ambTemp)
    {
      this.ambTemp = ambTemp;
    }

    // objTemp

    public String getObjTemp()
    {
      return objTemp;
    }

    public void setObjTemp(String objTemp)
    {
      this.objTemp = objTemp;
    }

    // ambRH

    public String getAmbRH()
    {
      return ambRH;
    }

    public void setAmbRH(String ambRH)
    {
      this.ambRH = ambRH;
    }

    // weather

    public String getWeather()
    {
      return weather;
    }

    public void setWeather(String weather)
    {
      this.weather = weather;
    }

    // tester

    public String getTester()
    {
      return tester;
    }

    public void setTester(String tester)
    {
      this.tester = tester;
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
    public Schema<TestConditions> cachedSchema()
    {
      return DEFAULT_INSTANCE;
    }

    @Override
    public TestConditions newMessage()
    {
      return new TestConditions();
    }

    @Override
    public Class<TestConditions> typeClass()
    {
      return TestConditions.class;
    }

    @Override
    public String messageName()
    {
      return TestConditions.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
      return TestConditions.class.getName();
    }

    @Override
    public boolean isInitialized(TestConditions message)
    {
      return true;
    }

    @Override
    public void mergeFrom(Input input, TestConditions message) throws IOException
    {
      // For example, a stream with tags 1, 5 and then 0 sets ambTemp and tester and returns,
      // leaving objTemp, ambRH and weather as they were.
      for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
      {
        switch (number)
        {
          case 0:
            return;
          case 1:
            message.ambTemp = input.readString();
            break;
          case 2:
            message.objTemp = input.readString();
            break;
          case 3:
            message.ambRH = input.readString();
            break;
          case 4:
            message.weather = input.readString();
            break;
          case 5:
            message.tester = input.readString();
            break;

          default:
            input.handleUnknownField(number, this);
            break;

        }
      }
    }

    @Override
    public void writeTo(Output output, TestConditions message) throws IOException
    {
      // Writes in tag order 1 to 5 and omits every null field.
      if (message.ambTemp != null)
        output.writeString(1, message.ambTemp, false);

      if (message.objTemp != null)
        output.writeString(2, message.objTemp, false);

      if (message.ambRH != null)
        output.writeString(3, message.ambRH, false);

      if (message.weather != null)
        output.writeString(4, message.weather, false);

      if (message.tester != null)
        output.writeString(5, message.tester, false);
    }

    @Override
    public String getFieldName(int number)
    {
      switch (number)
      {
        case 1:
          return "ambTemp";
        case 2:
          return "objTemp";
        case 3:
          return "ambRH";
        case 4:
          return "weather";
        case 5:
          return "tester";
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
     * Name-to-tag map for tags 1 to 5; it must match getFieldName and the switch in mergeFrom.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    static
    {
      __fieldMap.put("ambTemp", 1);
      __fieldMap.put("objTemp", 2);
      __fieldMap.put("ambRH", 3);
      __fieldMap.put("weather", 4);
      __fieldMap.put("tester", 5);
    }

  }

  public static Schema<GeneratorModel> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static GeneratorModel getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared instance that serves as the outer schema for getSchema and cachedSchema.
   */
  static final GeneratorModel DEFAULT_INSTANCE = new GeneratorModel();

  private String channel;
  private General general;
  private TestConditions testConditions;

  public GeneratorModel()
  {

  }

  // getters and setters

  // channel

  public String getChannel()
  {
    return channel;
  }

  public void setChannel(String channel)
  {
    this.channel = channel;
  }

  // general

  public General getGeneral()
  {
    return general;
  }

  public void setGeneral(General general)
  {
    this.general = general;
  }

  // testConditions

  public TestConditions getTestConditions()
  {
    return testConditions;
  }

  public void setTestConditions(TestConditions testConditions)
  {
    this.testConditions = testConditions;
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
  public Schema<GeneratorModel> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public GeneratorModel newMessage()
  {
    return new GeneratorModel();
  }

  @Override
  public Class<GeneratorModel> typeClass()
  {
    return GeneratorModel.class;
  }

  @Override
  public String messageName()
  {
    return GeneratorModel.class.getSimpleName();
  }

  @Override
  public String messageFullName()
  {
    return GeneratorModel.class.getName();
  }

  @Override
  public boolean isInitialized(GeneratorModel message)
  {
    return true;
  }

  @Override
  public void mergeFrom(Input input, GeneratorModel message) throws IOException
  {
    for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch (number)
      {
        case 0:
          return;
        case 1:
          message.channel = input.readString();
          break;
        case 2:
          // mergeObject receives the current general. If that is null, the library creates a new
          // General through newMessage; otherwise the stream's fields are merged into the existing
          // object, so a second tag-2 block updates it field by field.
          message.general = input.mergeObject(message.general, GeneratorModel.General.getSchema());
          break;
        case 3:
          // Same merge behaviour as general, using the TestConditions schema under tag 3.
          message.testConditions = input.mergeObject(message.testConditions, GeneratorModel.TestConditions.getSchema());
          break;

        default:
          input.handleUnknownField(number, this);
          break;

      }
    }
  }

  @Override
  public void writeTo(Output output, GeneratorModel message) throws IOException
  {
    if (message.channel != null)
      output.writeString(1, message.channel, false);

    // Each nested group is written as a sub-message through its own schema; a null group leaves
    // out its tag entirely.
    if (message.general != null)
      output.writeObject(2, message.general, GeneratorModel.General.getSchema(), false);

    if (message.testConditions != null)
      output.writeObject(3, message.testConditions, GeneratorModel.TestConditions.getSchema(), false);
  }

  @Override
  public String getFieldName(int number)
  {
    switch (number)
    {
      case 1:
        return "channel";
      case 2:
        return "general";
      case 3:
        return "testConditions";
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

  private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
  static
  {
    __fieldMap.put("channel", 1);
    __fieldMap.put("general", 2);
    __fieldMap.put("testConditions", 3);
  }

}
