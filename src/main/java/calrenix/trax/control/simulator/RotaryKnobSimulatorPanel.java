/*
 * Lets the mouse stand in for the TRAX rotary knob. Wheel turns and middle-button presses on a
 * read-only text area are logged and forwarded to the RotaryKnobMessageHandler as turn, press and
 * release calls. Input is forwarded only while the Enabled box is ticked, and within this class
 * that box is set only by incoming rotary knob messages. The three listener fields are assigned by
 * their initializers before the constructor body runs, so the constructor can attach them to the
 * text area and the handler.
 */
package calrenix.trax.control.simulator;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import calrenix.tbx.shared.rotaryknob.RotaryKnobMessage;

/**
 * User interface for simulating the rotary knob.
 */
class RotaryKnobSimulatorPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private static final int TEXT_WIDTH = 80;
    private static final int TEXT_HEIGHT = 30;
    private final RotaryKnobMessageHandler rotaryKnobMessageHandler;
    private JTextArea knobArea = new JTextArea(TEXT_HEIGHT, TEXT_WIDTH);
    private JCheckBox enabledCheckBox = new JCheckBox("Enabled");
    private LoggerPanel loggerPanel;
    
    /**
     * Create new
     * @param aRotaryKnobMessageHandler Handling rotary knob messages. Required.
     * @param aLoggerPanel Logger panel. Required.
     */
    RotaryKnobSimulatorPanel(RotaryKnobMessageHandler aRotaryKnobMessageHandler, LoggerPanel aLoggerPanel) {
        rotaryKnobMessageHandler = aRotaryKnobMessageHandler;
        loggerPanel = aLoggerPanel;

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(enabledCheckBox);
        // Disabled so the user cannot toggle it. Its ticked state comes only from incoming
        // messages and gates all mouse forwarding.
        enabledCheckBox.setEnabled(false);
        
        add(buttonPanel);
        knobArea.setEditable(false);
        knobArea.append("Use mouse-wheel to simulate TRAX-rotary-knob rotation function.\n");
        knobArea.append("Use mouse-middle click to simulate TRAX-rotary-knob-button clicking function.\n");
        add(knobArea);
        knobArea.addMouseListener(mouseListener);
        knobArea.addMouseWheelListener(mouseWheelListener);
        // Subscribes to knob messages so the Enabled box follows the enabled state that each
        // message carries.
        rotaryKnobMessageHandler.addListener(rotaryKnobMessageListener);
    }

    /**
     * Listener for when a new rotary knob message arrives.
     */
    MessageListener<RotaryKnobMessage> rotaryKnobMessageListener = new MessageListener<RotaryKnobMessage>() {
        @Override
        public void onNewMessage(RotaryKnobMessage msg) {
            loggerPanel.appendLog("RotaryKnob:Enabled ... " + msg.isEnabled());
            enabledCheckBox.setSelected(msg.isEnabled());
        }
    };
    
    /**
     * Handle mouse wheel messages.
     */
    MouseWheelListener mouseWheelListener = new MouseWheelListener() {
        @Override
        public void mouseWheelMoved(MouseWheelEvent e) {
            // A negative rotation, meaning the wheel moved away from the user, maps to a turn of
            // +1. Zero or positive maps to -1, so a rotation of 3 still sends one -1 step and its
            // size appears only in the log.
            int wheelRotation = e.getWheelRotation();
            if (enabledCheckBox.isSelected()) {
                if (wheelRotation < 0) {
                    loggerPanel.appendLog("RotaryKnob:Up... " + wheelRotation);
                    rotaryKnobMessageHandler.setTurn(1);

                } else {
                    loggerPanel.appendLog("RotaryKnob:Down... " + wheelRotation);
                    rotaryKnobMessageHandler.setTurn(-1);

                }
            }
        }
    };

    /**
     * Handle mouse messages.
     */
    MouseListener mouseListener = new MouseListener() {

        @Override
        public void mouseReleased(MouseEvent e) {
            if (enabledCheckBox.isSelected()) {
                // Only the middle button, BUTTON2, counts here. Left and right releases are
                // ignored.
                if (e.getButton() == MouseEvent.BUTTON2) {
                    loggerPanel.appendLog("RotaryKnob:Released... ");
                    rotaryKnobMessageHandler.setReleased(true);
                }
            }
        }

        @Override
        public void mousePressed(MouseEvent e) {
            if (enabledCheckBox.isSelected()) {
                if (e.getButton() == MouseEvent.BUTTON2) {
                    loggerPanel.appendLog("RotaryKnob:Pressed... ");
                    // Press and release go out as separate calls, one per mouse event, rather than
                    // as a single click.
                    rotaryKnobMessageHandler.setPressed(true);
                }
            }
        }

        @Override
        public void mouseExited(MouseEvent e) {

        }

        @Override
        public void mouseEntered(MouseEvent e) {

        }

        @Override
        public void mouseClicked(MouseEvent e) {

        }
    };
}
