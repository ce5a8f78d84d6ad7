package calrenix.trax.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Executes a command and returns a list of results
 */
public class Exec
{
  /**
   * Executes the command with arguments 
   * 
   * @param cmdarray array containing the command to call and its arguments.
   * @return String list with the exec output
   * @throws IOException on failure to execute or reading stream */
  public static List<String> exec(String[] cmdarray) throws IOException
  {
    List<String> list = new ArrayList<String>();

    // Only standard output is collected, and the method returns when that stream ends without
    // checking the exit code.
    Process proc = Runtime.getRuntime().exec(cmdarray);

    String line;
    BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));

    // The command line is echoed to standard output before its output is read.
    System.out.print("exec:");
    for (String cmd: cmdarray)
    {
      System.out.print(" " + cmd);
    }
    System.out.println("");

    while ((line=stdInput.readLine())!=null)
    {
      list.add(line);
    }
    return list;
  }

}
