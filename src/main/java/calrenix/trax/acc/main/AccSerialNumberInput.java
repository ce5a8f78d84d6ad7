/*
 * Prompts for a device serial number, offering the current serial as the default. The prompt
 * appears on the console when no display is available and in a Swing dialog otherwise.
 */
package calrenix.trax.acc.main;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * Helper class for accessories calibration serial number input
 */
class AccSerialNumberInput {

    static String readSerialNumber(String oldSerial) throws Exception {
        String newSerial;
        if (GraphicsEnvironment.isHeadless()) {
            System.out.println("Enter serial number " + "[" + oldSerial + "]:");
            newSerial = System.console().readLine();
        } else {
            newSerial = JOptionPane.showInputDialog("Enter serial number", oldSerial);
        }
        // A null answer (a cancelled dialog or the end of console input) aborts. Blank input keeps
        // the old serial, which must itself be non-empty; for example, old "A1" with input "  "
        // returns "A1".
        if (newSerial == null) {
            throw new Exception("No serial number entered");
        }
        newSerial = newSerial.trim();
        if (newSerial.isEmpty()) {
            if (oldSerial == null || oldSerial.isEmpty()) {
                throw new Exception("Missing serial number");
            } else {
                return oldSerial;
            }
        }
        if (!newSerial.equals(oldSerial)) {
            System.out.println("Serial will be updated: " + oldSerial + " -> " + newSerial);
        }
        return newSerial;
    }

}
