package calrenix.trax.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import calrenix.trax.update.shared.SafeFiles;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * A subclass of {@link PropertiesConfiguration} that writes out to disk instantly after each set.
 */
public class UserConfiguration extends PropertiesConfiguration
{
    /**
     * A stream-loaded configuration has no file, so autosave is off and syncToDisk does nothing.
     */
    public UserConfiguration(InputStream is) throws ConfigurationException
    {
        load(is);
    }
    public UserConfiguration(File file) throws ConfigurationException
    {
        super(file);
        // Autosave rewrites the file on each change; setProperty then forces it onto the storage
        // device.
        setAutoSave(true);
    }

    @Override
    public void setProperty(String key, Object value)
    {
        super.setProperty(key, value);
        // A failed sync is only printed, and the new value stays set in memory.
        syncToDisk();
    }

  private void syncToDisk()
  {
    File file=getFile();
    if(file!=null)
    {
      Path path=file.toPath();
      try
      {
        SafeFiles.force(path,true);
      }
      catch (IOException e)
      {
        System.out.println("Failed synchronizing "+file.getAbsolutePath()+" to disk!");
        e.printStackTrace();
      }
    }
  }

  /**
   * Returns a set of unique key parts based on a prefix and a separator character
   *
   * @param prefix to search for keys
   * @param delimiter to split key
   * @return a set of unique Strings
   */
  public Set<String> getSubKeys(String prefix,char delimiter)
  {
    Configuration subs=subset(prefix);
    Iterator<String> keys=subs.getKeys();
    // TreeSet keeps the result sorted and drops duplicate first parts.
    Set<String> keySet=new TreeSet<>();
    while(keys.hasNext())
    {
      String key=keys.next();
      // if the key contains the delimiter then split and return the first part
      String[] parts=(key.contains(""+delimiter)?key.split("["+delimiter+"]"):new String[] {key});
      // Splitting a key made only of delimiters, such as ".", gives an empty array, so it adds
      // nothing.
      if(parts.length>0)
        keySet.add(parts[0]);
    }
    return keySet;
  }
}
