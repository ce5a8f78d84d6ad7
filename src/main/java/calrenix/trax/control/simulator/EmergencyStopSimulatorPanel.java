/*
 * Shows a checkbox that mirrors the emergency-stop flag held by the shared
 * TraxStatusMessageHandler. A user click stores the new flag in that handler, asks the handler to
 * send its event, and logs the change.
 */
package calrenix.trax.control.simulator;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class EmergencyStopSimulatorPanel extends JPanel
{
   private static final long serialVersionUID = -8051082681263486397L;
   private JCheckBox checkBox = new JCheckBox();
   private TraxStatusMessageHandler traxStatusMessageHandler;
   private LoggerPanel loggerPanel;
   
   public EmergencyStopSimulatorPanel(TraxStatusMessageHandler statusMessageHandler, LoggerPanel loggerPanel)
   {
      traxStatusMessageHandler = statusMessageHandler;
      this.loggerPanel = loggerPanel;
      this.add(checkBox);
      checkBox.setText("EmergencyStop");
      
      // The checkbox takes its start value from the handler, and setSelected fires no action
      // event, so nothing is sent here.
      checkBox.setSelected(traxStatusMessageHandler.getEmergencyStop());
      
      checkBox.addActionListener(e -> updateStatus());
   }
   
   private void updateStatus()
   {
      traxStatusMessageHandler.setEmergencyStop(checkBox.isSelected());
      traxStatusMessageHandler.sendEvent();
      loggerPanel.appendLog("EmergencyStop : " + checkBox.isSelected());
   }
}
