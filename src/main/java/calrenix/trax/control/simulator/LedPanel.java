/*
 * Draws an LED as a caption label whose background colour only shows when the label is opaque, so
 * the opacity flag is the on/off state. A Swing Timer can flip that flag again and again to make
 * the LED blink.
 */
package calrenix.trax.control.simulator;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

public class LedPanel extends JPanel
{
   private static final long serialVersionUID = 7688066259914157455L;
   private JLabel label = new JLabel();
   private int interval = 0;
   private Timer blinkTimer = null;
   
   public LedPanel(String caption)
   {
      this.label.setText(caption);
      
      // The LED starts green and off. setInterval(0) has nothing to stop here because blinkTimer
      // is still null.
      this.setColor(Color.green);
      this.setOnOff(false);
      this.setInterval(0);
      
      this.add(label);
   }
   public Color getColor()
   {
      return label.getBackground();
   }
   
   public void setColor(Color color)
   {
      label.setBackground(color);
   }
   
   public void setOnOff(boolean value)
   {
      label.setOpaque(value);
      label.repaint();
   }
   
   public boolean isOn()
   {
      return label.isOpaque();
   }
   
   // Intervals above 300 ms start or retune blinking; anything else stops it
   public void setInterval(int value)
   {
      // Values of 300 or less, including 0 and negatives, reset interval to 0 and discard the
      // timer. The LED then stays in whatever state the last toggle left it. For example,
      // setInterval(500) toggles every 500 ms, which is one full on-off cycle per second.
      if (value > 300)
      {
        
         this.interval = value;
         if ((blinkTimer != null) && (blinkTimer.isRunning()))
         {
            
            blinkTimer.setDelay(value);
         } else
         {
            // The initial delay equals interval, so the first toggle comes one interval after
            // start.
            blinkTimer = new Timer(interval, new ActionListener()
            {
               @Override
               public void actionPerformed(ActionEvent e)
               {
                  setOnOff(!isOn());
               }
            });
            
            blinkTimer.start();
         }
      } else
      {
         this.interval = 0;
         if (blinkTimer != null)
         {
            blinkTimer.stop();
            blinkTimer = null;
         }
      }
   }

   public int getInterval()
   {
      return interval;
   }
}
