package calrenix.trax.control.simulator;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Checkbox bound to the interlock2 flag of the shared status handler. Each toggle sends a status
 * event and writes a log line.
 */
public class Interlock2SimulatorPanel extends JPanel
{
   private static final long serialVersionUID = 280810667856408556L;
   private JCheckBox checkBox = new JCheckBox();
   private LoggerPanel loggerPanel;
   private TraxStatusMessageHandler traxStatusMessageHandler;
   
   public Interlock2SimulatorPanel(TraxStatusMessageHandler statusMessageHandler, LoggerPanel loggerPanel)
   {
      traxStatusMessageHandler = statusMessageHandler;
      this.loggerPanel = loggerPanel;
      this.add(checkBox);
      checkBox.setText("Interlock2");
      
      // The box starts from the handler's current value, so it matches the status before any event
      // is sent.
      checkBox.setSelected(traxStatusMessageHandler.getInterlock2());
      
      checkBox.addActionListener(e -> updateStatus());
   }
   
   private void updateStatus()
   {
      // The flag is set before sendEvent so the event carries the new value.
      traxStatusMessageHandler.setInterlock2(checkBox.isSelected());
      traxStatusMessageHandler.sendEvent();
      loggerPanel.appendLog("Interlock2 : " + checkBox.isSelected());
   }
}
