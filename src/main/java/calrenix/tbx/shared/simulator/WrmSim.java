/*
 * Simulates a WRM test instrument by driving a simulated RL circuit (simRL) with a voltage and
 * regulating that voltage toward a target current. start resets the regulation state, applies a
 * start voltage and has a timer run a regulator every timeInt ms. Each regulator tick reads the
 * current, derives resistance and its rate of change, adjusts the voltage, and every
 * updateInterval ms records a sample and reports it to the listener. In the basic regulator with
 * callbacks, simRL calls onCurrentReached when a registered current is reached, and that call
 * moves the state machine through its first-shot phases. stop cancels the timer and hands the
 * recorded sample lists to the listener; setSimParams must run before start, because setVoltage
 * uses simRL.
 */
package calrenix.tbx.shared.simulator;

import java.util.ArrayList;
import java.util.List;

import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.measure.Measure;
import calrenix.tbx.shared.test.ITestData;
import calrenix.tbx.shared.test.wrm.Wrm;
import calrenix.tbx.shared.test.wrm.WrmEvent;
import calrenix.tbx.shared.test.wrm.WrmReq;
import calrenix.tbx.shared.util.SharedLogger;
import calrenix.tbx.shared.util.SharedProvider;
import calrenix.tbx.shared.util.SharedTimer;

public class WrmSim extends Wrm implements IRLListener{
	
	/**
	 * Chooses which Runnable createRegulator builds.
	 */
	public enum RegType {
		BASIC_REG, PID_REG
	}
	/**
	 * Phases of the basic regulator: rising toward the target, falling after the voltage is cut,
	 * then proportional fine adjustment.
	 */
	public enum RegState {
		FIRST_SHOT_RAISING, FIRST_SHOT_FALLING, FINE_ADJUSTING
	}
	RegType regType = RegType.BASIC_REG;
	/**
	 * Gains used only by PidRegulator; they are copied into it when it is created, so setRegParams
	 * takes effect at the next start.
	 */
	double kp = -1;
	double ki = 0;
	double kd = 0;
	
	/**
	 * When true, target crossings in the first-shot phases come from simRL callbacks to
	 * onCurrentReached rather than from the regulator's own checks.
	 */
	boolean useCallbacks = true;

	SharedTimer timer; 
	SharedLogger log;
	IRL simRL;
	
	double current = 0.0;
	double voltage = 0.0;
	double res = 0.0;
	/**
	 * Reported until a second update gives a real rate of resistance change.
	 */
	double delta = 99.99;
	double deltaCurrent = 0.0;
	
	/**
	 * Applied by start; firstShotVoltage becomes nextU when the first callback arrives.
	 */
	double startVoltage = 0.11;
	double firstShotVoltage = 0.01;
	/**
	 * Upper clamp in setVoltage and the denominator of invRate.
	 */
	double MAX_VOLTAGE =  50;
	
	long testStartTime = 0;
	double lastI = 0;
	double lastR = 0;
	double lastDi;
	double lastD2i;
	/**
	 * Consecutive ticks with a positive second derivative of current; more than 10 marks the hump
	 * as passed.
	 */
	int numPosD2is = 0;
	boolean humpPassed;
	/**
	 * Set by setVoltage and cleared after the hump check, so the tick right after a voltage step
	 * is not counted as curvature.
	 */
	boolean voltageChanged = false;
	/**
	 * Voltage restored when leaving FIRST_SHOT_FALLING.
	 */
	double nextU = 0.0;
	double maxCurrent ;
	double firstShotTrigCurrent;
	
	int timeInt = 10;
	
	long lastRun = 0;
	long lastUpdate = 0;
	long lastDeltaUpdate = 0;
	/**
	 * Milliseconds between reported samples, a multiple of timeInt.
	 */
	int updateInterval;
	RegState regState = RegState.FIRST_SHOT_RAISING;
	
	boolean enableR2 = false;
	
	int intCounter = 0;
	int updates = 0;
	
	boolean debug = false;
	public static final int MAX_DEBUG_VALUES = 600;
	/**
	 * Per-tick debug traces; intCounter is incremented before writing, so index 0 is never filled.
	 */
	double[] currents;
	double[] voltages;
	double[] dis;
	double[] d2is;
	
