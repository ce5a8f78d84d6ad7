/*
 * Defines the message pair for a system information query: an empty request and a reply carrying
 * the hardware revision, FPGA version, serial, id, trafo type, calibration time, and the
 * simulation and touchscreen-calibration flags, each as a getter and setter pair.
 */
package calrenix.tbx.shared.system;

import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

public interface SystemInformation {

	public enum HardwareRev {
		R2,
		R3_GE
	}

	public interface SystemInformationReply extends MessageReply<SystemInformationReq> {

		HardwareRev getHwRev();

		void setHwRev(HardwareRev hwRev);
		
		String getFpgaVersion();

		void setFpgaVersion(String fpgaVersion);
		
		void setSerial(String serial);

		String getSerial();
		
		void setId(String id);

		String getId();
		
		String getTrafoType();

		void setTrafoType( String trafoType );
		
		long getCalibrationTime();

		void setCalibrationTime( long calibrationTime );

		boolean getSimulated();	
		
		void setSimulated( boolean simulated );
		
		public boolean hasTouchscreenCal();

		public void setTouchscreenCal(boolean touchscreenCal);
	}
	
	/**
	 * Carries no fields, so the query is the whole request.
	 */
	public interface SystemInformationReq extends MessageReq<SystemInformationReply> {
		
	}
}
