/*
 * Marks events carried as binary messages; adds nothing to Message.
 */
package calrenix.tbx.shared;

public interface BinaryEvent
    extends Message
{

}
