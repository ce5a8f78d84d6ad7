/*
 * Holds five Boolean flags, each defaulting to true, and serialises them with protostuff, the
 * class acting as its own message and schema. writeTo emits each flag as a numbered bool field,
 * and mergeFrom reads them back into an existing object. readExternal and writeExternal route Java
 * serialization through that same pair via GraphIOUtil's length-delimited format. The shared
 * DEFAULT_INSTANCE answers every schema request, and field numbers 1 to 5 must agree across
 * mergeFrom, writeTo, getFieldName and __fieldMap.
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

public final class ReportSettings
implements Externalizable, Message<ReportSettings>, Schema<ReportSettings>
{

    /**
     * The class is its own schema, so the shared default instance serves as the schema.
     */
    public static Schema<ReportSettings> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static ReportSettings getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each default is made with new, giving a distinct object that writeTo recognises by reference
     * identity.
     */
    static final java.lang.Boolean DEFAULT_SHOW_WRM_GRAPH = new java.lang.Boolean(true);
    static final java.lang.Boolean DEFAULT_SHOW_RIPPLE_GRAPH = new java.lang.Boolean(true);
    static final java.lang.Boolean DEFAULT_SHOW_SLOPE_GRAPH = new java.lang.Boolean(true);
    static final java.lang.Boolean DEFAULT_SHOW_DYNAMIC_CURRENT_GRAPH = new java.lang.Boolean(true);
    static final java.lang.Boolean DEFAULT_SHOW_MOTOR_CURRENT_GRAPH = new java.lang.Boolean(true);
    /**
     * Declared after the default constants because static fields initialise in order; placed above
     * them, this instance's fields would be built while the constants are still null.
     */
    static final ReportSettings DEFAULT_INSTANCE = new ReportSettings();
    
    private java.lang.Boolean showWrmGraph = DEFAULT_SHOW_WRM_GRAPH;
    private java.lang.Boolean showRippleGraph = DEFAULT_SHOW_RIPPLE_GRAPH;
    private java.lang.Boolean showSlopeGraph = DEFAULT_SHOW_SLOPE_GRAPH;
    private java.lang.Boolean showDynamicCurrentGraph = DEFAULT_SHOW_DYNAMIC_CURRENT_GRAPH;
    private java.lang.Boolean showMotorCurrentGraph = DEFAULT_SHOW_MOTOR_CURRENT_GRAPH;

    public ReportSettings()
    {

    }

    // getters and setters

    // showWrmGraph

    public java.lang.Boolean getShowWrmGraph()
    {
        return showWrmGraph;
    }


    public void setShowWrmGraph(java.lang.Boolean showWrmGraph)
    {
        this.showWrmGraph = showWrmGraph;
    }

    // showRippleGraph

    public java.lang.Boolean getShowRippleGraph()
    {
        return showRippleGraph;
    }


    public void setShowRippleGraph(java.lang.Boolean showRippleGraph)
    {
        this.showRippleGraph = showRippleGraph;
    }

    // showSlopeGraph

    public java.lang.Boolean getShowSlopeGraph()
    {
        return showSlopeGraph;
    }


    public void setShowSlopeGraph(java.lang.Boolean showSlopeGraph)
    {
        this.showSlopeGraph = showSlopeGraph;
    }

    // showDynamicCurrentGraph

    public java.lang.Boolean getShowDynamicCurrentGraph()
    {
        return showDynamicCurrentGraph;
    }


    public void setShowDynamicCurrentGraph(java.lang.Boolean showDynamicCurrentGraph)
    {
        this.showDynamicCurrentGraph = showDynamicCurrentGraph;
    }

    // showMotorCurrentGraph

    public java.lang.Boolean getShowMotorCurrentGraph()
    {
        return showMotorCurrentGraph;
    }


    public void setShowMotorCurrentGraph(java.lang.Boolean showMotorCurrentGraph)
    {
        this.showMotorCurrentGraph = showMotorCurrentGraph;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads one length-delimited message from the stream and merges it into this object; flags
        // absent from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // The length prefix lets readExternal find where this message ends in a stream holding
        // other data.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<ReportSettings> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public ReportSettings newMessage()
    {
        // Gives a fresh target with every flag at its default for deserialising into.
        return new ReportSettings();
    }

    public Class<ReportSettings> typeClass()
    {
        return ReportSettings.class;
    }

    public String messageName()
    {
        return ReportSettings.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ReportSettings.class.getName();
    }

    public boolean isInitialized(ReportSettings message)
    {
        // No field is required, so every message counts as complete.
        return true;
    }

    public void mergeFrom(Input input, ReportSettings message) throws IOException
    {
        // Keeps reading field numbers until readFieldNumber yields 0, which marks the end of the
        // message; each case autoboxes the read value into the given message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.showWrmGraph = input.readBool();
                    break;
                case 2:
                    message.showRippleGraph = input.readBool();
                    break;
                case 3:
                    message.showSlopeGraph = input.readBool();
                    break;
                case 4:
                    message.showDynamicCurrentGraph = input.readBool();
                    break;
                case 5:
                    message.showMotorCurrentGraph = input.readBool();
                    break;
                default:
                    // Numbers other than 1 to 5 are passed to the input's handleUnknownField
                    // instead of failing here.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, ReportSettings message) throws IOException
    {
        // A flag is left out when null or while it still refers to its default object; the check
        // compares references, so after mergeFrom reads true the field holds an autoboxed Boolean
        // rather than DEFAULT_SHOW_WRM_GRAPH and field 1 is written. The false argument marks the
        // field as not repeated.
        if(message.showWrmGraph != null && message.showWrmGraph != DEFAULT_SHOW_WRM_GRAPH)
            output.writeBool(1, message.showWrmGraph, false);

        if(message.showRippleGraph != null && message.showRippleGraph != DEFAULT_SHOW_RIPPLE_GRAPH)
            output.writeBool(2, message.showRippleGraph, false);

        if(message.showSlopeGraph != null && message.showSlopeGraph != DEFAULT_SHOW_SLOPE_GRAPH)
            output.writeBool(3, message.showSlopeGraph, false);

        if(message.showDynamicCurrentGraph != null && message.showDynamicCurrentGraph != DEFAULT_SHOW_DYNAMIC_CURRENT_GRAPH)
            output.writeBool(4, message.showDynamicCurrentGraph, false);

        if(message.showMotorCurrentGraph != null && message.showMotorCurrentGraph != DEFAULT_SHOW_MOTOR_CURRENT_GRAPH)
            output.writeBool(5, message.showMotorCurrentGraph, false);
    }


    /**
     * Returns null for any number outside 1 to 5; for example, 6 gives null.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "showWrmGraph";
            case 2: return "showRippleGraph";
            case 3: return "showSlopeGraph";
            case 4: return "showDynamicCurrentGraph";
            case 5: return "showMotorCurrentGraph";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        // Reverse lookup through __fieldMap; an unknown name such as "foo" yields 0, the same
        // number mergeFrom treats as end of message.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once by the static block below and must stay in step with getFieldName.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("showWrmGraph", 1);
        __fieldMap.put("showRippleGraph", 2);
        __fieldMap.put("showSlopeGraph", 3);
        __fieldMap.put("showDynamicCurrentGraph", 4);
        __fieldMap.put("showMotorCurrentGraph", 5);
    }
    
}
