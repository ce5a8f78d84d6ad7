package calrenix.trax.common;

import java.io.IOException;
import java.net.URL;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Common Manifest Helpers
 */
public class ManifestHelper
{
  private static final String VERSION_KEY = "Version";

  /**
   * Finds the Manifest of a class and returns the version value.
   *
   * @param object the object to find version for
   * @return Version value
   */
  public static String getVersion(Object object)
  {
    try
    {
      return getManifestAttribute(object,VERSION_KEY);
    }
    catch (IOException e)
    {
      // A read failure returns null, just as a missing manifest or key does.
      return null;
    }
  }
  /**
   * Finds the Manifest of a class and returns the formatted version value.
   * If the version is 1.2-456-abc the returned value is 1.2.456.
   *
   * @param object the object to find version for
   * @return formatted version value
   */
  public static String getVersionFormatted(Object object)
  {
    try
    {
      String tag=getManifestAttribute(object,VERSION_KEY);
      String version=null;
      if(tag!=null)
      {
        // "1.2-456-abc" becomes "1.2.456". A tag that does not match is returned unchanged,
        // because replaceFirst leaves it as is.
        Pattern p = Pattern.compile("^(\\p{Digit}+\\.\\p{Digit}+)-(\\p{Digit}+).*$");
        Matcher m = p.matcher(tag);
        version=m.replaceFirst("$1.$2");
      }
      return version;
    }
    catch (IOException ignore)
    {
      return null;
    }
  }

  /**
   * Finds the Manifest of an object and returns the requested value. The contents
   * of the Manifest are <code>Key: Value</code>. This method will only work
   * for the main Manifest namespace.
   *
   *@param object to get attribute value for
   *@param key to find
   *@return requested value, or null if no manifest is found
   *@throws IOException on failure reading manifest
   */
  private static String getManifestAttribute(Object object,String key) throws IOException
  {
    // The leading slash resolves from the classpath root. The manifest found first by the class's
    // loader is used, which may not be the one from that class's jar.
    URL url=object.getClass().getResource("/META-INF/MANIFEST.MF");
    if(url==null)
      return null;
    Manifest manifest=new Manifest(url.openStream());
    return manifest.getMainAttributes().getValue(key);
  }
}