	public WrmSim(ITestData<WrmEvent,WrmReq> testData)
	{
		super(testData);
		currents = new double[MAX_DEBUG_VALUES];
		voltages = new double[MAX_DEBUG_VALUES];	
		dis = new double[MAX_DEBUG_VALUES];
		d2is = new double[MAX_DEBUG_VALUES];
		timer = SharedProvider.getTimer();
		timer.init(createRegulator());
		log = SharedProvider.getLogger();
	}
	
	public Runnable createRegulator()
	{
		switch(regType)
		{
		case BASIC_REG:
			return new BasicRegulator();
		case PID_REG:
			return new PidRegulator(kp, ki, kd);
		}
		return null;
	}
	
	/**
	 * Needs simRL to be set; returns one inductance per input current.
	 */
	public double[] getLs(double[] currents)
	{
		double ls[] = new double[currents.length];
		for(int i = 0; i<currents.length; i++)
		{
			ls[i] = simRL.getL(currents[i]);
		}
		return ls;
	}
	
	public void setRegParams(RegType type, double _kp, double _ki, double _kd)
	{
		regType = type;
		kp = _kp;
		ki = _ki;
		kd = _kd;
	}
	
	@Override
	public void setSimParams(RLModel.RlSimModel model, double r, double l, double thCurr, double maxCurr)
	{
		switch(model)
		{
		case CONST_L:
			simRL = new RL(r, l);
			break;
		case GAUSS_L:
		case LIN_L:
			if(maxCurr <= thCurr)
				maxCurr = thCurr*1.1;
			simRL = new RLModel(model, r, l, thCurr, maxCurr);
			break;
		}
	}
	
	/**
	 * Clamps only from above, so callers keep the value non-negative themselves. Every call also
	 * re-registers the callback current for the basic regulator: maxCurrent while rising,
	 * firstShotTrigCurrent while falling.
	 */
	private void setVoltage(double v)
	{
		if(v>MAX_VOLTAGE)
			v = MAX_VOLTAGE;
		simRL.setVoltage(v);
		voltage = v;
		voltageChanged = true;
		
		if(useCallbacks)
		{
			if(regType == RegType.BASIC_REG)
			{
				if(regState == RegState.FIRST_SHOT_RAISING || regState == RegState.FIRST_SHOT_FALLING)
				{
					if(regState == RegState.FIRST_SHOT_RAISING)
					{
						log.log("notifyOnCurrent: " + maxCurrent);
						simRL.notifyOnCurrent(this, maxCurrent);
					}
					else
					{
						log.log("notifyOnCurrent: " + firstShotTrigCurrent);
						simRL.notifyOnCurrent(this, firstShotTrigCurrent);
					}
				}
			}
		}
	}

	@Override
	public void initialize(WrmListener listener) {
		this.listener = listener;
	}

	@Override
	public void setup(WrmReq.Output output, Measure.Channel extraChannel, boolean autoDschg) {
		enableR2 = autoDschg;
	}

	@Override
	public boolean start(double current, double extraCh, double r1RecHold,
			double r2RecHold, int maxHold, String remark,
			double autoStabDeltaI, boolean autoStopEnabled, double autoStopI, int autoStopDur) {
		
		// The falling phase ends at 95% of the target, e.g. target 20 gives 19.
		maxCurrent = current;
		firstShotTrigCurrent = maxCurrent * 0.95; 
		
		lastI = 0;
		lastDi = 0;
		lastD2i = 0;
		numPosD2is = 0;
		humpPassed = false;
		
		evCurrents.clear();
		evVoltages.clear();
		evInvs.clear();
		evTimes.clear();
		
		timeInt = 10;
		lastRun = 0;
		
		double updateInt = 0.3;
		// Rounds down to a multiple of timeInt: 0.3 s gives 300 ms; 0.305 s would give 305 - 5 =
		// 300.
		updateInterval = (int)(updateInt*1000) - ((int)(updateInt*1000))%timeInt;
		
		intCounter = 0;
		updates = 0;
		// The state must be FIRST_SHOT_RAISING before setVoltage so that it registers the callback
		// at maxCurrent.
		regState = RegState.FIRST_SHOT_RAISING;
		testStartTime = System.currentTimeMillis();
		setVoltage(startVoltage);
		timer.init(createRegulator());
		timer.scheduleRepeating(timeInt);
		
		if(testData!=null)
		{
			testData.clearData();
			testData.setReq(createStartReq(true, current, extraCh,r1RecHold, r2RecHold , autoStopI, autoStopDur));
		}
		
		// The success notice goes through a separate timer with zero delay instead of being called
		// inline.
		SharedTimer stimer = SharedProvider.getTimer();
		stimer.init(new Runnable(){
			@Override
			public void run() {
				if(listener!=null)
					listener.onTestReqSuccess();
			}});
		stimer.schedule(0);
		
		if(debug)
		{
		}
		return true;
	}
	
