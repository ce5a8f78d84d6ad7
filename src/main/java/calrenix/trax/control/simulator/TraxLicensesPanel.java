/*
 * Shows one LicensePanel per License.InstrumentModule in a scrollable grid four wide, and answers
 * each license request from the state of those panels. The constructor fills the licenses map
 * before it subscribes messageListener to the handler, so every module has a panel when a request
 * arrives. The reply reflects each panel's licensed state at the moment the request is handled.
 */
package calrenix.trax.control.simulator;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import calrenix.tbx.shared.config.License;

/**
 * This class represent the licensed instruments of a TRAX. It observes TraxLicensesMessageHandler.
 */
public class TraxLicensesPanel extends JPanel
{
    private static final long                                                        serialVersionUID = 1023776152258553182L;
    HashMap<License.InstrumentModule, LicensePanel>                                  licenses         = new HashMap<>();
    private TraxLicensesMessageHandler                                               messageHandler;
    private LoggerPanel                                                              loggerPanel;

    public TraxLicensesPanel(TraxLicensesMessageHandler traxLicensesMessageHandler, LoggerPanel loggerPanel)
    {
        messageHandler = traxLicensesMessageHandler;
        this.loggerPanel = loggerPanel;
        BoxLayout boxLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
        setLayout(boxLayout);
        setAlignmentX(LEFT_ALIGNMENT);

        // add as scrollable panel
        JPanel panel = new JPanel();
        JScrollPane listScroller = new JScrollPane();
        listScroller.setAlignmentX(LEFT_ALIGNMENT);
        listScroller.setViewportView(panel);

        // add one license panel per instrument module, four per row
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(4, 4, 4, 4);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0f;
        gbc.anchor = GridBagConstraints.BASELINE;
        // Labels use name(), the declared identifier of the constant. The row wraps when gridx
        // reaches 4, so the fifth module starts row 1 at column 0.
        for (License.InstrumentModule im : License.InstrumentModule.values())
        {
            LicensePanel licensePanel = new LicensePanel(im.name());
            licenses.put(im, licensePanel);
            panel.add(licensePanel, gbc);
            gbc.gridx++;
            if ((gbc.gridx & 3) == 0)
            {
                gbc.gridy++;
                gbc.gridx = 0;
            }
        }

        add(listScroller);

        // messageListener is a field initializer, which runs before this constructor body, so a
        // non-null listener is registered here.
        traxLicensesMessageHandler.addListener(messageListener);
    }

    private MessageReplyListener<License.LicenseReq, License.LicenseReply> messageListener = new MessageReplyListener<License.LicenseReq, License.LicenseReply>()
            {
                @Override
                public void onNewMessage(License.LicenseReq aMessage, License.LicenseReply aReply)
                {
                    loggerPanel.appendLog("License Req ... ");
                    
                    ArrayList<License.InstrumentModule> list = new ArrayList<>();
                    // Walking values() guarantees that a panel exists for each key looked up. The
                    // list becomes a HashSet, so the reply carries the licensed modules in no
                    // particular order, and an empty set when none is licensed.
                    for(License.InstrumentModule im : License.InstrumentModule.values())
                    {
                        LicensePanel licensePanel = licenses.get(im);
                        if(licensePanel.isLicensed())
                            list.add(im);
                    }
                    
                    aReply.setLicensed(new HashSet<>(list));
                }
            };

    interface UpdateLicense
    {
        void update(double value);
    }

    protected void setLicensed(boolean b)
    {
        
    }
}
