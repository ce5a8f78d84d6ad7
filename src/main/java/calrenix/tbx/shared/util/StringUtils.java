/*
 * String helpers that join lists or array slices with a separator, pad text to a width, and encode
 * an AutoBean-backed object to its payload text.
 */
package calrenix.tbx.shared.util;

import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.google.web.bindery.autobean.shared.AutoBeanUtils;

import java.util.List;

public class StringUtils {

  /**
   * Character 160 is the Unicode no-break space.
   */
  public static final String NON_BREAKING_SPACE = Character.toString((char) 160);

  public static String join(List<String> strings, String sep) {
    StringBuffer buff = new StringBuffer();
    boolean firstEntry = true;
    for (String s : strings) {
      if (!firstEntry) {
        buff.append(sep);
      }
      buff.append(s);
      firstEntry = false;
    }
    return buff.toString();
  }

  public static String join(String[] strings, String separator) {
    return join(strings, separator, 0, strings.length);
  }

  public static String join(String[] strings,
                            String separator, int index, int count) {
    String retValue = "";
    // count is clamped to the end of the array. For example, index 1 and count 5 on a 3-element
    // array give lastIndex 2, so elements 1 and 2 are joined with one separator between them.
    int lastIndex = index + count - 1;

    if (lastIndex >= strings.length) {
      lastIndex = strings.length - 1;
    }

    for (int i = index; i < lastIndex + 1; i++) {
      retValue += strings[i];
      if (i < lastIndex) {
        retValue += separator;
      }
    }

    return retValue;
  }
  public static <T> String stringify(T t) {
    // Works only for objects backed by an AutoBean; AutoBeanCodex encodes the bean, and getPayload
    // returns the encoded text.
    AutoBean<T> bean = AutoBeanUtils.getAutoBean(t);
    return AutoBeanCodex.encode(bean).getPayload();
  }

  public static String leftPad(int n, String padChar, int len) {
    assert n >= 0;
    return leftPad("" + n, padChar, len);
  }

  /**
   * The string is never truncated: when it is already len or longer, the loop runs zero times. For
   * example, leftPad("7", "0", 3) returns "007".
   */
  public static String leftPad(String str, String padChar, int len) {
    int strLength = str.length();
    String retStr = "";
    for(int i = 0; i < len - strLength; i++)
      retStr += padChar;
    retStr += str;
    return retStr;
  }

  public static String rightPad(String str, String padChar, int len) {
    int strLength = str.length();
    String retStr = "";
    // The number of pad copies is len minus the string length, so a padChar longer than one
    // character makes the result exceed len.
    for(int i = 0; i < len - strLength; i++)
      retStr += padChar;
    retStr = str + retStr;
    return retStr;
  }
}
