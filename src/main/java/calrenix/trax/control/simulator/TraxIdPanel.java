/*
 * Edits the ID string, which is taken from the handler at construction and written back unchanged
 * by setInfo.
 */
package calrenix.trax.control.simulator;

public class TraxIdPanel extends InformationPanel
{
    private static final long serialVersionUID = -7982012380641411424L;

    public TraxIdPanel(SystemInformationMessageHandler messageHandler, LoggerPanel loggerPanel)
    {
        super("ID", messageHandler.getId(), messageHandler, loggerPanel);
    }

    @Override
    public void setInfo()
    {
        messageHandler.setId(getText());
    }
}
