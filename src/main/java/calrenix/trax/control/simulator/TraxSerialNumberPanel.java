package calrenix.trax.control.simulator;

public class TraxSerialNumberPanel extends InformationPanel
{
    private static final long serialVersionUID = -7982012080641411404L;

    public TraxSerialNumberPanel(SystemInformationMessageHandler messageHandler, LoggerPanel loggerPanel)
    {
        super("Serial nr", messageHandler.getSerialNumber(), messageHandler, loggerPanel);
    }

    @Override
    public void setInfo()
    {
        // The field text is stored as the serial number with no format check here.
        messageHandler.setSerialNumber(getText());
    }
}
