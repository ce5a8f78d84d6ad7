/*
 * Enumerates two TSX variants with their protostuff wire numbers and converts between them in both
 * directions.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum TsxType implements EnumLite<TsxType>
{
    TSX_300(0),
    TSX_303(1);
    
    public final int number;
    
    private TsxType (int number)
    {
        this.number = number;
    }
    
    public int getNumber()
    {
        return number;
    }
    
    /**
     * Reverse of getNumber; returns null for any unknown number.
     */
    public static TsxType valueOf(int number)
    {
        switch(number)
        {
            case 0: return TSX_300;
            case 1: return TSX_303;
            default: return null;
        }
    }
}
