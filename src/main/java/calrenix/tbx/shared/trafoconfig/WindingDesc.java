/*
 * Holds one connection, with a from winding, a to winding and a list of windings named as shorts,
 * and renders or parses it in the naming standard of a Standard object. The string constructor
 * splits text such as "1U-2U" at the dash and hands each side to parseWinding. That method returns
 * the terminal and appends any shorts to the shared list. toString rebuilds the text through
 * CoreLeg.windingToString, and the text "Open" sets neither terminal.
 */
package calrenix.tbx.shared.trafoconfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import calrenix.tbx.shared.config.Standard;

public class WindingDesc
{
    private CoreLeg.Winding from, to;

	Standard standard = null;

    private Logger logger = Logger.getLogger("WindingDesc");

    /**
     * Starts empty so the string constructor can append to it. The list-taking constructor
     * replaces it with the caller's own list, which may be null, so later changes the caller makes
     * to that list show up here.
     */
    List<CoreLeg.Winding> shorts = new ArrayList<>();
	Map<CoreLeg.Winding, String> map = null;

    public List<CoreLeg.Winding> getShorts()
    {
        return shorts;
    }

    public boolean hasShorts()
    {
        if (shorts != null && shorts.size() > 0)
            return true;
        return false;
    }

    /**
     * Writes "from-to", or "from-" when only from and shorts are set, or else the one label
     * present. The shorts then follow inside parentheses with no separator. Under IEC with no
     * override map, from HV1, to XV1 and shorts [XV0, HV0] give "1U-2U(2N1N)".
     */
    @Override
    public String toString()
    {
        String ret = "";
        if (getFrom() != null && getTo() != null)
            ret = CoreLeg.windingToString(getFrom(), standard) + "-" + CoreLeg.windingToString(getTo(), standard);
        else if (getFrom() != null && hasShorts())
            ret = CoreLeg.windingToString(getFrom(), standard) + "-";
        else if (getFrom() != null)
            ret = CoreLeg.windingToString(getFrom(), standard);
        else if (getTo() != null)
            ret = CoreLeg.windingToString(getTo(), standard);

        if (hasShorts())
        {
            ret += "(";
            for (CoreLeg.Winding w : shorts)
                ret += CoreLeg.windingToString(w, standard);
            ret += ")";
        }

        return ret;
    }

    public CoreLeg.Winding getFromWinding(){
        return getFrom();
    }

    public CoreLeg.Winding getToWinding(){
        return getTo();
    }

    public WindingDesc(CoreLeg.Winding from, CoreLeg.Winding to, List<CoreLeg.Winding> shorts, Standard standard)
    {
		this.standard = standard;

        setFrom(from);
        setTo(to);
        this.shorts = shorts;
    }

