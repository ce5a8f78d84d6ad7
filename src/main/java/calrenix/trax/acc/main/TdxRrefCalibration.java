/*
 * Calibrates the TDX reference resistor (Rref) from two values the user enters: a DMM voltage
 * reading and the exact calbox resistance. setup collects them from the console when headless or
 * from a Swing dialog otherwise, and stores the resistance in the user properties file as the next
 * default. cal takes a raw measurement on the external reference input and divides it by the DMM
 * voltage. verify repeats the measurement with calibrated data so the two can be compared.
 */
package calrenix.trax.acc.main;

import java.awt.GraphicsEnvironment;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import calrenix.acc.shared.common.ComplexNumber;
import calrenix.acc.shared.tdx.tdxservice.MeasureData;
import calrenix.tbx.shared.test.tandelta.TdxInput;
import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.tdx.TdxClient;
import calrenix.trax.common.UserConfiguration;
import calrenix.trax.common.io.SystemPaths;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.math3.complex.Complex;

public class TdxRrefCalibration
{
    private final TdxClient tdx;
    private static final double SQRT_2 = Math.sqrt(2.0);

    private static final double CALBOX_R_NOMINAL = 10e3;
    /**
     * RMS value of a 5 V peak sine, about 3.536 V; passed as the second argument to parseDouble
     * for the DMM entry.
     */
    private static final double DMM_VOLTAGE_NOMINAL = 5.0 / SQRT_2;

    private static final String RREF_CAL_STR = "TDX Rref calibration";
    private static final String CONNECT_STR = "Connect input signal to External Reference";
    private static final String DMM_VOLTAGE = "DMM voltage";
    private static final String CALBOX_RES = String.format("Calbox R value (nominally %.0f ohm)", CALBOX_R_NOMINAL);

    /**
     * ITIME and FREQ configure tdx.start; MEAS_ITIME is the longer integration time of the
     * measurement itself, all at 55 Hz.
     */
    private static final double ITIME = 0.2;
    private static final double FREQ = 55.0;
    private static final double MEAS_ITIME = 2.0;

    private static final String CALBOX_R_KEY = "calbox.r_10k";
    /**
     * Loaded from trax-acc.properties in the home directory; CALBOX_R_KEY holds the last entered
     * calbox resistance.
     */
    private final UserConfiguration properties = new UserConfiguration(SystemPaths.HOME.resolve("trax-acc.properties").toFile());

    static class RrefInput
    {
        double dmmVoltage;
        double calRValue;
    }

    TdxRrefCalibration(TdxClient tdx) throws IOException, ConfigurationException
    {
        this.tdx = tdx;
    }

    public RrefInput setup() throws Exception
    {
        double oldCalR = properties.getDouble(CALBOX_R_KEY, CALBOX_R_NOMINAL);

        RrefInput rrefInput;
        if (GraphicsEnvironment.isHeadless())
            rrefInput = rrefConsole(oldCalR);
        else
            rrefInput = rrefGui(oldCalR);

        // The entered resistance is written back under CALBOX_R_KEY, so it becomes the default
        // offered next time; the DMM voltage is not stored.
        properties.setProperty(CALBOX_R_KEY, rrefInput.calRValue);

        return rrefInput;
    }

    public double cal(RrefInput rrefInput) throws AccException
    {
        double voltage = measure(rrefInput.calRValue, true);
        // Example: a measured 3.60 V against a DMM reading of 3.536 V gives 3.60 / 3.536 ≈ 1.018.
        double rref = voltage / rrefInput.dmmVoltage;

        System.out.println();
        System.out.println("DMM voltage: " + rrefInput.dmmVoltage + " V");
        System.out.println(CALBOX_RES + ": " + rrefInput.calRValue + " ohm");
        System.out.println("Calibrated Rref: " + rref + " ohm");

        return rref;
    }

