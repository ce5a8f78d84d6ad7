/*
 * Edits the FPGA version string: the handler's value goes to InformationPanel at construction, and
 * setInfo writes getText() back unchanged.
 */
package calrenix.trax.control.simulator;

public class TraxFpgaVersionPanel extends InformationPanel
{
    private static final long serialVersionUID = -7982012080641411424L;

    public TraxFpgaVersionPanel(SystemInformationMessageHandler messageHandler, LoggerPanel loggerPanel)
    {
        super("FPGA ver", messageHandler.getFpgaVersion(), messageHandler, loggerPanel);
    }

    @Override
    public void setInfo()
    {
        messageHandler.setFpgaVersion(getText());
    }
}
