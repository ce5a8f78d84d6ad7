package calrenix.trax.common;

/**
 * AutoCloseableResource instances can be passed as Resources to the try-with-Resources
 *
 * @param <R> resource type
 */
public abstract class AutoCloseableResource<R> implements AutoCloseable
{
  private R r;
  /**
   * The resource stays null until setResource is called; closing is left to subclasses.
   */
  public AutoCloseableResource()
  {
    this(null);
  }
  public AutoCloseableResource(R resouce)
  {
    this.setResource(resouce);
  }
  public void setResource(R resource)
  {
    r = resource;

  }
  public R getResource()
  {
    return r;
  }
}
