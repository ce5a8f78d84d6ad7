/*
 * Builds the simulator header as two stacked rows. The top row holds five checkbox panels that
 * edit the shared TraxStatusMessageHandler state. The bottom row holds five information panels
 * built on the SystemInformationMessageHandler. All the child panels write to one LoggerPanel.
 * sendInfo calls setInfo on each information panel and then calls sendInfo once, on the
 * calibration-date panel.
 */
package calrenix.trax.control.simulator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class HeaderPanel extends JPanel
{
   private static final long serialVersionUID = 1386204373730029074L;
   /**
    * This field is package-private and keeps JPanel's default FlowLayout, so the status checkboxes
    * wrap onto new lines when space is narrow.
    */
   JPanel traxSystemInformationPanel = new JPanel();
   JPanel traxStatusPanel = new JPanel();
   /**
    * These panels are kept as fields, unlike the status panels, because sendInfo still needs them
    * after construction.
    */
   private TraxHwRevPanel traxHwRevPanel;
   private TraxSerialNumberPanel traxSerialNumberPanel;
   private TraxFpgaVersionPanel traxFpgaVersionPanel;
   private TraxIdPanel traxIdPanel;
   private TraxCalibrationDatePanel traxCalibrationDatePanel;
   
   public HeaderPanel(TraxStatusMessageHandler traxStatus, SystemInformationMessageHandler systemInformationMessageHandler, LoggerPanel loggerPanel)
   {
      MainSimulatorPanel mainSimulatorPanel = new MainSimulatorPanel(traxStatus, loggerPanel);
      Interlock1SimulatorPanel interlock1SimulatorPanel = new Interlock1SimulatorPanel(traxStatus, loggerPanel);
      Interlock2SimulatorPanel interlock2SimulatorPanel = new Interlock2SimulatorPanel(traxStatus, loggerPanel);
      GroundLoopOkSimulatorPanel groundLoopOkSimulatorPanel = new GroundLoopOkSimulatorPanel(traxStatus, loggerPanel);
      EmergencyStopSimulatorPanel emergencyStopSimulatorPanel = new EmergencyStopSimulatorPanel(traxStatus, loggerPanel);
      
      traxStatusPanel.add(mainSimulatorPanel);
      traxStatusPanel.add(interlock1SimulatorPanel);
      traxStatusPanel.add(interlock2SimulatorPanel);
      traxStatusPanel.add(groundLoopOkSimulatorPanel);
      traxStatusPanel.add(emergencyStopSimulatorPanel);
      traxStatusPanel.setMinimumSize(new Dimension(400, 100));
      
      this.add(traxStatusPanel);
      
      traxHwRevPanel = new TraxHwRevPanel(systemInformationMessageHandler, loggerPanel);
      traxSerialNumberPanel = new TraxSerialNumberPanel(systemInformationMessageHandler, loggerPanel);
      traxFpgaVersionPanel = new TraxFpgaVersionPanel(systemInformationMessageHandler, loggerPanel);
      traxIdPanel = new TraxIdPanel(systemInformationMessageHandler, loggerPanel);
      traxCalibrationDatePanel = new TraxCalibrationDatePanel(systemInformationMessageHandler, loggerPanel);
      
      JPanel traxPanel = new JPanel();
      traxPanel.setLayout(new GridBagLayout());
      
      GridBagConstraints gbc = new GridBagConstraints();
      // One constraints object is reused for every cell. GridBagLayout copies it on add, so each
      // gridx++ only moves the next panel one column to the right on row 0.
      gbc.insets = new Insets(4,4,4,4);
      gbc.gridx = 0;
      gbc.gridy = 0;
      
      // Equal weight splits any spare width evenly across the five columns. WEST keeps each panel
      // at the left edge of its cell.
      gbc.weightx = 1;
      traxPanel.setMinimumSize(new Dimension(200, 100));
      gbc.anchor = GridBagConstraints.WEST;
      
      traxPanel.add(traxHwRevPanel, gbc);
      gbc.gridx++;
      traxPanel.add(traxFpgaVersionPanel, gbc);
      gbc.gridx++;
      traxPanel.add(traxSerialNumberPanel, gbc);
      gbc.gridx++;
      traxPanel.add(traxIdPanel, gbc);
      gbc.gridx++;
      traxPanel.add(traxCalibrationDatePanel, gbc);
      
      this.add(traxPanel);
      
      // The layout is set after the children are added, which works because BoxLayout arranges
      // them at layout time. The status row ends up above the information row.
      this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
   }
   
   public void sendInfo()
   {
      // All five setInfo calls finish before the single sendInfo call at the end.
      traxHwRevPanel.setInfo();
      traxSerialNumberPanel.setInfo();
      traxFpgaVersionPanel.setInfo();
      traxIdPanel.setInfo();
      traxCalibrationDatePanel.setInfo();
      traxCalibrationDatePanel.sendInfo();
   }
}
