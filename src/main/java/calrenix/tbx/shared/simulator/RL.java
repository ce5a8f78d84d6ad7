package calrenix.tbx.shared.simulator;

import calrenix.tbx.shared.util.SharedLogger;
import calrenix.tbx.shared.util.SharedProvider;
import calrenix.tbx.shared.util.SharedTimer;

//Simple 1 phase RL model.
public class RL implements IRL {

	SharedLogger log;
	
	double R;
	double L;
	
	// Timer class
	SharedTimer timer;

	/**
	 * A timeStart of 0 means no voltage was ever set, and getI then returns 0.
	 */
	long timeStart;
	double U;
	
	public static class Notifier implements Runnable{
		
		IRLListener listener;
		double current;
		public Notifier(IRLListener listener, double current){
			this.listener = listener;
			this.current = current;
		}
		
		@Override
		public void run(){
			if(listener != null) listener.onCurrentReached(current);
		}
		
	}
	
	double I0 = 0.0;
	
	public RL(double R, double L){
		this.R = R;
		this.L = L;
		
		// Create the timer
		timer = SharedProvider.getTimer();
		
		log = SharedProvider.getLogger();
	}
	
	//Sets the voltage over the R L serie.
	@Override
	public void setVoltage(double u) {
									
		//Store the current current 
		I0 = getI();

		//Change the voltage.
		U = u;
		// The response is measured from this moment, starting at the I0 taken above, so the
		// current does not jump.
		timeStart = System.currentTimeMillis(); //set the time stamp of this change.
		
	}
	
	//Gets the current of the exponential response since the last voltage change.
	@Override
	public double getI() {
	
		if(timeStart == 0L) return 0.0;
		
		double t = ((System.currentTimeMillis() - timeStart)/1000.0);
		// Exponential step response from I0 toward U/R with time constant L/R. With R 1, L 1, U 10
		// and I0 0 it gives about 6.32 after 1 s.
		return (I0*Math.exp(-R*t/L) + (U/R)*(1 - Math.exp(-R*t/L)));
	}
	
	public double getI(int inmsecs) {
		
		if(timeStart == 0L) return 0.0;
		
		// inmsecs is added to the elapsed time, so this predicts the current that far ahead.
		double t = (( System.currentTimeMillis() - timeStart + inmsecs)/1000.0);
		return (I0*Math.exp(-R*t/L) + (U/R)*(1 - Math.exp(-R*t/L)));
	}

	@Override
	public void reset() {
		timeStart = 0L;
		U = 0.0;
		I0 = 0.0;
	}
	
	@Override
	public double getL(){
		return L;
	}

	@Override
	public void notifyOnCurrent(IRLListener listener, double current) {
		Notifier notifier = new Notifier(listener, current);
		
		int delay = calculateTimeToCurrent(current, notifier);
		
		log.log("notifyOnCurrent: delay " + delay );
		
		timer.init(notifier);
		timer.schedule(delay);
		
	}
	
	/**
	 * Returns Integer.MAX_VALUE when the target is not between the present current and U/R,
	 * because the exponential never reaches it.
	 */
	int calculateTimeToCurrent(double current, Notifier notifier){
		
		double I = getI();
		double r = R;
		
		//edge cases... impossible to reach the final current...
		 if((I == U/r) || (current > U/r && I < U/r) || 
				 (current < U/r && I > U/r) ||
				 (current < I && I < U/r) ||
				 (current > I && I > U/r) ){
			 
			 return Integer.MAX_VALUE;
		 }else if(current == I){
			 return 0;
		 }
		 
		//Calculate the time until current i.
		double quota = ((current - U/r)/(I - U/r));
		
		// Inverts the response: t = -(L/R)·ln((i - U/R)/(I - U/R)). Going halfway from 0 to U/R
		// takes (L/R)·ln 2.
		double time = -getL()/R * Math.log(quota);
		
		int delay = (int) (1000.0*time);
		
		// The delay is truncated to whole ms, so the notifier reports the current predicted at
		// that delay, not the target.
		double actualCurrent = getI(delay);
		
		notifier.current = actualCurrent;
		
		return delay;
		
	}

	@Override
	public double getL(double i) {
		return L;
	}
	
}
