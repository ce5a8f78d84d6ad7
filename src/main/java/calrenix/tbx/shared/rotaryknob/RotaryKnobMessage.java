/*
 * Message interface for rotary knob events: paired setters and getters for pressed, released, an
 * int turn amount, a simulated flag, enabled, source and event type, with enums giving the
 * possible sources and types.
 */
package calrenix.tbx.shared.rotaryknob;

import calrenix.tbx.shared.Message;

public interface RotaryKnobMessage extends Message {
	
	public enum EventSource {
		TRAX, 
		SIMULATOR
	}
	
	public enum EventType {
		TURN,
		PRESSED,
		RELEASED,
		NONE
	}
	
	void setPressed(boolean pressed);  
	
	boolean isPressed();
	
	void setReleased(boolean released);
	
	boolean isReleased();
	
	void setTurn(int turn);
	
	int getTurn();
	
	boolean isSimulated();
	
	void setSimulated (boolean simulated);
	
	EventSource getSource();
	
	void setSource (EventSource source);
	
	void setEnabled(boolean enabled);

	boolean isEnabled();
	
	void setEventType(EventType type);
	
	EventType getEventType();
	
}