    /**
     * Parses one side of a connection, returns its terminal or null, and appends any shorts to
     * shortList. Text before a "(" is the terminal, and the bracket holds short labels. Without a
     * bracket under IEC, "N" adds HV0 and XV0 and "2.12" adds XV1, HV2 and XV2, and both return
     * null.
     */
    public static CoreLeg.Winding parseWinding(String w, List<CoreLeg.Winding> shortList, Standard standard)
    {
        CoreLeg.Winding res = null;

        // standard is read here, outside the try, so a null standard throws NullPointerException
        // to the caller.
        Logger.getLogger("WindingDesc").fine("parseWinding: " + w + ", " + standard.getStandard());

        try
        {
            if (w.contains("("))
            {
                int in = w.indexOf("(");
                if (in > 0)
                {
                    String t = w.substring(0, in).trim();
                    res = CoreLeg.toEnum(t);
                }

                int beginIndex = in + 1;
                // In the dotted form, a token is three characters when they contain a dot, as in
                // "1.2". Otherwise it is one character, widened to two when the next character is
                // N, as in "2N".
                if (w.contains("."))
                {
                    while (beginIndex < w.length())
                    {
                        int add = w.substring(beginIndex, beginIndex + 3).contains(".") ? 3 : 1;

                        if (add == 1 && w.substring(beginIndex + add, beginIndex + add + 1).contains("N"))
                            add++;

                        String s = w.substring(beginIndex, beginIndex + add);
                        if (!s.contentEquals(")"))
                        {
                            CoreLeg.Winding ws = CoreLeg.toEnum(s);
                            if (ws != null)
                                shortList.add(ws);                    }
                        beginIndex += add;
                    }
                } else if (w.contentEquals("(N1U)"))
                {
                    // Only the exact whole text "(N1U)" reaches here, with nothing before the
                    // bracket; this case and the five after it each add a fixed pair.
                    shortList.add(CoreLeg.Winding.HV1);
                    shortList.add(CoreLeg.Winding.H0X0);
                } else if (w.contentEquals("(N1V)"))
                {
                    shortList.add(CoreLeg.Winding.HV2);
                    shortList.add(CoreLeg.Winding.H0X0);
                } else if (w.contentEquals("(N1W)"))
                {
                    shortList.add(CoreLeg.Winding.HV3);
                    shortList.add(CoreLeg.Winding.H0X0);
                } else if (w.contentEquals("(2UN)"))
                {
                    shortList.add(CoreLeg.Winding.XV1);
                    shortList.add(CoreLeg.Winding.XV0);
                } else if (w.contentEquals("(2VN)"))
                {
                    shortList.add(CoreLeg.Winding.XV2);
                    shortList.add(CoreLeg.Winding.XV0);
                } else if (w.contentEquals("(2WN)"))
                {
                    shortList.add(CoreLeg.Winding.XV3);
                    shortList.add(CoreLeg.Winding.XV0);
                } else
                {
                    // Reads the bracket content in two-character labels with any ")" removed, so
                    // "(H1X1)" yields HV1 and then XV1.
                    while (beginIndex < w.length())
                    {
                        String s = w.substring(beginIndex, beginIndex + 2);
                        if (!s.contentEquals(")"))
                        {
                            s = s.replace(")", "");
                            CoreLeg.Winding ws = CoreLeg.toEnum(s);
                            if (ws != null)
                                shortList.add(ws);
                        }
                        beginIndex += 2;
                    }
                }
            } else if (standard.getStandard() == Standard.Name.IEC)
            {
                switch (w)
                {
                    case "N":
                        shortList.add(CoreLeg.Winding.HV0);
                        shortList.add(CoreLeg.Winding.XV0);
                        break;
                    case "2.12":
                        shortList.add(CoreLeg.Winding.XV1);
                        shortList.add(CoreLeg.Winding.HV2);
                        shortList.add(CoreLeg.Winding.XV2);
                        break;
                    default :
                        res = CoreLeg.toEnum(w);
                        break;
                }
            }
            else
            {
                res = CoreLeg.toEnum(w);
            }
        } catch (Exception ex)
        {
            // The exception is logged and swallowed. Shorts already appended stay in shortList,
            // and res keeps whatever was parsed before the failure.
            Logger.getLogger("WindingDesc").severe("parseWinding, " + w + " failed with " + ex.getMessage());
        }

        return res;
    }

    /**
     * Under IEC, "1U-2N" gives from HV1 and to XV0. Spaces are removed from each side, and both
     * sides share this object's shorts list. A null winding or standard throws inside the try, is
     * logged, and leaves to null.
     */
    public WindingDesc(String winding, Standard standard)
    {
        try
        {
			this.standard = standard;
            if (winding.contentEquals("Open"))
            {
                this.from = null;
                this.to = null;
                return;
            }

            from = null;
            String[] w = winding.split("-");
            if (w.length > 0)
            {
                from = parseWinding(w[0].replace(" ", ""), shorts, standard);
            }
            setFrom(from);

            CoreLeg.Winding to = null;
            if (w.length > 1)
            {
                to = parseWinding(w[1].replace(" ", ""), shorts, standard);
            }
            setTo(to);
        } catch (Exception ex)
        {
            logger.severe("WindingDesc() : " + winding + " failed: " + ex.getMessage());
        }
    }

    public CoreLeg.Winding getFrom()
    {
        return from;
    }

    public void setFrom(CoreLeg.Winding from)
    {
        this.from = from;
    }

    public CoreLeg.Winding getTo()
    {
        return to;
    }

	/**
	 * Returns the label of to alone. to must be non-null, because CoreLeg.windingToString calls
	 * toString() on it.
	 */
	public String getToString()
	{
		return CoreLeg.windingToString(to, standard);
	}

    public void setTo(CoreLeg.Winding to)
    {
        this.to = to;
    }
}