    /**
     * Performs a verification measurement after the Rref has been calibrated.
     * 
     * @param rrefInput necessary resistance value
     * @throws AccException
     */
    public void verify(RrefInput rrefInput) throws AccException
    {
        double voltage = measure(rrefInput.calRValue, false);
        System.out.println("TDX voltage after calibration: " + voltage + " V");
    }

    /**
     *
     * @param calRValue - necessary resistance value
     * @param rawMode - pass 'true' for uncalibrated (raw) data, 'false' for calibrated
     * @return returns voltage measurement in Volts
     * @throws AccException
     */
    private double measure(double calRValue, boolean rawMode) throws AccException
    {
        // Restarts acquisition and selects the external reference input before each measurement,
        // so cal and verify measure the same way and differ only in rawMode.
        tdx.start(ITIME, FREQ);
        tdx.setInput(TdxInput.REFIN);

        MeasureData meas = tdx.measure(MEAS_ITIME, FREQ, rawMode);

        ComplexNumber irMeas = meas.IR(0);
        Complex ir = new Complex(irMeas.real(), irMeas.imag());
        // Scales the complex IR value at index 0 by the calbox resistance and converts the
        // magnitude from peak to RMS: a magnitude of 0.0005 times 10000 gives 5, divided by √2
        // gives about 3.536.
        return ir.multiply(calRValue).abs() / SQRT_2;
    }

    private RrefInput rrefConsole(double oldCalR) throws Exception
    {
        RrefInput ret = new RrefInput();

        System.out.println(RREF_CAL_STR);

        System.out.println(CONNECT_STR);
        System.out.println("Enter " + DMM_VOLTAGE + ":");
        // Unlike the resistance below, the DMM entry has no explicit empty-line case; the raw line
        // goes straight to parseDouble with the nominal voltage as its second argument.
        ret.dmmVoltage = TdxCalibration.parseDouble(System.console().readLine(), DMM_VOLTAGE_NOMINAL);

        System.out.println(String.format("Enter %s [%.0f]:", CALBOX_RES, oldCalR));
        String calR = System.console().readLine().trim();
        // An empty line keeps the stored resistance; any other text goes to parseDouble with the
        // nominal 10 kΩ as its second argument.
        if (calR.isEmpty())
            ret.calRValue = oldCalR;
        else
            ret.calRValue = TdxCalibration.parseDouble(calR, CALBOX_R_NOMINAL);

        return ret;
    }

    private RrefInput rrefGui(double oldCalR) throws Exception
    {
        // The frame is never shown; it only owns the dialog and is disposed in the finally block
        // whatever the outcome.
        JFrame frame = new JFrame(RREF_CAL_STR);
        RrefInput ret = new RrefInput();

        JTextField dmmField = new JTextField(10);
        // Prefilled with the stored resistance, so accepting the dialog without editing keeps it.
        JTextField resistanceField = new JTextField(Double.toString(oldCalR), 10);

        JPanel inputPanel = new JPanel();
        inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.PAGE_AXIS));

        JPanel dmmPanel = new JPanel();
        dmmPanel.add(new JLabel(DMM_VOLTAGE));
        dmmPanel.add(dmmField);

        JPanel resPanel = new JPanel();
        resPanel.add(new JLabel(CALBOX_RES));
        resPanel.add(resistanceField);

        inputPanel.add(dmmPanel);
        inputPanel.add(resPanel);

        try
        {
            int result = JOptionPane.showConfirmDialog(frame, inputPanel,
                    CONNECT_STR, JOptionPane.OK_CANCEL_OPTION);

            // Cancelling or closing the dialog ends the whole process with status 1 instead of
            // returning to the caller.
            if (result != JOptionPane.OK_OPTION)
            {
                System.exit(1);
            }

            ret.dmmVoltage = TdxCalibration.parseDouble(dmmField.getText(), DMM_VOLTAGE_NOMINAL);
            ret.calRValue = TdxCalibration.parseDouble(resistanceField.getText(), CALBOX_R_NOMINAL);
        }
        finally
        {
            frame.dispose();
        }

        return ret;
    }
}
