/*
 * Simulates the TSX interface in software: relay setup requests are turned into a multi-line text
 * report, handed to an optional listener and always answered OK. A discharging flag set from
 * outside fires the event runnable. One shared instance lives in a static field; every constructor
 * call replaces it, and the two get methods either reuse it or build a new one. Version and serial
 * are plain strings that default to "000".
 */
package calrenix.trax.control.simulator;

import java.util.Collection;
import java.util.function.Consumer;

import calrenix.tbx.shared.acc.tsx.TsxSetupRelays;
import calrenix.trax.common.Log;
import calrenix.trax.common.acc.TsxInterface;

public class TsxSimulator implements TsxInterface {
	
	/**
	 * Newest simulator; both get methods read it and may replace it.
	 */
	private static TsxSimulator instance = null;
	
	/**
	 * Run after each discharging change; it is null when the instance comes from get().
	 */
	private Runnable eventRunnable;
	private Consumer<String> relaysSetupConsumer;

	private boolean discharging;

	private String version = "000";
	private String serial = "000";
	
	public TsxSimulator(Runnable eventRunnable) {
		Log.log.info("Starting TSX Simulator ");
		this.eventRunnable = eventRunnable;
		// The last instance built always wins, so earlier references stop being the shared one.
		TsxSimulator.instance = this;
	}
	
	
	@Override
	public void setupRelays(TsxSetupRelays.TsxSetupRelaysReq setup, TsxSetupRelays.TsxSetupRelaysReply reply) {
		StringBuilder str = new StringBuilder();
		
		str.append("POWER");
		str.append(System.lineSeparator());
		str.append(System.lineSeparator());
		bushingStatus(str, "Power",    setup.getPowerPos(), setup.getPowerNeg());
		bushingStatus(str, "Power Jmp",        setup.getPowerJmp()     );
		bushingStatus(str, "Power Gnd HV",     setup.getPowerGndHv()   );
		bushingStatus(str, "Power Gnd LV",     setup.getPowerGndLv()   );

		str.append(System.lineSeparator());
		
		str.append("SENSE");
		str.append(System.lineSeparator());
		str.append(System.lineSeparator());
		bushingStatus(str, "Sense Channel HV", setup.getSenseChanHv()  );
		bushingStatus(str, "Sense Channel LV", setup.getSenseChanLv()  );
		bushingStatus(str, "Sense CT Mode",    setup.getSenseCtMode()  );
		bushingStatus(str, "Sense HV",         setup.getSensePosHv(),  setup.getSenseNegHv()  );
		bushingStatus(str, "Sense LV",         setup.getSensePosLv(),  setup.getSenseNegLv()  );
		bushingStatus(str, "Sense Gnd HV",     setup.getSenseGndHv()   );
		bushingStatus(str, "Sense Gnd LV",     setup.getSenseGndLv()   );

		// Without a listener the report is built and dropped, but the reply is still OK.
		if(relaysSetupConsumer != null)
			this.relaysSetupConsumer.accept(str.toString());
		
		reply.setStatus(TsxSetupRelays.TsxSetupRelaysReply.Status.OK);
	}

	@Override
	public boolean resetState() {
		if(relaysSetupConsumer != null)
			relaysSetupConsumer.accept("Resetting state");
		return true;
	}

	@Override
	public boolean isDischarging() {
		return discharging;
	}

	void setRelaysSetupListener(Consumer<String> relaysSetupConsumer) {
		this.relaysSetupConsumer = relaysSetupConsumer;
	}
	
	/**
	 * A null value prints as "null" through StringBuilder.append(Object). A Collection argument
	 * picks the collection overload instead, because it is more specific.
	 */
	private <T> void bushingStatus(StringBuilder str, String prefix, T value) {
		str.append(prefix);
		str.append(": ");
		str.append(value);
		str.append(System.lineSeparator());
	}
	
	private <T> void bushingStatus(StringBuilder str, String prefix, T pos, T neg) {
		str.append(prefix);
		str.append(": ");
		str.append("Pos=");
		str.append(pos != null ? pos : "--");
		str.append(" Neg=");
		str.append(neg != null ? neg : "--");
		str.append(System.lineSeparator());
	}
	
	/**
	 * A null collection leaves out the whole line, unlike the other two overloads.
	 */
	private <T> void bushingStatus(StringBuilder str, String prefix, Collection<T> bushings) {
		if(bushings != null) {
			str.append(prefix);
			str.append(": ");
			for(T b : bushings) {
				str.append(b.toString());
				str.append(" ");
			}
			str.append(System.lineSeparator());
		}
	}

	/**
	 * The runnable fires on every call, even when the value did not change.
	 */
	void onDischarging(boolean discharging) {
		this.discharging = discharging;
		if(eventRunnable != null)
			eventRunnable.run();
	}

	@Override
	public boolean disableSafeMode() {
		return false;
	}

	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public String getSerial() {
		return serial;
	}

	/**
	 * Builds an instance without an event runnable only when none exists yet.
	 */
	public static TsxSimulator get() {
		if(instance == null) {
			instance = new TsxSimulator(null);
		}
		return instance;
	}

	public static TsxInterface get(Runnable runnable) {
		// Runnables are compared by reference. A different runnable replaces the shared instance,
		// which drops its listener, version, serial and discharging flag back to their defaults.
		if(instance == null || instance.eventRunnable != runnable)
			instance = new TsxSimulator(runnable);
		return instance;
	}


	public void setVersion(String value) {
		this.version = value;
	}


	public void setSerial(String value) {
		this.serial = value;
	}


}
