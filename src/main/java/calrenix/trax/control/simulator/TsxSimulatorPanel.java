/*
 * Swing panel that switches a TsxMessageHandler's TSX link between real hardware, found through
 * zero-config discovery, and the shared TsxSimulator. Three checkboxes all lead to updateStatus,
 * which installs or clears the handler's interface from their current states. The serial and
 * version fields are copied into the simulator when it gets connected. Relay reports from the
 * simulator are added with a timestamp to a read-only text area. Hardware connect and disconnect
 * events recolour the hardware checkbox and are written to the logger panel.
 */
package calrenix.trax.control.simulator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;
import java.text.SimpleDateFormat;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TsxBrokerBase;
import calrenix.trax.acc.tsx.TsxClient;
import calrenix.trax.common.acc.TsxInterface;
import calrenix.trax.common.acc.TsxMessageHandler;

class TsxSimulatorPanel extends JPanel {
	private static final long serialVersionUID = 2L;

	private static final int TEXT_WIDTH = 80;
	private static final int TEXT_HEIGHT = 30;

	private final TsxMessageHandler tsxMessageHandler;
	private JCheckBox hwCheckBox = new JCheckBox("Use HW");
	private JCheckBox connectedCheckBox = new JCheckBox("Connected");
	private JCheckBox dischargingCheckBox = new JCheckBox("Discharging");
	/**
	 * Holds relay setup reports; its size is given in rows and columns, not pixels.
	 */
	private JTextArea tsxLog = new JTextArea(TEXT_HEIGHT, TEXT_WIDTH);
	private LoggerPanel loggerPanel;
	private JTextField tsxSerialBox;
	private JTextField tsxVersionBox;
	
	TsxSimulatorPanel(TsxMessageHandler tsxMessageHandler, LoggerPanel loggerPanel) {
		this.tsxMessageHandler = tsxMessageHandler;
		this.loggerPanel = loggerPanel;

		// createConnectionPanel also gives this panel its vertical BoxLayout, so the info row, log
		// area and Clear button stack top to bottom.
		JPanel tsxConnectionPanel = createConnectionPanel();
		JPanel tsxVersionPanel = createVersionPanel();
		JPanel tsxSerialPanel = createSerialPanel();
		
		JPanel tsxInfoPanel = new JPanel();
		tsxInfoPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets=new Insets(4, 4, 4, 4);
		gbc.gridx=0;
		gbc.gridy=0;
		gbc.weightx=1.0;

		tsxInfoPanel.setMinimumSize(new Dimension(200, 100));
		gbc.anchor=GridBagConstraints.WEST;
		tsxInfoPanel.add(tsxConnectionPanel, gbc);
		gbc.gridx++;
		tsxInfoPanel.add(tsxVersionPanel, gbc);
		gbc.gridx++;
		tsxInfoPanel.add(tsxSerialPanel, gbc);
		gbc.gridx++;
		add(tsxInfoPanel);

		JScrollPane scrollTextArea = new JScrollPane(tsxLog);
		tsxLog.setEditable(false);
		add(scrollTextArea);
		
		JButton clearButton = new JButton("Clear");
		add(clearButton);
		clearButton.addActionListener(e -> tsxLog.setText(""));
		
		hwCheckBox.addActionListener(e -> updateStatus());
		connectedCheckBox.addActionListener(e -> updateStatus());
		dischargingCheckBox.addActionListener(e -> updateStatus());
		// Applies the starting checkbox state once, then shows the hardware indicator as
		// disconnected (orange).
		updateStatus();
		updateHwConnected(null);
	}

	protected JPanel createSerialPanel() {
		JPanel tsxSerialPanel = new JPanel();
		tsxSerialPanel.setMinimumSize(new Dimension(200, 100));
		tsxSerialPanel.add(new JLabel("Serial"));

		// Starts from the shared simulator's serial, which creates that simulator if none exists
		// yet.
		tsxSerialBox = new JTextField(TsxSimulator.get().getSerial(), 4);

		tsxSerialPanel.add(tsxSerialBox);
		
		return tsxSerialPanel;
	}

	protected JPanel createVersionPanel() {
		JPanel tsxVersionPanel = new JPanel();
		tsxVersionPanel.setMinimumSize(new Dimension(200, 100));
		tsxVersionPanel.add(new JLabel("Version"));
		
		tsxVersionBox = new JTextField(TsxSimulator.get().getVersion(), 4);
		
		tsxVersionPanel.add(tsxVersionBox);
		
		return tsxVersionPanel;
	}

