/*
 * Pairs a caption label with an editable text field and holds a system-information handler and a
 * logger in protected fields. sendInfo passes on to the handler's sendSystemInformation, and
 * setInfo is an empty hook.
 */
package calrenix.trax.control.simulator;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class InformationPanel extends JPanel
{
   private static final long serialVersionUID = 7688066259914157455L;
   private JLabel label = new JLabel();
   private JTextField textFiled = new JTextField();
   protected LoggerPanel loggerPanel;
   protected SystemInformationMessageHandler messageHandler;
   
   public InformationPanel(String caption, String initialText, SystemInformationMessageHandler messageHandler, LoggerPanel loggerPanel)
   {
      this.setMinimumSize(new Dimension(200, 100));
      this.messageHandler = messageHandler;
      this.loggerPanel = loggerPanel;
      this.add(label);
      this.label.setText(caption);
      
      this.textFiled.setEditable(true);
      this.textFiled.setEnabled(true);
      this.textFiled.setText(initialText);
      this.add(textFiled);
      
   }
   
   /**
    * This method is protected, so subclasses and other classes in this package can call it.
    */
   protected void sendInfo()
   {
      messageHandler.sendSystemInformation();
   }
   
   public void setInfo()
   {
      
   }

   /**
    * Returns whatever is currently in the field, which starts out as initialText.
    */
   public String getText()
   {
      return textFiled.getText();
   }
}
