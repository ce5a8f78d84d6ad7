/*
 * Keeps the simulated TRAX status in one TraxStatusEvent that is created once and reused. Every
 * setter writes straight into that event, every getter reads it back, and sendEvent sends the same
 * object through the server. The constructor sets the defaults before it registers the
 * TraxStatusReq handler, so a request answered as soon as the handler is registered already sees a
 * complete status.
 */
package calrenix.trax.control.simulator;

import java.util.ArrayList;
import java.util.List;

import calrenix.tbx.shared.math.Defines;
import calrenix.tbx.shared.status.TraxStatusEvent;
import calrenix.tbx.shared.status.TraxStatusReq;
import calrenix.trax.common.message.MessageFactory;
import calrenix.trax.common.message.MessageServer;
import calrenix.trax.common.message.MessageSimpleHandler;

/**
 * This class holds the simulated status of a TRAX and sends it as a status event on request.
 */
public class TraxStatusMessageHandler
{
    private MessageServer<?>  server;
    /**
     * This is the single shared event, and changes made by setters appear in every later
     * sendEvent.
     */
    TraxStatusEvent           event = MessageFactory.Factory.traxStatusEvent()
                                            .as();

    public TraxStatusMessageHandler(MessageServer<?> server)
    {
        this.server = server;
        // The defaults are: simulated, both interlocks not open, ground loop not OK, no emergency
        // stop, and twelve random temperatures.
        setSimulated(true);
        setInterlock1(false);
        setInterlock2(false);
        setGroundLoopOk(false);
        setEmergencyStop(false);
        setTemperatures(getDemoTemperatures());
        addHandlers();
    }

    private List<Double> getDemoTemperatures()
    {
        // The list has twelve entries. TraxTemperaturesPanel reads indices 0 to 7, 10 and 11, so
        // the list must keep at least twelve.
        List<Double> list = new ArrayList<Double>();
        list.add(Defines.celsiusToKelvin(getRandomTemperature()));
        list.add(Defines.celsiusToKelvin(getRandomTemperature()));
        list.add(Defines.celsiusToKelvin(getRandomTemperature()));
        list.add(Defines.celsiusToKelvin(getRandomTemperature()));
        list.add(Defines.celsiusToKelvin(getRandomTemperature()));
        list.add(Defines.celsiusToKelvin(getRandomTemperature()));
        list.add(Defines.celsiusToKelvin(getRandomTemperature()));
        list.add(Defines.celsiusToKelvin(getRandomTemperature()));
        list.add(Defines.celsiusToKelvin(getRandomTemperature()));
        list.add(Defines.celsiusToKelvin(getRandomTemperature()));
        list.add(Defines.celsiusToKelvin(getRandomTemperature()));
        list.add(Defines.celsiusToKelvin(getRandomTemperature()));
        return list;
    }

    public static double getRandomTemperature()
    {
        // Math.random() lies in [0, 1), so the result lies in (24.5, 25.5] °C. For example, a draw
        // of 0.2 gives 25.3.
        return 25 + (0.5 - Math.random());

    }

    public void setRandomTemperatures()
    {
        setTemperatures(getDemoTemperatures());
    }

    public void setInterlock1(boolean value)
    {
        event.setInterlock1Open(value);
    }

    public void setInterlock2(boolean value)
    {
        event.setInterlock2Open(value);
    }

    public void setGroundLoopOk(boolean value)
    {
        event.setGldOk(value);
    }

    /**
     * The emergency stop is stored inverted as inverter power. Passing true sets inverter power to
     * false, and getEmergencyStop negates it back.
     */
    public void setEmergencyStop(boolean value)
    {
        event.setInverterPower(!value);
    }

    public void setSimulated(boolean value)
    {
        event.setSimulated(value);
    }

    public void setTemperatures(List<Double> value)
    {
        event.setTemperatures(value);
    }

    public boolean getInterlock1()
    {
        return event.isInterlock1Open();
    }

    public boolean getInterlock2()
    {
        return event.isInterlock2Open();
    }

    public boolean getGroundLoopOk()
    {
        return event.getGldOk();
    }

    public boolean getEmergencyStop()
    {
        return !event.getInverterPower();
    }

    public boolean getSimulated()
    {
        return event.isSimulated();
    }

    public List<Double> getTemperatures()
    {
        return event.getTemperatures();
    }

    /**
     * Sends the current event as it is, including every value set since the last send.
     */
    public void sendEvent()
    {
        getServer().sendEvent(event, TraxStatusEvent.class);
    }

    public MessageServer<?> getServer()
    {
        return server;
    }

   
    private void addHandlers()
    {
        server.addHandler(new MessageSimpleHandler<TraxStatusReq>(TraxStatusReq.class)
        {
            @Override
            public void onMessage(TraxStatusReq traxStatusReq)
            {
                sendEvent();
            }
        });
    }

}
