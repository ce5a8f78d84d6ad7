/*
 * Describes a measurement that has no graph and serializes it with protostuff. The data is a list
 * of NotesItem results, an id, a row and column count, an optional Comment, a caption and a
 * MeasurementMetaData header. The outer class and the nested NotesItem are each their own Schema
 * through a shared default instance, and each pairs mergeFrom with writeTo over the same field
 * numbers. Writing walks the results list and nests each item, the comment and the metadata
 * through their own schemas; reading rebuilds them the same way. readExternal and writeExternal
 * route Java serialization through GraphIOUtil with that same layout.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.ByteString;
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
import java.util.List;

/**
 * Notes The tests that have no graph
 */
public final class NotesMeasurement implements Externalizable, Message<NotesMeasurement>, Schema<NotesMeasurement>
{    
    /**
     * One entry of the results list, holding an item string, a uuid string and two Integer values,
     * row and column, encoded as fields 1 to 4 by the nested mergeFrom and writeTo.
     */
    public static final class NotesItem implements Externalizable, Message<NotesItem>, Schema<NotesItem>
    {    
        public static Schema<NotesItem> getSchema()
        {
            return DEFAULT_INSTANCE;
        }
        
        public static NotesItem getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }
        
        /**
         * item starts out as this shared object, and writeTo leaves field 1 out for as long as
         * item still holds it.
         */
        static final String DEFAULT_ITEM = ByteString.stringDefaultValue("");
        /**
         * Declared after DEFAULT_ITEM so that this instance's item field already receives that
         * value during static initialization.
         */
        static final NotesItem DEFAULT_INSTANCE = new NotesItem();
        
        private String item = DEFAULT_ITEM;
        /**
         * uuid, row and column have no defaults: they stay null until set or read, and writeTo
         * emits each one only when it is non-null.
         */
        private String uuid;
        private Integer row;
        private Integer column;
            
        
        public String getItem()
        {
            return item;
        }
        
        public void setItem(String item)
        {
            this.item = item;
        }
        
        
        public String getUuid()
        {
            return uuid;
        }
        
        public void setUuid(String uuid)
        {
            this.uuid = uuid;
        }
        
        
        public Integer getRow()
        {
            return row;
        }
        
        public void setRow(Integer row)
        {
            this.row = row;
        }
        
        
        public Integer getColumn()
        {
            return column;
        }
        
        public void setColumn(Integer column)
        {
            this.column = column;
        }
        
        
    
        
        
        
        /**
         * Merges the delimited encoding into this item in place; fields missing from the input
         * keep their current values.
         */
        public void readExternal(ObjectInput in) throws IOException
        {
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }
        
