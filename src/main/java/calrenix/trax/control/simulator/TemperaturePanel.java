/*
 * Shows one temperature as a caption beside an editable field that holds degrees Celsius, while
 * callers pass Kelvin. setValue formats a value through toString into the field, and getValue
 * parses the field back to Kelvin, so a value keeps at most one decimal place on the way through.
 */
package calrenix.trax.control.simulator;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import calrenix.tbx.shared.math.Defines;

/**
 * This class represent one TRAX temperature.
 */
public class TemperaturePanel extends JPanel
{
    private static final long serialVersionUID = 7688066259914157455L;
    private JLabel            label            = new JLabel();
    private JTextField        textFiled        = new JTextField();

    public TemperaturePanel(String caption, String initialText)
    {
        label.setText(caption);

        textFiled.setEditable(true);
        textFiled.setEnabled(true);
        textFiled.setText(initialText);
        textFiled.setSize(100, 20);

        setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        // These constraints are reused for both cells, so the insets and weightx set here also
        // apply to the field in column 1.
        gbc.insets = new Insets(0, 40, 4, 40);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0f;

        gbc.anchor = GridBagConstraints.WEST;
        add(label, gbc);

        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.EAST;
        add(textFiled, gbc);
    }

    public Double getValue()
    {
        // Empty or non-numeric text makes Double.parseDouble throw NumberFormatException to the
        // caller.
        return Defines.celsiusToKelvin(Double.parseDouble(textFiled.getText()));
    }

    public static String toString(double value)
    {
        // The English locale fixes the decimal point. With at most one fraction digit, 24.96 °C
        // becomes "25" and 24.94 °C becomes "24.9". On failure the stack trace is printed and an
        // empty string is returned.
        NumberFormat numberFormatter = NumberFormat.getInstance(Locale.ENGLISH);
        numberFormatter.setMaximumFractionDigits(1);
        String s = "";
        try
        {
            s = numberFormatter.format(Defines.kelvinToCelsius(value));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return s;
    }

    public void setValue(double value)
    {
        textFiled.setText(TemperaturePanel.toString(value));
    }
}
