/*
 * Message interface holding acquisition settings as setter and getter pairs, with a trigger mode
 * chosen from Trig.
 */
package calrenix.tbx.shared.scope;

import calrenix.tbx.shared.Message;

public interface ScopeSetup extends Message {
	
	public enum Trig {
		NO,
		POSFLANK,
		NEGFLANK
	}
	
	void setInterval(int value);
	
	int getInterval();
	
	/**
	 * Enabled is an int here, not a boolean as in the safety messages.
	 */
	void setEnabled(int value);
	
	int getEnabled();
	
	void setTimeSpan(double value);
	
	double getTimeSpan();
	
	void setTrigChannel(int value);
	
	int getTrigChannel();
	
	void setTrig(Trig value);
	
	Trig getTrig();
	
	void setTrigLevel(short value);
	
	short getTrigLevel();
	
	void setTrigPos(short value);
	
	short getTrigPos();
	
	void setSize(int value);
	
	int getSize();
	
}
