/*
 * Holds a simulated TDX accessory's version, serial, temperature, calibration date and status
 * behind the TdxInterface getters. A single static instance from get() lets other classes share
 * the same state. Only setVersion changes the status.
 */
package calrenix.trax.control.simulator;

import calrenix.tbx.shared.acc.tdx.TdxStatus;
import calrenix.tbx.shared.math.Defines;
import calrenix.trax.common.Log;
import calrenix.trax.common.acc.TdxInterface;

/**
 * Simulation of TDX functionality
 */
public class TdxSimulator implements TdxInterface {
    private  String version = "000";
    private  String serial = "000";
    /**
     * Stored in kelvin, starting from 24.5 °C converted by celsiusToKelvin.
     */
    private  double temperature = Defines.celsiusToKelvin(24.5);
    /**
     * Stays 0 until setCalibrationDate is called.
     */
    private  long calibrationDate;
    private TdxStatus status = TdxStatus.IDLE;
    private static final TdxSimulator instance = new TdxSimulator();

    public TdxSimulator() {
        Log.log.info("Starting TDX Simulator ");
    }

    @Override
    public  String getVersion() {
        return version;
    }

    @Override
    public String getSerial() {
        return serial;
    }

    @Override
    public double getTemperature() {
        return temperature;
    }

    @Override
    public long getCalibrationDate() {
        return calibrationDate;
    }

    public static TdxSimulator get() {
        return instance;
    }

    public  void setVersion(String value) {
        // The status reflects only the last call. With version "000", setVersion("001") stores the
        // new value and reports UPDATE_REQUIRED, and a second setVersion("001") reports IDLE.
        if (!version.equals(value)) {
            version = value;
            setStatus(TdxStatus.UPDATE_REQUIRED);
        } else {
            setStatus(TdxStatus.IDLE);
        }
    }


    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setCalibrationDate(long aDate) {
        calibrationDate = aDate;
    }

    @Override
    public TdxStatus getStatus() {
        return status;
    }

    private void setStatus(TdxStatus value) {
        status = value;
    }
}
