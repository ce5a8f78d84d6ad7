/*
 * Answers system information requests from a MessageServer with one shared SystemInformationReply
 * object that the setters edit in place. The constructor fills that reply with placeholder values
 * and then registers the request handler. On each request the registered listeners run first. The
 * same reply then goes back to the requester and is also broadcast as an event, so changes that
 * listeners make through the setters reach both.
 */
package calrenix.trax.control.simulator;

import java.util.ArrayList;
import java.util.List;

import calrenix.tbx.shared.system.SystemInformation;
import calrenix.trax.common.message.MessageFactory;
import calrenix.trax.common.message.MessageReplyHandler;
import calrenix.trax.common.message.MessageServer;

/**
 * Handles simulation of TRAX system information messages.
 */
public class SystemInformationMessageHandler {
    private MessageServer<?> server; 
    private List<MessageListener<SystemInformation.SystemInformationReq>> listeners = new ArrayList<MessageListener<SystemInformation.SystemInformationReq>>();
    /**
     * Single reply instance reused for every answer and event. Setters write to it and getters
     * read from it, so the simulated state has no separate copy.
     */
    SystemInformation.SystemInformationReply reply = MessageFactory.Factory.systemInformationReply().as();
    
    public SystemInformationMessageHandler(MessageServer<?> aServer) {
        this.server = aServer;
        // Defaults are filled before addHandlers registers the request handler, so requests
        // handled here see a populated reply.
        setSimulated(true);
        setFpgaVersion("000");
        setHardwareRevision(SystemInformation.HardwareRev.R3_GE.toString());
        setSerialNumber("000");
        setCalibrationTime(0L);
        setId("000");
        addHandlers();
    }
    
    private void addHandlers() {
        server.addHandler(new MessageReplyHandler<SystemInformation.SystemInformationReq, SystemInformation.SystemInformationReply>(SystemInformation.SystemInformationReq.class, SystemInformation.SystemInformationReply.class) {
            @Override
            public void onMessage(SystemInformation.SystemInformationReq systemInformationReq, SystemInformation.SystemInformationReply systemInformationReply) {
                try {
                    // All listeners run inside one try block. An exception from one is printed and
                    // skips the listeners after it, but the finally block still answers.
                    for(MessageListener<SystemInformation.SystemInformationReq> listener : listeners) {
                        listener.onNewMessage(systemInformationReq);
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
                finally {
                    // Runs whether or not a listener failed. The reply answers the request, and
                    // the same object is then broadcast through sendSystemInformation.
                    reply(reply);
                    sendSystemInformation();
                }
            }
        });
    }
    
    public void setSimulated(boolean simulated) {
        reply.setSimulated(simulated);
        
    }

    public void sendSystemInformation() {
        getServer().sendEvent(reply, SystemInformation.SystemInformationReply.class);
        
    }
    
    public MessageServer<?> getServer() {
        return server;
    }
    
    public void addListener(MessageListener<SystemInformation.SystemInformationReq> aListener) {
        listeners.add(aListener);
    }
    
    public void removeListener(MessageListener<SystemInformation.SystemInformationReq> aListener) {
        listeners.remove(aListener);
    }

    public void setHardwareRevision(String text) {
        // An unknown name makes valueOf throw. The catch returns, but the finally block still runs
        // and stores R3_GE, so setHardwareRevision("bogus") leaves the reply at R3_GE.
        SystemInformation.HardwareRev hwrev = SystemInformation.HardwareRev.R3_GE;
        try {
            hwrev = SystemInformation.HardwareRev.valueOf(text);
        }catch(Exception e) {
            return;
        }
        finally {
            reply.setHwRev(hwrev);
        }
    }
    
    public void setFpgaVersion(String text) {
        reply.setFpgaVersion(text);
    }

    public void setSerialNumber(String text) {
        reply.setSerial(text);
    }

    public void setId(String text) {
        reply.setId(text);
    }

    public void setCalibrationTime(long calibrationTime) {
        reply.setCalibrationTime(calibrationTime);
    }

    /**
     * One-line summary for display. Calibration time and the simulated flag are not included.
     */
    public String getSystemInformation() {
        return "HwRev: " + reply.getHwRev() + ", FPGA ver: " + reply.getFpgaVersion() + ", Serial nr: " + reply.getSerial() + ", ID: " + reply.getId();
    }
    
    public String getSerialNumber() {
        return reply.getSerial();
    }

    public String getHardwareRevision() {
        return reply.getHwRev().toString();
    }

    public String getFpgaVersion() {
        return reply.getFpgaVersion();
    }

    public String getId() {
        return reply.getId();
    }

    public long getCalibrationTime() {
        return reply.getCalibrationTime();
    }
}
