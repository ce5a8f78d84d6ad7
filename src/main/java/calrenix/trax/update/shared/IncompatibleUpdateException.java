/*
 * Checked IOException subtype adding no state or behavior beyond its type.
 */
package calrenix.trax.update.shared;

import java.io.IOException;

public class IncompatibleUpdateException extends IOException {

    private static final long serialVersionUID = 1L;

}
