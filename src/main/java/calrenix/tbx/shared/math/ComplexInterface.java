package calrenix.tbx.shared.math;

/**A ComplexInterface is used internally to the Complex class to provide
 * a common API that is agnostic of whether the data being modeled is containd within
 * a member of a structure or not.
 *
 * This allows a readable and efficient use of this class without the need to
 * cast A structure to a particular implementation of the Complex Interface,
 * or to manage callbacks from a Complex then updating another model.
 *
 * The java interface construct makes this extremely easy, and it's not hard
 * to add a Complex member to any structure to use this.
 */
public interface ComplexInterface
{
    /**
     * Parts are boxed and may be null. Complex unboxes them in arithmetic, where a null throws
     * NullPointerException.
     */
    Double getReal();
    /**
     * Complex.setReal and setImag forward here.
     */
    void setReal( Double real );

    Double getImag();
    void setImag( Double imag );
}