	protected JPanel createConnectionPanel() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		JPanel connectionPanel = new JPanel();
		hwCheckBox.setOpaque(true);
		connectionPanel.setMinimumSize(new Dimension(200, 100));
		connectionPanel.add(hwCheckBox);
		connectionPanel.add(connectedCheckBox);
		connectionPanel.add(dischargingCheckBox);
		
		return connectionPanel;
	}

	/**
	 * Rebuilds the link from all checkbox states on every click, so it must cope with being called
	 * again with unchanged states.
	 */
	private synchronized void updateStatus() {
		if(hwCheckBox.isSelected()) {
			loggerPanel.appendLog("Enabling TSX HW");
			// Clears any earlier link first; the hardware client is installed later by
			// updateHwConnected once discovery connects.
			tsxMessageHandler.setTsxInterface(null);

			try {
				TsxBrokerBase tsx = new TsxBrokerBase();
				tsx.setOnConnected(this::updateHwConnected);
				tsx.setDisconnected(() -> updateHwConnected(null));
				// Each enable starts listening with a new broker. An IOException is only printed,
				// and the checkboxes below are still locked.
				AccessoryZeroConfListener.listen(tsx);
			} catch (IOException e) {
				e.printStackTrace();
			}

			// In hardware mode the simulator controls are forced off and locked.
			connectedCheckBox.setSelected(false);
			connectedCheckBox.setEnabled(false);
			dischargingCheckBox.setEnabled(false);
		} else {
			try {
				// Runs on every non-hardware update, including the first one from the constructor.
				AccessoryZeroConfListener.shutdown();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			connectedCheckBox.setEnabled(true);
			if(connectedCheckBox.isSelected()) {
				// Installs the simulator only when nothing is set, so repeated clicks do not
				// rebuild it. Serial and version are read from the fields at that moment.
				if(tsxMessageHandler.getTsxInterface() == null) {
					TsxInterface tsx = TsxSimulator.get(tsxMessageHandler::sendEvent);
					TsxSimulator.get().setSerial(tsxSerialBox.getText());
					TsxSimulator.get().setVersion(tsxVersionBox.getText());
					tsxMessageHandler.setTsxInterface(tsx);
				}
			} else {
				if(tsxMessageHandler.getTsxInterface() != null) {
					tsxMessageHandler.setTsxInterface(null);
				}
			}

			// On every update this re-attaches the report listener and pushes the discharging box
			// into the simulator, which fires its event runnable each time.
			TsxSimulator tsxSimulator = (TsxSimulator) this.tsxMessageHandler.getTsxInterface();
			if(tsxSimulator != null) {
				tsxSimulator.setRelaysSetupListener(this::appendRelaySetup);
				tsxSimulator.onDischarging(dischargingCheckBox.isSelected());
				loggerPanel.appendLog("EVENT onDischarging="+tsxSimulator.isDischarging());
				// Discharging can be edited only while connected, and its tick mirrors the
				// simulator's flag.
				dischargingCheckBox.setEnabled(connectedCheckBox.isSelected());
				dischargingCheckBox.setSelected(tsxSimulator.isDischarging());
			}
		}
	}

	/**
	 * The broker calls this with a client on connect and with null on disconnect; the constructor
	 * calls it with null.
	 */
	private void updateHwConnected(TsxClient client) {
		// Null clears whatever interface was installed, including the simulator.
		tsxMessageHandler.setTsxInterface(client);

		if(client != null) {
			hwCheckBox.setBackground(Color.GREEN);
			loggerPanel.appendLog("TSX HW connected: "+client.getHost());
		} else {
			hwCheckBox.setBackground(Color.ORANGE);
			loggerPanel.appendLog("TSX HW disconnected");
		}
	}
	
	/**
	 * Each entry is the time, a blank line, the report, then a line of asterisks.
	 */
	private synchronized void appendRelaySetup(String str) {
		// Time of day only, to milliseconds, e.g. 14:05:09.123.
		SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss.SSS");
		
		tsxLog.append(timeFormatter.format(System.currentTimeMillis()));
		tsxLog.append(System.lineSeparator());
		tsxLog.append(System.lineSeparator());
		tsxLog.append(str);
		tsxLog.append(System.lineSeparator());
		tsxLog.append("********************");
		tsxLog.append(System.lineSeparator());
		// Moving the caret to the end makes the scroll pane follow the newest entry.
		tsxLog.setCaretPosition(tsxLog.getDocument().getLength());
	}
}
