/*
 * Edits the calibration time as a java.sql.Date string of the form yyyy-mm-dd and writes it back
 * to the handler as epoch milliseconds.
 */
package calrenix.trax.control.simulator;

import java.sql.Date;

public class TraxCalibrationDatePanel extends InformationPanel
{
    private static final long serialVersionUID = -7982212380641411404L;

    public TraxCalibrationDatePanel(SystemInformationMessageHandler messageHandler, LoggerPanel loggerPanel)
    {
        super("Calibration Date", new Date(messageHandler.getCalibrationTime()).toString(), messageHandler, loggerPanel);
    }

    @Override
    public void setInfo()
    {
        try
        {
            // Date.valueOf gives midnight of that day, so any time of day is lost. Malformed text
            // throws, and the error is only logged.
            messageHandler.setCalibrationTime(Date.valueOf(getText()).getTime());
        } catch (Exception ex)
        {
            loggerPanel.appendLog("Error ... " + ex.getMessage());
        }
    }
}
