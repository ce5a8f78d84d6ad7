/*
 * Shows a checkbox that mirrors the simulated flag of the shared TraxStatusMessageHandler. A user
 * click updates that flag, requests the handler's event, and logs a line such as
 * "TraxStatusSimulated : true".
 */
package calrenix.trax.control.simulator;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class MainSimulatorPanel extends JPanel
{
   private static final long serialVersionUID = -8051082681263486397L;
   private JCheckBox checkBox = new JCheckBox();
   private TraxStatusMessageHandler traxStatusMessageHandler;
   private LoggerPanel loggerPanel;
   
   public MainSimulatorPanel(TraxStatusMessageHandler statusMessageHandler, LoggerPanel loggerPanel)
   {
      traxStatusMessageHandler = statusMessageHandler;
      this.loggerPanel = loggerPanel;
      this.add(checkBox);
      checkBox.setText("TraxStatusSimulated");
      
      // The checkbox starts from the handler's current value, and setSelected fires no action
      // event, so nothing is sent here.
      checkBox.setSelected(traxStatusMessageHandler.getSimulated());
      
      checkBox.addActionListener(e -> updateStatus());
   }
   
   private void updateStatus()
   {
      traxStatusMessageHandler.setSimulated(checkBox.isSelected());
      traxStatusMessageHandler.sendEvent();
      loggerPanel.appendLog("TraxStatusSimulated : " + checkBox.isSelected());
   }
}
