/*
 * Turns command-line flags into the settings the launcher reads back through getters: dev mode,
 * simulator window, start URI, host to connect to automatically, and WAR path. One constructor
 * parses the flags with Apache Commons CLI. The other takes only a WAR path and presets dev mode.
 * Fields that are never set keep their defaults: false, null, or an empty host.
 */
package calrenix.trax.control;

import java.net.URI;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class Arguments
{
    private static final String OPT_HELP = "h";
    private static final String OPT_DEV = "d";
    private static final String OPT_SIMULATOR = "s";
    private static final String OPT_URL = "u";
    private static final String OPT_QUERY = "q";
    private static final String OPT_AUTOCONNECTHOST = "a";
    private static final String OPT_WAR = "war";

    private boolean devMode;
    private boolean simulator;
    private URI uri;
    private String autoConnectHost = "";
    private String war;

    /**
     * Used for a plain WAR launch: dev mode is forced on, simulator stays false, uri stays null
     * and the auto-connect host stays empty.
     */
    public Arguments(String war) {
        devMode = true;
        this.war = war;
    }

    public Arguments(String[] args)
    {
        // Every option here except war has a short and a long name; war is a multi-letter short
        // option, so it is given as -war app.war.
        Options options = new Options();
        options.addOption(OPT_HELP, "help", false, "print this message");
        options.addOption(OPT_DEV, "dev", false, "run in dev mode (skip web browser)");
        options.addOption(OPT_SIMULATOR, "sim", false, "show simulator control window");
        options.addOption(OPT_URL, "url", true, "URL");
        options.addOption(OPT_QUERY, "query", true, "URI query");
        options.addOption(OPT_AUTOCONNECTHOST, "autoconnecthost", true, "automatically connect to a TRAX");
        options.addOption(OPT_WAR, true, "WAR file");

        try
        {
            CommandLineParser parser = new GnuParser();
            CommandLine line = parser.parse(options, args);

            // Help prints usage under the name TraxControl and ends the JVM with status 0, so no
            // other option is examined.
            if (line.hasOption(OPT_HELP))
            {
                HelpFormatter formatter = new HelpFormatter();
                formatter.printHelp("TraxControl", options);
                System.exit(0);
            }
            if (line.hasOption(OPT_DEV))
            {
                devMode = true;
            }
            // The simulator window implies dev mode, so -s alone also sets devMode.
            if (line.hasOption(OPT_SIMULATOR))
            {
                devMode = true;
                simulator = true;
            }
            if (line.hasOption(OPT_URL))
            {
                // URI.create throws IllegalArgumentException on malformed text; that is not a
                // ParseException, so it propagates out of the constructor.
                uri = URI.create(line.getOptionValue(OPT_URL));
            }
            if (line.hasOption(OPT_QUERY))
            {
                // the query option is accepted but not used
            }
            if (line.hasOption(OPT_AUTOCONNECTHOST))
            {
                autoConnectHost = line.getOptionValue(OPT_AUTOCONNECTHOST);
            }
            if (line.hasOption(OPT_WAR))
            {
                war = line.getOptionValue(OPT_WAR);
            }
        }
        catch (ParseException e)
        {
            // Only parse() throws ParseException and it runs before any field is set, so after a
            // parse error every field keeps its default.
            System.err.println(e.getMessage());
        }
    }

    public boolean isDevMode()
    {
        return devMode;
    }

    public boolean isSimulator()
    {
        return simulator;
    }

    public URI getUri()
    {
        return uri;
    }

    public String getAutoConnectHost()
    {
        return autoConnectHost;
    }

    public String getWar() {
        return war;
    }
}
