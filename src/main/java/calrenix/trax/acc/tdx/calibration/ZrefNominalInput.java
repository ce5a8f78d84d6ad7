/*
 * Asks the user for the Zref nominal value, on the console when there is no display and in a
 * dialog otherwise, offering the previous value as the default.
 */
package calrenix.trax.acc.tdx.calibration;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * Helper class for the Zref nominal value input
 */
public class ZrefNominalInput {

    public static double readZRefNominal(double oldValue) throws Exception {
        String value;
        if (GraphicsEnvironment.isHeadless()) {
            System.out.println("Enter Zref nominal value " + "[" + oldValue + "]:");
            value = System.console().readLine();
        } else {
            value = JOptionPane.showInputDialog("Enter Zref nominal value", oldValue);
        }
        if (value == null) {
            throw new Exception("No Zref nominal value entered");
        }
        value = value.trim();
        // A blank answer keeps the old value, unless it is 0.0, which counts as no value set.
        if (value.isEmpty()) {
            if (oldValue == 0.0) {
                throw new Exception("Missing Zref nominal value");
            }
            return oldValue;
        }
        return Double.parseDouble(value);
    }

}
