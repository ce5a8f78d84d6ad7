/*
 * Marker subtype of BinaryEvent; it declares no members of its own.
 */
package calrenix.tbx.shared.scope;

import calrenix.tbx.shared.BinaryEvent;

public interface ScopeEvent extends BinaryEvent {
	
}
