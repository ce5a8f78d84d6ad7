package calrenix.tbx.shared;

/**
 * The JSNI body is JavaScript, so escape only runs in GWT-compiled client code. For example,
 * "a.b(c)" becomes "a\.b\(c\)", so the text matches only itself when it is built into a RegExp.
 */
public class RegExpHelper
{
    /**
     * Escapes all sensitive regular expression characters.
     *
     * @param txt The text to escape
     * @return The escaped expression
     */
    public static native String escape(String txt)/*-{
           return txt.replace(/([.*+?^=!:${}()|\[\]\/\\])/g, "\\$1");
       }-*/;
}
