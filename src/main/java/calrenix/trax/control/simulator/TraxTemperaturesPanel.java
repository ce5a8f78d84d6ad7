/*
 * Lets the user edit ten simulated temperatures in °C and send them as a status event. The
 * constructor creates ten TemperaturePanel rows in a scrollable column and loads them from the
 * handler's temperature list. The send button reads every row back in Kelvin, builds a
 * twelve-entry list, stores it in the handler and sends the event. sendInfo takes the same path by
 * clicking the button in code.
 */
package calrenix.trax.control.simulator;

import java.awt.ComponentOrientation;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This class represent the System Temperatures of a TRAX. The user can edit simulated temperatures and send them as a
 * status event.
 */
public class TraxTemperaturesPanel extends JPanel
{
    private static final long  serialVersionUID = 1823776152258553188L;
    Double                     transformer250v;
    Double                     transformer800a;
    Double                     hallEffect;
    Double                     transformerPrimary2kv;
    Double                     innerTemp;
    Double                     tbxdcdc;
    Double                     heatsinkPowerModule;
    Double                     switchTrafo;
    Double                     poeTrafo;
    Double                     tbxAmbient;
    private JButton sendButton;

    public TraxTemperaturesPanel(TraxStatusMessageHandler traxStatusMessageHandler, LoggerPanel loggerPanel)
    {
        BoxLayout boxLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
        setLayout(boxLayout);

        // setValue below replaces these initial texts, so the rows show the handler's values
        // rather than these numbers.
        TemperaturePanel transformer250vPanel = new TemperaturePanel("Transformer 250v", "20.0");
        TemperaturePanel transformer800aPanel = new TemperaturePanel("Transformer 800a", "21.0");
        TemperaturePanel hallEffectPanel = new TemperaturePanel("Hall Effect", "22.0");
        TemperaturePanel transformerPrimary2kvPanel = new TemperaturePanel("Transformer Primary 2kv", "23.0");
        TemperaturePanel innerTempPanel = new TemperaturePanel("Inner Temp", "24.0");
        TemperaturePanel tbxdcdcPanel = new TemperaturePanel("tbx dc dc", "25.0");
        TemperaturePanel heatsinkPowerModulePanel = new TemperaturePanel("Heatsink Power Module", "26.0");
        TemperaturePanel switchTrafoPanel = new TemperaturePanel("Switch Trafo", "27.0");
        TemperaturePanel poeTrafoPanel = new TemperaturePanel("PoeTrafo Panel", "28.0");
        TemperaturePanel tbxAmbientPanel = new TemperaturePanel("tbx Ambient Panel", "29.0");

        // add as scrollable panel
        JPanel temperatures = new JPanel();
        BoxLayout boxLayout2 = new BoxLayout(temperatures, BoxLayout.PAGE_AXIS);
        temperatures.setLayout(boxLayout2);
        temperatures.setAlignmentX(LEFT_ALIGNMENT);
        JScrollPane listScroller = new JScrollPane();
        listScroller.setAlignmentX(LEFT_ALIGNMENT);
        listScroller.setViewportView(temperatures);

        temperatures.add(transformer250vPanel);
        temperatures.add(transformer800aPanel);
        temperatures.add(hallEffectPanel);
        temperatures.add(transformerPrimary2kvPanel);
        temperatures.add(innerTempPanel);
        temperatures.add(tbxdcdcPanel);
        temperatures.add(heatsinkPowerModulePanel);
        temperatures.add(switchTrafoPanel);
        temperatures.add(poeTrafoPanel);
        temperatures.add(tbxAmbientPanel);

        // indices 8 and 9 are not shown
        List<Double> temperaturesList = traxStatusMessageHandler.getTemperatures();
        // The list needs at least twelve entries, or get(11) throws IndexOutOfBoundsException. The
        // mapping of rows to indices here must match the one used when sending.
        transformer250vPanel.setValue(temperaturesList.get(0));
        transformer800aPanel.setValue(temperaturesList.get(1));
        hallEffectPanel.setValue(temperaturesList.get(2));
        transformerPrimary2kvPanel.setValue(temperaturesList.get(3));
        innerTempPanel.setValue(temperaturesList.get(4));
        tbxdcdcPanel.setValue(temperaturesList.get(5));
        heatsinkPowerModulePanel.setValue(temperaturesList.get(6));
        switchTrafoPanel.setValue(temperaturesList.get(7));
        poeTrafoPanel.setValue(temperaturesList.get(10));
        tbxAmbientPanel.setValue(temperaturesList.get(11));

        add(listScroller);
        listScroller.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        sendButton = new JButton("Send temperatures");
        sendButton.setHorizontalAlignment(JButton.CENTER);
        sendButton.addActionListener(e -> {
            // The whole list is built before the handler is touched, so if a field is non-numeric,
            // getValue throws and nothing is stored or sent.
            List<Double> temps = new ArrayList<>();
            temps.add(transformer250vPanel.getValue());
            temps.add(transformer800aPanel.getValue());
            temps.add(hallEffectPanel.getValue());
            temps.add(transformerPrimary2kvPanel.getValue());
            temps.add(innerTempPanel.getValue());
            temps.add(tbxdcdcPanel.getValue());
            temps.add(heatsinkPowerModulePanel.getValue());
            temps.add(switchTrafoPanel.getValue());
            // The nulls hold positions 8 and 9, so the last two rows land at indices 10 and 11,
            // where the constructor read them. Any earlier values at 8 and 9 are replaced by null.
            temps.add(null);
            temps.add(null);
            temps.add(poeTrafoPanel.getValue());
            temps.add(tbxAmbientPanel.getValue());
            // Values lose precision through the one-decimal display: a stored 25.37 °C appears as
            // "25.4" and is stored back as 25.4 °C converted to Kelvin.
            traxStatusMessageHandler.setTemperatures(temps);
            traxStatusMessageHandler.sendEvent();
            loggerPanel.appendLog("Sent temperatures ... ");
        });
        add(sendButton);
    }

    public void sendInfo()
    {
        // doClick fires the button's action listener, so the same parsing, storing, sending and
        // logging happen as for a user click.
        sendButton.doClick();
    }

    interface UpdateTemperature
    {
        void update(double value);
    }
}
