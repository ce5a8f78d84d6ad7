/*
 * Provides a shared, read-only event log: a scrolling text area of 30 rows by 80 columns with a
 * Clear button. The simulator panels fill it through appendLog.
 */
package calrenix.trax.control.simulator;

import java.text.SimpleDateFormat;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class LoggerPanel extends JPanel
{
   private static final long serialVersionUID = 8632447038046239396L;
   private static final int TEXT_WIDTH = 80;
   private static final int TEXT_HEIGHT = 30;
   private JTextArea eventLog = new JTextArea(TEXT_HEIGHT, TEXT_WIDTH);
   
   public LoggerPanel()
   {
      this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      JScrollPane scrollLogTextArea = new JScrollPane(eventLog);
      JButton clearButton = new JButton("Clear");
      
      eventLog.setEditable(false);
      
      clearButton.addActionListener(e -> eventLog.setText(""));
      
      this.add(scrollLogTextArea);
      this.add(clearButton);
   }
   
   /**
    * The method is synchronized on the panel so that concurrent appends cannot interleave. Each
    * line gets a prefix of hours, minutes, seconds and milliseconds, then a space and the text.
    */
   public synchronized void appendLog(String str)
   {
      // A new formatter is made on each call because SimpleDateFormat instances hold mutable
      // state.
      SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss.SSS");
      eventLog.append(timeFormatter.format(System.currentTimeMillis()));
      eventLog.append(" ");
      eventLog.append(str);
      eventLog.append(System.lineSeparator());
      
      // Moving the caret to the end keeps the newest line scrolled into view.
      eventLog.setCaretPosition(eventLog.getDocument().getLength());
   }
}
