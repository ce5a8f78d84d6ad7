package calrenix.tbx.shared.simulator;

// Model of a series R-L circuit driven by a voltage.
public interface IRL {
	
	void setVoltage(double voltage);

	double getI();
	double getI(int inmsecs);
	
	void reset();

	double getL();
	
	double getL(double i);
	
	void notifyOnCurrent(IRLListener listener, double current);
	
}
