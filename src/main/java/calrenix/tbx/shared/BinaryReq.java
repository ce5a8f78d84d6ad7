/*
 * Marks binary requests; unlike MessageReq, it names no reply type.
 */
package calrenix.tbx.shared;

public interface BinaryReq
    extends Message
{

}