	class PidRegulator implements Runnable
	{
		double kp,ki,kd;
		double ierr;
		public PidRegulator(double p, double i, double d)
		{
			kp = p;
			ki = i;
			kd = d;
			ierr = 0;
		}
		
		@Override
		public void run() {
			long duration = System.currentTimeMillis()-testStartTime;
			double time = duration/1000.0;
			// True once elapsed time passes the next reporting slot, e.g. with 300 ms and 2
			// updates done, once duration reaches 900.
			boolean update = duration>=(updates+1)*updateInterval;
			// The first run assumes one period has elapsed; a zero interval returns early because
			// di divides by it.
			int timeSinceLastRun = (lastRun>0)?(int)(System.currentTimeMillis()-lastRun):timeInt;
			if(timeSinceLastRun==0) return;

			lastRun = System.currentTimeMillis();
			intCounter++;
			
			double i = simRL.getI();
			if(update)
				current = i;

			if(debug && intCounter<MAX_DEBUG_VALUES)
			{
				currents[intCounter] = i;
				voltages[intCounter] = voltage;
			}
			
			double r;
			// A zero current is given a very large resistance instead of dividing by zero.
			if(i!=0)
				r = voltage/i;
			else
				r = 1e9;
			
			if(update)
			{
				res = r;
				
				// Relative change of resistance per second, e.g. r 2.0, lastR 1.9 and 300 ms since
				// the last update give |1000·0.1/2/300| ≈ 0.167.
				if(System.currentTimeMillis()>lastDeltaUpdate+300)
				{
					delta = (r!=0 && lastUpdate!=0)?Math.abs(1000*(r-lastR)/r/(System.currentTimeMillis()-lastUpdate)):99.99;
					lastR = r;
					lastDeltaUpdate = System.currentTimeMillis();
				}
			}
			
			double di = 1000*(i - lastI)/timeSinceLastRun;
			lastI = i;
			
			// Calculate error
			{
				// err is positive above target, so with the default kp of -1 the voltage falls as
				// current rises: target 10 and i 8 give v = 2 when ki and kd are 0.
				double err = i-maxCurrent;
				double derr = di;
				ierr += err*timeSinceLastRun/1000.0;
				
				double v = kp*err + ki*ierr + kd*derr;
				if(v>MAX_VOLTAGE)
					v = MAX_VOLTAGE;
				else if(v<0)
					v = 0;
				setVoltage(v);
			}
			
			if(update && listener!=null)
			{
				// Fraction of MAX_VOLTAGE in use.
				double invRate = voltage/MAX_VOLTAGE;

				addData(current, voltage, 0, 0, res, delta, di, time, invRate, TraxError.Error.NO_ERROR, "", WrmEvent.EventType.MEASURE);
				// With auto discharge on, the second channel's values are made from the first by
				// fixed offsets and factors.
				if(enableR2)
					listener.onWrmEvent(current, voltage, voltage*1.01, res, res+0.0005, delta, delta*0.89, di, time, invRate, TraxError.Error.NO_ERROR, "", WrmEvent.EventType.MEASURE);
				else
					listener.onWrmEvent(current, voltage, 0, res, 0, delta, 0, di, time, invRate, TraxError.Error.NO_ERROR, "", WrmEvent.EventType.MEASURE);
				updates++;
				lastUpdate = System.currentTimeMillis();
			}	
		}
	}

