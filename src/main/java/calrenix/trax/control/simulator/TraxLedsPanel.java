/*
 * Displays the LED states of a TRAX as a scrollable grid of LedPanel widgets, one per
 * LedMode.LedEnum constant and four to a row. The constructor builds the grid, fills the leds map
 * and then subscribes messageListener to the handler. Each LedReq updates only the panels it
 * names, and a null message switches every panel off. Panels not named in a request keep their
 * previous state.
 */
package calrenix.trax.control.simulator;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import calrenix.tbx.shared.hwctrl.led.LedMode;
import calrenix.tbx.shared.hwctrl.led.LedMsg;

/**
 * This class represent the LED states of a TRAX. It observes TraxLedsMessageHandler.
 */
public class TraxLedsPanel extends JPanel
{
    private static final long                    serialVersionUID = 1023776152258553188L;

    /**
     * Holds a panel for every LedEnum constant, so any non-null enum in a request finds its panel.
     */
    HashMap<LedMode.LedEnum, LedPanel>           leds             = new HashMap<>();
    private TraxLedsMessageHandler               messageHandler;
    private LoggerPanel                          loggerPanel;

    public TraxLedsPanel(TraxLedsMessageHandler traxLedsMessageHandler, LoggerPanel loggerPanel)
    {
        messageHandler = traxLedsMessageHandler;
        this.loggerPanel = loggerPanel;
        BoxLayout boxLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
        setLayout(boxLayout);
        setAlignmentX(LEFT_ALIGNMENT);

        // add as scrollable panel
        JPanel panel = new JPanel();
        JScrollPane listScroller = new JScrollPane();
        listScroller.setAlignmentX(LEFT_ALIGNMENT);
        listScroller.setViewportView(panel);

        // add one led panel per led, four per row
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(4, 4, 4, 4);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0f;
        gbc.anchor = GridBagConstraints.BASELINE;
        // After the increment gridx runs from 1 to 4, and only 4 has both low bits clear, so the
        // row wraps after every fourth panel. With six LEDs, row 0 holds the first four and row 1
        // holds the last two.
        for (LedMode.LedEnum le : LedMode.LedEnum.values())
        {
            LedPanel ledPanel = new LedPanel(le.toString());
            leds.put(le, ledPanel);
            panel.add(ledPanel, gbc);
            gbc.gridx++;
            if ((gbc.gridx & 3) == 0)
            {
                gbc.gridy++;
                gbc.gridx = 0;
            }
        }

        add(listScroller);

        // messageListener is a field initializer, which runs before this constructor body, so the
        // listener registered here is already non-null.
        traxLedsMessageHandler.addListener(messageListener);
    }

    private MessageListener<LedMsg.LedReq> messageListener = new MessageListener<LedMsg.LedReq>()
                                                           {
                                                               @Override
                                                               public void onNewMessage(LedMsg.LedReq msg)
                                                               {
                                                                   // null means all leds are switched off
                                                                   if (msg == null)
                                                                   {
                                                                       // Both the on state and the blink interval are reset
                                                                       // on every panel, whatever the LEDs last requested.
                                                                       for (LedPanel ledPanel : leds.values())
                                                                       {
                                                                           ledPanel.setOnOff(false);
                                                                           ledPanel.setInterval(0);
                                                                       }
                                                                       return;
                                                                   }
                                                                   // Only the LEDs listed in the request are touched.
                                                                   // An empty list changes nothing and logs nothing.
                                                                   for (LedMode ledMode : msg.getLeds())
                                                                   {
                                                                       LedPanel ledPanel = leds.get(ledMode
                                                                               .getLedEnum());
                                                                       // The colour is set to red on every update, whatever
                                                                       // the request contains. The on state and blink value
                                                                       // are then copied from the LedMode, and the change
                                                                       // is logged.
                                                                       ledPanel.setColor(Color.red);
                                                                       ledPanel.setOnOff(ledMode.isOn());
                                                                       ledPanel.setInterval(ledMode.getBlink());
                                                                       loggerPanel.appendLog("Led ... "
                                                                               + ledMode.getLedEnum() + " : "
                                                                               + ledMode.getBlink() + ", "
                                                                               + (ledMode.isOn() ? "On" : "Off"));
                                                                   }
                                                               }
                                                           };

    interface UpdateLed
    {
        void update(double value);
    }
}
