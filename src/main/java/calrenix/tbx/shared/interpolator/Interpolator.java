package calrenix.tbx.shared.interpolator;

/**
 * This interpolator specializes the InterpolatorConverter to be used
 * when the data types are the same for input and output.
 */
public abstract class Interpolator<T extends Interpolatable>  extends InterpolatorConverter<T,T> {
}
