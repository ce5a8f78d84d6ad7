/*
 * Wraps one captioned checkbox used as a license flag. setValue sets it from code without firing
 * action events, and isLicensed reads the current tick.
 */
package calrenix.trax.control.simulator;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class LicensePanel extends JPanel
{
   private static final long serialVersionUID = 7688066259911157455L;
   private JCheckBox checkBox = new JCheckBox();
   
   public LicensePanel(String caption)
   {     
      checkBox.setText(caption);
      this.add(checkBox);
   }
   
   public void setValue(boolean value)
   {
      checkBox.setSelected(value);
   }
   
   public boolean isLicensed()
   {
      return checkBox.isSelected();
   }
}
