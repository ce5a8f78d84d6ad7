package calrenix.trax.control.simulator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

import calrenix.tbx.shared.system.SystemInformation;
import calrenix.trax.common.acc.TdxMessageHandler;
import calrenix.trax.common.acc.TsxMessageHandler;

/**
 * Main user interface of the TRAX Simulator.
 */
public class SimulatorWindow {
    private JFrame frame;
    private JTabbedPane tabbedPanel = new JTabbedPane();
    private JPanel mainPanel = new JPanel(); // BorderLayout


    /**
     * Create new.
     * @param tsxMessageHandler Messages handler that sends/receive TSX messages. Required.
     * @param tdxMessageHandler Messages handler that sends/receive TDX messages. Required.
     * @param traxStatus Shared objects with TRAX status. Required.
     * @param traxLicensesMessageHandler Simulation TRAX licenses. Required.
     * @param traxLedsMessageHandler Simulation of TRAX leds. Required.
     * @param rotaryKnobeMessageHandler Rotary Knob message handler. Required.
     * @param systemInformationMessageHandler Main status of the TRAX. Required.
     */
    public SimulatorWindow(TsxMessageHandler tsxMessageHandler,
            TdxMessageHandler tdxMessageHandler, TraxStatusMessageHandler traxStatus, TraxLicensesMessageHandler traxLicensesMessageHandler,
            TraxLedsMessageHandler traxLedsMessageHandler, RotaryKnobMessageHandler rotaryKnobeMessageHandler,
            SystemInformationMessageHandler systemInformationMessageHandler) {
        frame = new JFrame("TRAX Control Simulator");
        // With EXIT_ON_CLOSE, the windowClosing listeners added in show() run first, and then the
        // JVM exits.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // A single logger panel is shared by every sub-panel, so all of their logs appear
        // interleaved in one view.
        LoggerPanel loggerPanel = new LoggerPanel();
        HeaderPanel headerPanel = new HeaderPanel(traxStatus, systemInformationMessageHandler, loggerPanel);
        TraxLedsPanel ledPanel = new TraxLedsPanel(traxLedsMessageHandler, loggerPanel);
        TraxLicensesPanel licensePanel = new TraxLicensesPanel(traxLicensesMessageHandler, loggerPanel);
        ErrorPanel errorPanel = new ErrorPanel(traxStatus, loggerPanel);
        TraxTemperaturesPanel tempPanel = new TraxTemperaturesPanel(traxStatus, loggerPanel);
        TsxSimulatorPanel tsxSimulatorPanel = new TsxSimulatorPanel(tsxMessageHandler, loggerPanel);
        TdxSimulatorPanel tdxSimulatorPanel = new TdxSimulatorPanel(tdxMessageHandler, loggerPanel);
        RotaryKnobSimulatorPanel rotaryKnobPanel = new RotaryKnobSimulatorPanel(rotaryKnobeMessageHandler, loggerPanel);
        
        JSplitPane splitPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, loggerPanel, tabbedPanel);
        // This minimum size limits how far the split divider can shrink the log area.
        loggerPanel.setMinimumSize(new Dimension(300, 300));
           
        tabbedPanel.addTab("License(s)", licensePanel);
        tabbedPanel.addTab("Led(s)", ledPanel);
        tabbedPanel.addTab("Error(s)", errorPanel);
        tabbedPanel.addTab("Temperatures (°C)", tempPanel);  
        tabbedPanel.addTab("TSX", tsxSimulatorPanel); 
        tabbedPanel.addTab("TDX", tdxSimulatorPanel);
        tabbedPanel.addTab("RotaryKnob", rotaryKnobPanel); 
        
        mainPanel.setLayout(new BorderLayout(2,2));
        mainPanel.add(headerPanel, BorderLayout.PAGE_START);
        mainPanel.add(splitPanel);
        
        // The handler calls this listener before it sends its reply. This lets the header and
        // temperature panels push their current values in response to every SystemInformationReq.
        MessageListener<SystemInformation.SystemInformationReq> messageListener = new MessageListener<SystemInformation.SystemInformationReq>() {
            @Override
            public void onNewMessage(SystemInformation.SystemInformationReq msg) {
                loggerPanel.appendLog("SystemInformationReq ... " + "onNewMessage");
                headerPanel.sendInfo();
                tempPanel.sendInfo();
            }};
            
        systemInformationMessageHandler.addListener(messageListener);
   
        frame.setLayout(new BorderLayout(2,2));
        frame.add(mainPanel);
        // pack() sizes the frame to its contents, but centerWindow then overrides that size with a
        // fixed 800x800.
        frame.pack();
        centerWindow(frame);
    }

    /**
     * Placing the window in the center of the primary screen.
     * @param frame Window to be centered. Required
     */
    public static void centerWindow(Window frame) {
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        int width = 800;
        int height = 800;
        // For example, a 1920x1080 screen gives x=560 and y=140. A screen smaller than 800 pixels
        // gives a negative offset.
        int x = (int) ((dimension.getWidth() - width) / 2);
        int y = (int) ((dimension.getHeight() - height) / 2);
        frame.setBounds(x, y, width, height);

    }

    /**
     * Show simulator window.
     * @param exitRunnable Executed when window is closed.
     */
    public void show(Runnable exitRunnable) {
        frame.setVisible(true);

        // Each call adds another listener, so calling show twice runs exitRunnable twice on close.
        // A null exitRunnable fails only when the window closes.
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent we) {
                exitRunnable.run();
            }
        });

    }


}
