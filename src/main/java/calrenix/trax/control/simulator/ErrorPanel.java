/*
 * Lets the user pick any TraxError.Error value and send it inside a Demag2, WRM or TDX event. Each
 * button reads the current list selection and fills a fresh event from MessageFactory. It then
 * logs the error's name, code and caption and sends the event through the server obtained from the
 * shared TraxStatusMessageHandler.
 */
package calrenix.trax.control.simulator;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import calrenix.tbx.shared.acc.tdx.TdxEvent;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.test.demag2.Demag2Event;
import calrenix.tbx.shared.test.wrm.WrmEvent;
import calrenix.trax.common.message.MessageFactory;

public class ErrorPanel extends JPanel
{
   private static final long serialVersionUID = 1823776152258553188L;
   
   public ErrorPanel(TraxStatusMessageHandler traxStatus, LoggerPanel loggerPanel)
   {
      this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      
      // The list holds every enum constant in declaration order. If several entries are selected,
      // getSelectedValue returns the one with the lowest index.
      JList<TraxError.Error> errorList = new JList<>(TraxError.Error.values());
      JScrollPane listScroller = new JScrollPane();
      listScroller.setViewportView(errorList);
      errorList.setLayoutOrientation(JList.VERTICAL);
      
      JButton sendDemag2Button = new JButton("Send Demag2 event");
      sendDemag2Button.setHorizontalAlignment(JButton.CENTER);
      sendDemag2Button.addActionListener(e -> 
      {
         TraxError.Error error = errorList.getSelectedValue();
         // With no selection the click does nothing: no event is sent and no line is logged.
         if (error == null)
         {
            return;
         }
         Demag2Event event = MessageFactory.Factory.demag2Event().as();
         event.setStatus(error);
         // The line is logged before the send, so it appears even if sendEvent throws.
         loggerPanel.appendLog("" + error + ", " + error.code + ", " + error.caption);
         traxStatus.getServer().sendEvent(event, Demag2Event.class);
      });
      
      JButton sendWrmButton = new JButton("Send WRM event");
      sendWrmButton.setHorizontalAlignment(JButton.CENTER);
      sendWrmButton.addActionListener(e -> 
      {
         TraxError.Error error = errorList.getSelectedValue();
         if (error == null)
         {
            return;
         }
         WrmEvent event = MessageFactory.Factory.wrmEvent().as();
         event.setStatus(error);
         loggerPanel.appendLog("" + error + ", " + error.code + ", " + error.caption);
         traxStatus.getServer().sendEvent(event, WrmEvent.class);
      });
      
      JButton sendTdxButton = new JButton("Send TDX event");
      sendTdxButton.setHorizontalAlignment(JButton.CENTER);
      sendTdxButton.addActionListener(e -> 
      {
         TraxError.Error error = errorList.getSelectedValue();
         if (error == null)
         {
            return;
         }
         TdxEvent event = MessageFactory.Factory.tdxEvent().as();
         // A TDX event also needs an event type, so ERROR is set before the error is attached.
         // Demag2 and WRM events only take the error as their status.
         event.setEventType(TdxEvent.EventType.ERROR);
         event.setError(error);
         loggerPanel.appendLog("" + error + ", " + error.code + ", " + error.caption);
         traxStatus.getServer().sendEvent(event, TdxEvent.class);
      });
      
      JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
      
      buttonPanel.add(sendDemag2Button);
      buttonPanel.add(sendWrmButton);
      buttonPanel.add(sendTdxButton);
      
      // The vertical BoxLayout set at the top places the list above the row of buttons.
      this.add(listScroller);
      this.add(buttonPanel);
   }
}