	class BasicRegulator implements Runnable
	{
		@Override
		public void run() {
			long duration = System.currentTimeMillis()-testStartTime;
			double time = duration/1000.0;
			boolean update = duration>=(updates+1)*updateInterval;
			int timeSinceLastRun = (lastRun>0)?(int)(System.currentTimeMillis()-lastRun):timeInt;

			lastRun = System.currentTimeMillis();
			intCounter++;
			
			double STEP_UP_TIME_LIMIT = 30;
			
			double i = simRL.getI();
			if(update)
				current = i;

			if(debug && intCounter<MAX_DEBUG_VALUES)
			{
				currents[intCounter] = i;
				voltages[intCounter] = voltage;
				dis[intCounter] = lastDi;
				d2is[intCounter] = lastD2i;
			}
			
			double r;
			if(i!=0)
				r = voltage/i;
			else
				r = 1e9;
			
			if(update)
			{
				res = r;
				
				if(System.currentTimeMillis()>lastDeltaUpdate+300)
				{
					delta = (r!=0 && lastUpdate!=0)?Math.abs(1000*(r-lastR)/r/(System.currentTimeMillis()-lastUpdate)):99.99;
					lastR = r;
					lastDeltaUpdate = System.currentTimeMillis();
				}
			}

			double di = 1000*(i - lastI)/timeSinceLastRun; 
			
			// Detect hump in current curve
			if(!humpPassed && regState == RegState.FIRST_SHOT_RAISING)
			{
				double d2i = 1000*(di - lastDi)/timeSinceLastRun;
				if(!voltageChanged && !humpPassed)
				{
					if(d2i>0)
					{
						numPosD2is++;
						// That is 11 consecutive ticks, about 110 ms at a 10 ms period.
						if(numPosD2is>10)
						{
							humpPassed = true;
							log.log("Hump passed after: " + duration + " at I: " + i);
						}
					}
					else
						numPosD2is = 0;
				}
				
				voltageChanged = false;
				lastD2i = d2i;
			} 
			lastI = i;
			lastDi = di;

			final double dLimit = 10;
			
			// Adjust W Reg
			switch(regState)
			{
			case FIRST_SHOT_RAISING:
				// Without callbacks the overshoot is handled here: voltage 5, target 10 and i 12.5
				// give nextU 4.
				if(!useCallbacks && i > maxCurrent)
				{
					log.log("Overcurrrent: " + i + " voltage: " + voltage + " time: " + time);
					nextU = voltage*maxCurrent/i;
					setVoltage(0);
					regState = RegState.FIRST_SHOT_FALLING;
				}
				else if(!humpPassed && i<maxCurrent && di>0 && (maxCurrent-i)/Math.abs(di)>STEP_UP_TIME_LIMIT)
				{
					log.log("Too slow current increase. Increase voltage. di: " + di + " time: " + time);
					double factor = maxCurrent/i>2?2:maxCurrent/i;
					setVoltage(voltage*factor);
				}
				else if(!humpPassed && di>0 && i<maxCurrent && (maxCurrent-i)/(double)maxCurrent < 0.5 && di>((maxCurrent-i)/dLimit))
				{
					log.log("Too fast, slow down. di: " + di + " voltage " + voltage + " limit: " + ((maxCurrent-i)/dLimit));
					double factor = (maxCurrent-i)/dLimit/di>0.9?(maxCurrent-i)/dLimit/di:0.9;
					setVoltage(voltage*factor);
				}
				else if(di>=0 && di<0.0001 && i< maxCurrent)
				{
					log.log("Planned out. di: " + di);
					setVoltage(voltage*maxCurrent/i);  // More aggressive increase 
				}
				else if(di<0)
				{
					// Fast down hill
					setVoltage(voltage*maxCurrent/i);
				}
		
				break;
			case FIRST_SHOT_FALLING:
				if(!useCallbacks && i<maxCurrent)
				{
					log.log("Below target voltage: " + voltage + " time: " + time);
					setVoltage(nextU);
					regState = RegState.FINE_ADJUSTING;
				}
				break;
			case FINE_ADJUSTING:
				// Proportional correction only when current is moving away from the target or has
				// stalled below it.
				if(di>=0 && i> maxCurrent)
				{
					log.log("Overcurrrent: " + i + " voltage: " + voltage + " time: " + time);
					setVoltage(voltage*maxCurrent/i);
				}
				else if(di<0 && i<maxCurrent)
				{
					log.log("Current falling below target. Increase voltage time: " + time);
					setVoltage(voltage*maxCurrent/i);
				}
				else if(di>=0 && di<0.01 && i< maxCurrent)
				{
					log.log("Planned out");
					setVoltage(voltage*maxCurrent/i);
				}
				break;
			}

			if(update && listener!=null)
			{
				double invRate = voltage/MAX_VOLTAGE;

				addData(current, voltage, 0, 0, res, delta, di, time, invRate, TraxError.Error.NO_ERROR, "", WrmEvent.EventType.MEASURE);
				if(enableR2)
					listener.onWrmEvent(current, voltage, voltage*1.01, res, res+0.0005, delta, delta*0.89, di, time, invRate, TraxError.Error.NO_ERROR, "", WrmEvent.EventType.MEASURE);
				else
					listener.onWrmEvent(current, voltage, 0, res, 0, delta, 0, di, time, invRate, TraxError.Error.NO_ERROR, "", WrmEvent.EventType.MEASURE);
				updates++;
				lastUpdate = System.currentTimeMillis();
			}	
		}
	}

