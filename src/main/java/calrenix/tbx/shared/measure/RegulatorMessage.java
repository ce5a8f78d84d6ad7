package calrenix.tbx.shared.measure;

import java.util.List;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

/** 
 * The RegulatorMessage interface defines the methods used to set regulator 
 * parameters. The regulator parameters are: KS, KP, KI and KD. These are
 * parameters that control how a signal is rampped up and down. To find
 * out more read about Adaptive Control, PID Control.
 */
public interface RegulatorMessage 
{
    /**
     * Set, Event, GetReq and GetReply all carry this type, and Point y units follow it.
     */
    enum RegulatorType {DCI,DCR,AC};
  
    /**
     * Holds the same type and four constants as GetReply with no shared parent interface, so a new
     * constant has to be declared in both.
     */
    interface Set extends Message 
    {
        /**
         * Sets the regulator type of this RegulatorStaus message to one of <CODE>DCI</CODE>,
         * <CODE>DCR</CODE> or <CODE>AC</CODE>.
         *
         * @param regulatorType regulator type
         */
        public void setRegulatorType( RegulatorType regulatorType );
        
        /**
        * Returns the regulator type of this RegulatorStaus message as one of <CODE>DCI</CODE>,
        * <CODE>DCR</CODE> or <CODE>AC</CODE>.
        *
        * @return regulator type
        */
        public RegulatorType getRegulatorType();
        
        /**
        * Returns the PI control constant for this regulator. 
        *
        * @return KS constant.
        */
        public double getKs();
        
        /**
        * Returns the P control constant for this regulator. 
        *
        * @return KP constant.
        */
        public double getKp();
        
        /**
        * Returns the I control constant for this regulator. 
        *
        * @return KI constant.
        */
        public double getKi();
        
        /**
        * Returns the D control constant for this regulator. 
        *
        * @return KD constant.
        */
        public double getKd();

        /**
        * Sets the PI control constant for this regulator. 
        *
        * @param ks the KS constant to use in the event.
        */
        public void setKs(double ks);
        
        /**
        * Sets the P control constant for this regulator. 
        *
        * @param kp the KP constant to use in the event.
        */
        public void setKp(double kp);
        
        /**
        * Sets the I control constant for this regulator. 
        *
        * @param ki the KI constant to use in the event.
        */
        public void setKi(double ki);
        
        /**
        * Sets the D control constant for this regulator. 
        *
        * @param kd the KD constant to use in the event.
        */
        public void setKd(double kd);

    }
    
    /**
     * <CODE>RegulatorStatus</CODE> events are returned as the result of a get
     * request or when the regulator changes.
     */
    public interface Event extends MessageEvent 
    {
        /**
         * Sets the regulator type of this RegulatorStaus message to one of <CODE>DCI</CODE>,
         * <CODE>DCR</CODE> or <CODE>AC</CODE>.
         *
         * @param regulatorType regulator type
         */
        public void setRegulatorType( RegulatorType regulatorType );
        
        /**
        * Returns the regulator type of this RegulatorStaus message as one of <CODE>DCI</CODE>,
        * <CODE>DCR</CODE> or <CODE>AC</CODE>.
        *
        * @return regulator type
        */
        public RegulatorType getRegulatorType();
        
        /**
        * Sets the array of Curve objects that describe the waveform traces for regulator data. 
        * Use getCurves() to obtain the array.
        *
        * @param values List of Curve objects.
        */
        public void setCurves(List<Curve> values);
        
        /**
        * Returns the array of Curve objects that describe the waveform traces for regulator data. 
        * Use setCurves() to set the parameters.
        *
        * @return List of Curve objects.
        */
        public List<Curve> getCurves();
    }
    /**
     * The <CODE>Curve</CODE> is a list of points to describe a waveform.
     */
    public interface Curve 
    {
        /**
         * The interface does not require curve names to be unique within a list.
         */
        public void setName(String name);
        public String getName();   
        /**
         * Point here resolves to the nested RegulatorMessage.Point, not
         * calrenix.tbx.shared.math.Point.
         */
        public void setPoints(List<Point> points);
        public List<Point> getPoints();
    }
    /**
     * The <CODE>Point</CODE> is defined by x as double time (uS) and y a value in the regulators base units
     * based on type, eg mA for DCI, mOhm for DCR, V for AC
     */
    public interface Point
    {
        /**
         * Primitive doubles, so unlike Complex parts these values can never be null.
         */
        public void setX(double x);
        public double getX();
        public void setY(double y);
        public double getY();
    }
    
    /**
     * Typed as MessageReq<GetReply>, while GetReply is MessageReply<GetReq>, which ties each
     * request to its reply type.
     */
    public interface GetReq  extends MessageReq<GetReply> 
    {
        /**
         * Sets the regulator type of this RegulatorStaus message to one of <CODE>DCI</CODE>,
         * <CODE>DCR</CODE> or <CODE>AC</CODE>.
         *
         * @param regulatorType regulator type
         */
        public void setRegulatorType( RegulatorType regulatorType );
        
        /**
        * Returns the regulator type of this RegulatorStaus message as one of <CODE>DCI</CODE>,
        * <CODE>DCR</CODE> or <CODE>AC</CODE>.
        *
        * @return regulator type
        */
        public RegulatorType getRegulatorType();
    }
        
    /**
     * Mirrors Set field for field. Keep the two aligned when a constant changes.
     */
    public interface GetReply extends MessageReply<GetReq> 
    {
        /**
         * Sets the regulator type of this RegulatorStaus message to one of <CODE>DCI</CODE>,
         * <CODE>DCR</CODE> or <CODE>AC</CODE>.
         *
         * @param regulatorType regulator type
         */
        public void setRegulatorType( RegulatorType regulatorType );
        
        /**
        * Returns the regulator type of this RegulatorStaus message as one of <CODE>DCI</CODE>,
        * <CODE>DCR</CODE> or <CODE>AC</CODE>.
        *
        * @return regulator type
        */
        public RegulatorType getRegulatorType();

        /**
        * Returns the PI control constant for this regulator. 
        *
        * @return KS constant.
        */
        public double getKs();
        
        /**
        * Returns the P control constant for this regulator. 
        *
        * @return KP constant.
        */
        public double getKp();
        
        /**
        * Returns the I control constant for this regulator. 
        *
        * @return KI constant.
        */
        public double getKi();
        
        /**
        * Returns the D control constant for this regulator. 
        *
        * @return KD constant.
        */
        public double getKd();

        /**
        * Sets the PI control constant for this regulator. 
        *
        * @param ks the KS constant to use in the event.
        */
        public void setKs(double ks);
        
        /**
        * Sets the P control constant for this regulator. 
        *
        * @param kp the KP constant to use in the event.
        */
        public void setKp(double kp);
        
        /**
        * Sets the I control constant for this regulator. 
        *
        * @param ki the KI constant to use in the event.
        */
        public void setKi(double ki);
        
        /**
        * Sets the D control constant for this regulator. 
        *
        * @param kd the KD constant to use in the event.
        */
        public void setKd(double kd);
    }
}