        public void writeExternal(ObjectOutput out) throws IOException
        {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        public Schema<NotesItem> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public NotesItem newMessage()
        {
            return new NotesItem();
        }

        public Class<NotesItem> typeClass()
        {
            return NotesItem.class;
        }

        public String messageName()
        {
            return NotesItem.class.getSimpleName();
        }

        public String messageFullName()
        {
            return NotesItem.class.getName();
        }

        public boolean isInitialized(NotesItem message)
        {
            return true;
        }

        public void mergeFrom(Input input, NotesItem message) throws IOException
        {
            // Reads fields until the end marker 0. All four fields are single values, so a number
            // that repeats overwrites its earlier value.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        message.item = input.readString();
                        break;

                    case 2:
                        message.uuid = input.readString();
                        break;

                    case 3:
                        message.row = input.readInt32();
                        break;

                    case 4:
                        message.column = input.readInt32();
                        break;

                    default:
                        input.handleUnknownField(number, this);
                }   
            }
        }

        
        public void writeTo(Output output, NotesItem message) throws IOException
        {
            // The item is skipped when null or still the shared default object; uuid, row and
            // column need only be non-null.
            if(message.item != null && message.item != DEFAULT_ITEM)
                output.writeString(1, message.item, false);

            if(message.uuid != null)
                output.writeString(2, message.uuid, false);

            if(message.row != null)
                output.writeInt32(3, message.row, false);

            if(message.column != null)
                output.writeInt32(4, message.column, false);
        }

        /**
         * Must stay in step with getFieldNumber's map and with the numbers used in mergeFrom and
         * writeTo.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "item";
                case 2: return "uuid";
                case 3: return "row";
                case 4: return "column";
                default: return null;
            }
        }

        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }
        
        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
            __fieldMap.put("item", 1);
            __fieldMap.put("uuid", 2);
            __fieldMap.put("row", 3);
            __fieldMap.put("column", 4);
        }
        
        
    }
    
    
    public static Schema<NotesMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static NotesMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Defaults of 6 rows and 4 columns. writeTo omits rows or columns while they still hold these
     * exact objects, so a reader starting from a new NotesMeasurement gets 6 and 4 back.
     */
    static final Integer DEFAULT_ROWS = new Integer(6);
    static final Integer DEFAULT_COLUMNS = new Integer(4);
    static final String DEFAULT_CAPTION = ByteString.stringDefaultValue("");
    /**
     * Declared after the defaults above so its rows, columns and caption fields receive them
     * during static initialization instead of null.
     */
    static final NotesMeasurement DEFAULT_INSTANCE = new NotesMeasurement();
    
    private String id;
    /**
     * Stays null until addResults or a field-2 read creates it.
     */
    private List<NotesItem> results;
    private Integer rows = DEFAULT_ROWS;
    private Integer columns = DEFAULT_COLUMNS;
    private Comment comment;
    private String caption = DEFAULT_CAPTION;
    private MeasurementMetaData metaData;
        
    
    public String getId()
    {
        return id;
    }
    
    public void setId(String id)
    {
        this.id = id;
    }
    
    
    public List<NotesItem> getResultsList()
    {
        return results;
    }
    
    public void setResultsList(List<NotesItem> results)
    {
        this.results = results;
    }
    
    /**
     * Returns null for any index when no list exists; with a list, an out-of-range index throws
     * from List.get.
     */
    public NotesItem getResults(int index)
    {
        return results == null ? null : results.get(index);
    }
    
    public int getResultsCount()
    {
        return results == null ? 0 : results.size();
    }
    
    /**
     * Creates the list on first use, then appends. A null entry is accepted but skipped by
     * writeTo.
     */
    public void addResults(NotesItem results)
    {
        if(this.results == null)
            this.results = new ArrayList<NotesItem>();
        this.results.add(results);
    }
    
    
    public Integer getRows()
    {
        return rows;
    }
    
    /**
     * Setting null makes writeTo omit field 3, so a decoded copy shows the default 6 rather than
     * null; setColumns behaves the same way with 4.
     */
    public void setRows(Integer rows)
    {
        this.rows = rows;
    }
    
    
    public Integer getColumns()
    {
        return columns;
    }
    
    public void setColumns(Integer columns)
    {
        this.columns = columns;
    }
    
    
    public Comment getComment()
    {
        return comment;
    }
    
    public void setComment(Comment comment)
    {
        this.comment = comment;
    }
    
    
    public String getCaption()
    {
        return caption;
    }
    
    public void setCaption(String caption)
    {
        this.caption = caption;
    }
    
    
    public MeasurementMetaData getMetaData()
    {
        return metaData;
    }
    
    public void setMetaData(MeasurementMetaData metaData)
    {
        this.metaData = metaData;
    }
    
    
    

    
    
    /**
     * Merges into this object in place, so results already in the list are kept and decoded ones
     * are appended after them.
     */
    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<NotesMeasurement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public NotesMeasurement newMessage()
    {
        return new NotesMeasurement();
    }

    public Class<NotesMeasurement> typeClass()
    {
        return NotesMeasurement.class;
    }

    public String messageName()
    {
        return NotesMeasurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return NotesMeasurement.class.getName();
    }

    public boolean isInitialized(NotesMeasurement message)
    {
        return true;
    }

    public void mergeFrom(Input input, NotesMeasurement message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.id = input.readString();
                    break;
                case 2:
                    if(message.results == null)
                        message.results = new ArrayList<NotesItem>();
                    // Each field-2 occurrence is a separate item, decoded fresh and appended, so
                    // the list keeps the order in which the items were written.
                    message.results.add(input.mergeObject(null, NotesItem.getSchema()));
                    break;

                case 3:
                    message.rows = input.readInt32();
                    break;
                case 4:
                    message.columns = input.readInt32();
                    break;
                case 5:
                    // Merges into an existing Comment instead of replacing it, so fields absent
                    // from the input keep their values.
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;

                case 6:
                    message.caption = input.readString();
                    break;

                // The metadata uses field number 1000, well apart from 1 to 6. That same number
                // must appear in writeTo, getFieldName and __fieldMap.
                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;

                // Any number not listed above is handed to handleUnknownField.
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    public void writeTo(Output output, NotesMeasurement message) throws IOException
    {
        if(message.id != null)
            output.writeString(1, message.id, false);

        // Each non-null result is written as a repeated field-2 entry, so the reader's mergeFrom
        // appends them in the same order.
        if(message.results != null)
        {
            for(NotesItem results : message.results)
            {
                if(results != null)
                    output.writeObject(2, results, NotesItem.getSchema(), true);
            }
        }


        // For example, rows left at its default is not written, while a rows value set to another
        // Integer object is written under field 3.
        if(message.rows != null && message.rows != DEFAULT_ROWS)
            output.writeInt32(3, message.rows, false);

        if(message.columns != null && message.columns != DEFAULT_COLUMNS)
            output.writeInt32(4, message.columns, false);

        if(message.comment != null)
             output.writeObject(5, message.comment, Comment.getSchema(), false);

        // The caption is skipped when null or when it is still the shared default object.
        if(message.caption != null && message.caption != DEFAULT_CAPTION)
            output.writeString(6, message.caption, false);

        // The metadata header is written last, nested under field 1000 through
        // MeasurementMetaData's own schema.
        if(message.metaData != null)
             output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "results";
            case 3: return "rows";
            case 4: return "columns";
            case 5: return "comment";
            case 6: return "caption";
            case 1000: return "metaData";
            default: return null;
        }
    }

    /**
     * Unknown names map to 0, the end-of-message number in mergeFrom, so 0 signals a name that is
     * not a field.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }
    
    /**
     * Must hold the same name-number pairs, including metaData at 1000, as getFieldName, mergeFrom
     * and writeTo.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("results", 2);
        __fieldMap.put("rows", 3);
        __fieldMap.put("columns", 4);
        __fieldMap.put("comment", 5);
        __fieldMap.put("caption", 6);
        __fieldMap.put("metaData", 1000);
        
    }
}
