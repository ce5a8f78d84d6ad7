/*
 * Describes a binary request for downsampled data, selected by an id, a channel mask, start and
 * end values, and a sample count.
 */
package calrenix.tbx.shared.client;

import calrenix.tbx.shared.BinaryReq;

public interface SourceFile
{
    interface GetDownsampledReq
        extends BinaryReq
    {
        void setId( final String a_id );

        String getId( );

        void setMask( final int a_channelMask );

        int getMask( );

        void setStart( final int a_start );

        int getStart( );

        void setEnd( final int a_end );

        int getEnd( );

        void setSamples( final int a_samples );

        int getSamples( );
    }
}
