/*
 * Wraps a single string and serializes it with protostuff in the same pattern as ColumnsFilter.
 * The class is its own schema, and Java serialization goes through GraphIOUtil into writeTo and
 * mergeFrom. The string travels as field 1.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.ByteString;
import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Comment implements java.io.Externalizable, Message<Comment>, Schema<Comment>
{

    public static Schema<Comment> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static Comment getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final String DEFAULT_COMMENT = ByteString.stringDefaultValue("");
    /**
     * Declared after DEFAULT_COMMENT so the instance's comment field picks up an already-assigned
     * constant during class initialization.
     */
    static final Comment DEFAULT_INSTANCE = new Comment();

    private String comment = DEFAULT_COMMENT;

    public Comment()
    {
       
    }
    
    public String getComment()
    {
        return comment;
    }
    
    public void setComment(String comment)
    {
        this.comment = comment;
    }
    
    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<Comment> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Comment newMessage()
    {
        return new Comment();
    }

    public Class<Comment> typeClass()
    {
        return Comment.class;
    }

    public String messageName()
    {
        return Comment.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Comment.class.getName();
    }

    public boolean isInitialized(Comment message)
    {
        return true;
    }

    public void mergeFrom(Input input, Comment message) throws IOException
    {
        // Loops until readFieldNumber yields 0; field 1 replaces the current string, and any other
        // number is passed to handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.comment = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Comment message) throws IOException
    {
        // Skips null and the default constant itself, compared by identity with !=, so a fresh
        // Comment writes no fields, while any other string object is written as field 1.
        if(message.comment != null && message.comment != DEFAULT_COMMENT)
            output.writeString(1, message.comment, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "comment";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names map to 0, the same value mergeFrom treats as the end of a message.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("comment", 1);
    }
}