	/**
	 * Cleared by start, appended to by addData, and handed to the listener by stop.
	 */
	List<Double> evCurrents = new ArrayList<Double>();
	List<Double> evVoltages = new ArrayList<Double>();
	List<Integer> evInvs = new ArrayList<Integer>();
	List<Integer> evTimes = new ArrayList<Integer>();
	
	@Override
	protected void addData(double current, double voltage, double voltage2,
			double extraVoltage, double resistance, double delta, double deltaCurrent,
			double time, double invRate, TraxError.Error error, String msgId,
			WrmEvent.EventType type) {
		super.addData(current, voltage, voltage2, extraVoltage, resistance, delta, deltaCurrent, time, invRate, error, msgId, type);
		
		evCurrents.add(new Double(current));
		evVoltages.add(new Double(voltage));
		// Truncation makes this 1 only at MAX_VOLTAGE and 0 below it for non-negative voltages.
		evInvs.add(new Integer((int)invRate));
		evTimes.add(new Integer((int)(System.currentTimeMillis()-testStartTime)));
	}

	@Override
	public boolean stop() {
		if(timer!=null)
			timer.cancel();
		simRL.reset();
		
		if(debug)
		{
			log.log("Debug print");
			for(int i = 0; i<intCounter && i< MAX_DEBUG_VALUES;i++)
				log.log(currents[i]+ " " + voltages[i] + " " + dis[i] + " " + d2is[i]);
		}		
		
		SharedTimer stimer = SharedProvider.getTimer();
		stimer.init(new Runnable(){
			@Override
			public void run() {
				if(listener!=null) listener.onWrmDataEvent(evCurrents, evVoltages, evInvs, evTimes, null, null);
			}});
		stimer.schedule(0);
		return true;
	}

	@Override
	public void onCurrentReached(double current) {
		log.log("onCurrentReached: " + current + " state: " + regState);
		switch(regState)
		{
		case FIRST_SHOT_RAISING:
			log.log("Current reached in state FIRST_SHOT_RAISING: " + current);
			nextU = firstShotVoltage;
			regState = RegState.FIRST_SHOT_FALLING;
			setVoltage(0);
			// Check if already below
			if(simRL.getI()<firstShotTrigCurrent)
			{
				log.log("Going to FINE_ADJUSTING directly");
				regState = RegState.FINE_ADJUSTING;
				setVoltage(nextU);
			}
			break;
		case FIRST_SHOT_FALLING:
			log.log("Current reached in state FIRST_SHOT_FALLING: " + current);
			regState = RegState.FINE_ADJUSTING;
			setVoltage(nextU);
			break;
		}
	}
	
	@Override
	public boolean hasSimulation() {
		return true;
	}
}
