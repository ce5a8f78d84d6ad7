/*
 * Shows a checkbox that mirrors the ground-loop flag in the shared TraxStatusMessageHandler. A
 * user click writes the new value to the handler, asks the handler to send its event, and then
 * logs the change.
 */
package calrenix.trax.control.simulator;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class GroundLoopOkSimulatorPanel extends JPanel
{
   private static final long serialVersionUID = 280810667856408556L;
   private JCheckBox checkBox = new JCheckBox();
   private LoggerPanel loggerPanel;
   private TraxStatusMessageHandler traxStatusMessageHandler;
   
   public GroundLoopOkSimulatorPanel(TraxStatusMessageHandler statusMessageHandler, LoggerPanel loggerPanel)
   {
      traxStatusMessageHandler = statusMessageHandler;
      this.loggerPanel = loggerPanel;
      this.add(checkBox);
      checkBox.setText("GroundLoopOk");
      
      checkBox.setSelected(traxStatusMessageHandler.getGroundLoopOk());
      
      checkBox.addActionListener(e -> updateStatus());
   }
   
   private void updateStatus()
   {
      traxStatusMessageHandler.setGroundLoopOk(checkBox.isSelected());
      traxStatusMessageHandler.sendEvent();
      // This produces a log line such as "GroundLoopOk : false", written after the event send has
      // been requested.
      loggerPanel.appendLog("GroundLoopOk : " + checkBox.isSelected());
   }
}
