package calrenix.tbx.shared.dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple type that holds the jump point times an OLTC analyzer
 * finds in a recording.
 *
 * The class uses an ArrayList with four points, kept in ascending order.
 */
public class OltcJumpPoints
{
    private ArrayList<Integer> times;

    /**
     * Sorts the caller's list in place and keeps that same list, so the caller sees the new order.
     * The size check runs only when assertions are enabled.
     */
    public OltcJumpPoints(ArrayList<Integer> times) {
        assert(times.size() == 4);
        Collections.sort(times);
        this.times = times;
    }

    // return the time for a running number
    public int getTime(int poitNumber) {
        return this.times.get(poitNumber);
    }

    public List<Integer> getTimes() {
        return times;
    }
}
