/*
 * Edits the hardware revision string: the handler's value goes to InformationPanel at
 * construction, and setInfo writes getText() back unchanged.
 */
package calrenix.trax.control.simulator;

public class TraxHwRevPanel extends InformationPanel
{
    private static final long serialVersionUID = -7982012380641411424L;

    public TraxHwRevPanel(SystemInformationMessageHandler messageHandler, LoggerPanel loggerPanel)
    {
        super("HwRev", messageHandler.getHardwareRevision(), messageHandler, loggerPanel);
    }

    @Override
    public void setInfo()
    {
        messageHandler.setHardwareRevision(getText());
    }
}
