/*
 * Provides the TDX tab, which feeds the TdxMessageHandler either from real hardware found through
 * zero-conf discovery or from the shared TdxSimulator filled from the text fields. Ticking Use HW
 * clears the handler's interface, starts discovery with a TdxBrokerBase whose callbacks install or
 * clear the client, and locks the Connected box. With Use HW cleared, ticking Connected copies the
 * fields into the simulator, installs it, sends one event and starts a repeating timer that pushes
 * the temperature. Unticking Connected detaches the simulator and stops that timer.
 */
package calrenix.trax.control.simulator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.sql.Date;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;

import calrenix.tbx.shared.math.Defines;
import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TdxBrokerBase;
import calrenix.trax.acc.tdx.TdxClient;
import calrenix.trax.common.Log;
import calrenix.trax.common.acc.TdxMessageHandler;

/**
 * User interface simulating a TDX.
 */
class TdxSimulatorPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private static final int TEXT_WIDTH = 80;
    private static final int TEXT_HEIGHT = 30;
    private final TdxMessageHandler tdxMessageHandler;
    private JCheckBox hwCheckBox = new JCheckBox("Use HW");
    private JCheckBox connectedCheckBox = new JCheckBox("Connected");
    private JTextArea tdxLog = new JTextArea(TEXT_HEIGHT, TEXT_WIDTH);
    private LoggerPanel loggerPanel;
    private JTextField tdxVersionBox;
    private JTextField tdxSerialBox;
    private JTextField tdxCalibrationDateBox;
    private JTextField tdxTemperatureBox;
    /**
     * Exists only while the simulated TDX is connected. It is set back to null on disconnect.
     */
    private javax.swing.Timer tempTimer;

    /**
     * Create new.
     * 
     * @param tdxMessageHandler
     *            Used to send/receive TDX messages. Required.
     * @param loggerPanel
     *            Log panel. Required.
     */
    TdxSimulatorPanel(TdxMessageHandler tdxMessageHandler, LoggerPanel loggerPanel) {
        this.tdxMessageHandler = tdxMessageHandler;
        this.loggerPanel = loggerPanel;

        // Each create method assigns its text-field member, and createConnectionPanel also sets
        // this tab's layout, so these calls run before any listener that reads those fields is
        // attached.
        JPanel tdxConnectionPanel = createConnectionPanel();
        JPanel tdxVersionPanel = createVersionPanel();
        JPanel tdxSerialPanel = createSerialPanel();
        JPanel tdxCalibrationDatePanel = createCalibrationPanel();
        JPanel tdxTemperaturePanel = createTemperaturePanel();
        JPanel tdxInfoPanel = new JPanel();
        tdxInfoPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(4, 4, 4, 4);
        // All five sub-panels go in row 0, one column each, left-aligned.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        tdxInfoPanel.setMinimumSize(new Dimension(200, 100));

        gbc.anchor = GridBagConstraints.WEST;
        tdxInfoPanel.add(tdxConnectionPanel, gbc);
        gbc.gridx++;
        tdxInfoPanel.add(tdxVersionPanel, gbc);
        gbc.gridx++;
        tdxInfoPanel.add(tdxSerialPanel, gbc);
        gbc.gridx++;
        tdxInfoPanel.add(tdxCalibrationDatePanel, gbc);
        gbc.gridx++;
        tdxInfoPanel.add(tdxTemperaturePanel, gbc);
        gbc.gridx++;
        add(tdxInfoPanel);

        JScrollPane scrollTextArea = new JScrollPane(tdxLog);

        tdxLog.setEditable(false);

        add(scrollTextArea);

        JButton clearButton = new JButton("Clear");
        add(clearButton);
        clearButton.addActionListener((e) -> tdxLog.setText(""));

        hwCheckBox.addActionListener((e) -> {
            updateHwCheckBox();
        });

        connectedCheckBox.addActionListener((e) -> {
            updateConnectedCheckBox();
        });

        // Starts in the hardware-disconnected state. The handler's interface is cleared, Use HW
        // turns orange and the log records a disconnect.
        updateHwConnected(null);
    }

    protected JPanel createTemperaturePanel() {
        JPanel tdxTemperaturePanel = new JPanel();
        tdxTemperaturePanel.setMinimumSize(new Dimension(200, 100));
        tdxTemperaturePanel.add(new JLabel("Temperature"));
        // Seeded from the simulator's stored kelvin value via TemperaturePanel.toString. The timer
        // below parses whatever text is here as Celsius.
        tdxTemperatureBox = new JTextField(TemperaturePanel.toString(TdxSimulator.get().getTemperature()), 4);
        tdxTemperaturePanel.add(tdxTemperatureBox);
        return tdxTemperaturePanel;
    }

    protected JPanel createCalibrationPanel() {
        JPanel tdxCalibrationDatePanel = new JPanel();
        tdxCalibrationDatePanel.setMinimumSize(new Dimension(200, 100));
        tdxCalibrationDatePanel.add(new JLabel("Calibration Date"));
        // java.sql.Date.toString gives yyyy-mm-dd text, the form that Date.valueOf parses back on
        // connect. The initial value comes from the simulator's calibration date, which starts at
        // 0.
        tdxCalibrationDateBox = new JTextField(new Date(TdxSimulator.get().getCalibrationDate()).toString(), 7);
        tdxCalibrationDatePanel.add(tdxCalibrationDateBox);
        return tdxCalibrationDatePanel;
    }

    protected JPanel createSerialPanel() {
        JPanel tdxSerialPanel = new JPanel();
        tdxSerialPanel.setMinimumSize(new Dimension(200, 100));
        tdxSerialPanel.add(new JLabel("Serial"));
        tdxSerialBox = new JTextField(TdxSimulator.get().getSerial(), 4);
        tdxSerialPanel.add(tdxSerialBox);

        return tdxSerialPanel;
    }

    protected JPanel createVersionPanel() {
        JPanel tdxVersionPanel = new JPanel();
        tdxVersionPanel.setMinimumSize(new Dimension(200, 100));
        tdxVersionPanel.add(new JLabel("Version"));
        tdxVersionBox = new JTextField(TdxSimulator.get().getVersion(), 4);
        tdxVersionPanel.add(tdxVersionBox);

        return tdxVersionPanel;
    }

    protected JPanel createConnectionPanel() {
        // Sets the vertical BoxLayout of the whole tab, not of the connection row.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        JPanel connectionPanel = new JPanel();
        hwCheckBox.setOpaque(true);
        connectionPanel.setMinimumSize(new Dimension(200, 100));
        connectionPanel.add(hwCheckBox);
        connectionPanel.add(connectedCheckBox);

        return connectionPanel;

    }

    /**
     * Runs when Connected is clicked and is synchronized with updateHwCheckBox. It does nothing
     * while Use HW is ticked; otherwise it first shuts down zero-conf discovery.
     */
    private synchronized void updateConnectedCheckBox() {
        Log.log.info("updateConnectedCheckBox ... ");
        if (!hwCheckBox.isSelected()) {
            try {
                AccessoryZeroConfListener.shutdown();
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            if (connectedCheckBox.isSelected()) {
                // An interface that is already present is kept. The simulator is installed only
                // when none is set.
                if (tdxMessageHandler.getTdxInterface() == null) {
                    tdxMessageHandler.setTdxInterface(TdxSimulator.get());
                }
                String version = tdxVersionBox.getText();
                String serial = tdxSerialBox.getText();
                // Date.valueOf accepts only yyyy-[m]m-[d]d and throws IllegalArgumentException
                // otherwise. In that case the simulator is not updated and no event or timer
                // follows.
                long date = Date.valueOf(tdxCalibrationDateBox.getText()).getTime();
                TdxSimulator.get().setVersion(version);
                TdxSimulator.get().setSerial(serial);
                TdxSimulator.get().setCalibrationDate(date);
                tdxMessageHandler.sendEvent();
                loggerPanel.appendLog("TDX Simulator started ..." + version + ", " + serial + ", " + tdxCalibrationDateBox.getText() + ", "
                        + tdxTemperatureBox.getText());
                // A new timer is made only when none is running, so toggling Connected repeatedly
                // does not stack timers. It repeats every 11111 ms on the Swing event thread.
                if (tempTimer == null || !tempTimer.isRunning()) {
                    tempTimer = new Timer(11111, new ActionListener() {

                        @Override
                        public void actionPerformed(ActionEvent e) {
                            // The box is read as Celsius and stored as kelvin before
                            // sendTemperature. Text that is not a number throws
                            // NumberFormatException, and that tick sends nothing.
                            double temp = Defines.celsiusToKelvin(Double.parseDouble(tdxTemperatureBox.getText()));
                            TdxSimulator.get().setTemperature(temp);
                            loggerPanel.appendLog("TDX Send temp ... " + tdxTemperatureBox.getText());
                            tdxMessageHandler.sendTemperature();

                        }
                    });
                    tempTimer.start();
                }

            } else if (tdxMessageHandler.getTdxInterface() != null) {
                loggerPanel.appendLog("TDX Simulator stopped ...");
                tdxMessageHandler.setTdxInterface(null);
                if (tempTimer != null && tempTimer.isRunning()) {
                    tempTimer.stop();
                }
                tempTimer = null;

            }
        }
    }

    private synchronized void updateHwCheckBox() {
        Log.log.info("updateHwCheckBox ... ");
        if (hwCheckBox.isSelected()) {
            loggerPanel.appendLog("Enabling TDX HW");

            // Clears any installed interface before discovery starts, so the handler has no TDX
            // until a hardware client connects.
            tdxMessageHandler.setTdxInterface(null);
            try {
                TdxBrokerBase tdx = new TdxBrokerBase();
                // The broker reports a connected TdxClient or a disconnect. Both paths go through
                // updateHwConnected, which installs the client or clears the interface.
                tdx.setOnConnected(this::updateHwConnected);
                tdx.setDisconnected(() -> updateHwConnected(null));
                AccessoryZeroConfListener.listen(tdx);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Connected is unticked and disabled so the simulator cannot be started while hardware
            // mode is on.
            connectedCheckBox.setSelected(false);
            connectedCheckBox.setEnabled(false);
        } else {
            try {
                AccessoryZeroConfListener.shutdown();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Re-enables Connected. The simulator stays off until the user ticks the box again.
            connectedCheckBox.setEnabled(true);
        }

    }

    /**
     * Also called with null from the constructor. Green marks a live hardware client and orange
     * marks none.
     */
    private void updateHwConnected(TdxClient client) {
        tdxMessageHandler.setTdxInterface(client);
        if (client != null) {
            hwCheckBox.setBackground(Color.GREEN);
            loggerPanel.appendLog("TDX HW connected: " + client.getHost());
        } else {
            hwCheckBox.setBackground(Color.ORANGE);
            loggerPanel.appendLog("TDX HW disconnected");
        }
    }

}
