// Stand-in for the TDX unit's measurement firmware service; see the class comment.
package calrenix.stubs.acc;

import com.google.flatbuffers.FlatBufferBuilder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import calrenix.acc.shared.TdxSharedConstants;
import calrenix.acc.shared.common.ComplexNumber;
import calrenix.acc.shared.tdx.Tdx;
import calrenix.acc.shared.tdx.tdxservice.CalibrateCmx;
import calrenix.acc.shared.tdx.tdxservice.CalibrateCmxEvent;
import calrenix.acc.shared.tdx.tdxservice.DataEvent;
import calrenix.acc.shared.tdx.tdxservice.DataReq;
import calrenix.acc.shared.tdx.tdxservice.MeasureData;
import calrenix.acc.shared.tdx.tdxservice.MeasureReply;
import calrenix.acc.shared.tdx.tdxservice.MeasureReq;
import calrenix.acc.shared.tdx.tdxservice.Request;
import calrenix.acc.shared.tdx.tdxservice.SetEnableOutput;
import calrenix.acc.shared.tdx.tdxservice.SetGainR;
import calrenix.acc.shared.tdx.tdxservice.SetGainX;
import calrenix.acc.shared.tdx.tdxservice.SetInput;
import calrenix.acc.shared.tdx.tdxservice.SetTestMode;
import calrenix.acc.shared.tdx.tdxservice.Start;
import calrenix.acc.shared.tdx.tdxservice.StatusEvent;
import calrenix.acc.shared.tdx.tdxservice.StatusReq;
import calrenix.acc.shared.tdx.tdxservice.TdxService;
import calrenix.acc.shared.tdx.tdxservice.TemperatureEvent;
import calrenix.acc.shared.tdx.tdxservice.TemperatureReq;
import calrenix.trax.acc.tdx.calibration.TdxCalibrationFile;
import calrenix.trax.acc.tdx.calibration.TdxGson;

import org.apache.commons.math3.complex.Complex;

/**
 * Stand-in for the measurement service of the TDX tan-delta unit (magic 0x58780002). It models the unit's inputs,
 * given as system properties of the stand-in (defaults in brackets):
 * - tdx.rref: the true internal reference (shunt) resistor [1000 ohm]; the unit computes with the rref of
 *   calibration.json, or 1000 ohm without one,
 * - tdx.calbox.v, tdx.calbox.r: the calbox on the External Reference input, its voltage as a DMM reads it (rms)
 *   [3.5355 V] and its resistor [10000 ohm],
 * - tdx.u, tdx.cx, tdx.tand: the test object on the generator output: voltage (rms) [10 V], capacitance [1 nF] and
 *   loss factor [0.001],
 * - tdx.mp1 .. tdx.mp16: the gains of the 16 internal paths the CMX calibration measures [1],
 * - tdx.ambient: ambient temperature [25 degC]; tdx.noise: relative noise at 1 s integration time [1e-5].
 * Measured values are peak amplitudes; currents raw are the voltage over the shunt, computed that voltage over rref.
 */
public class TdxStandIn implements AccStandIn.Service {
	private static final double RREF_NOMINAL = 1000.0;
	private static final double SQRT_2 = Math.sqrt(2.0);
	/** largest deviation of a path correction from 1 that the CMX calibration accepts */
	private static final double CMX_LIMIT = 0.1;
	private static final int MP_COUNT = 16;
	private static final String CALIBRATION = "calibration.json";

	private final AccStandIn device;
	private final Path dir;
	/**
	 * The fixed seed gives the same noise sequence on every run, so results repeat from run to
	 * run; the physical noise of a real unit does not repeat like this.
	 */
	private final Random random = new Random(1);
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

	private double itime = 0.2;
	private double freq;
	private byte input;
	private int testMode;
	private boolean output;
	private boolean autoGainR = true;
	private boolean autoGainX = true;
	private byte gainR;
	private byte gainX;
	private int dataId;
	private volatile long[] dataStream;
	private volatile long[] statusStream;
	private volatile long[] temperatureStream;
	private ScheduledFuture<?> dataTimer;
	private Thread measuring;

	public TdxStandIn(AccStandIn device, Path dir) {
		this.device = device;
		this.dir = dir;
		timer.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
	}

	@Override
	public int magic() {
		return TdxSharedConstants.RPC_TDX_MAGIC;
	}

	private static double param(String name, double def) {
		return Double.parseDouble(System.getProperty("tdx." + name, Double.toString(def)));
	}

	@Override
	public void handle(ByteBuffer body) {
		Tdx root = Tdx.getRootAsTdx(body);
		TdxService service = (TdxService) root.service(new TdxService());
		long key = root.key();
		int id = root.id();
		byte type = service.requestType();
		System.out.println("tdx: " + Request.name(type));
		switch (type) {
			case Request.Start:
				Start start = service.request(new Start());
				start(start.itime(), start.freq());
				break;
			case Request.SetGainR:
				SetGainR r = service.request(new SetGainR());
				autoGainR = r.autoGain();
				gainR = r.gain();
				status();
				break;
			case Request.SetGainX:
				SetGainX x = service.request(new SetGainX());
				autoGainX = x.autoGain();
				gainX = x.gain();
				status();
				break;
			case Request.SetInput:
				input = service.request(new SetInput()).input();
				break;
			case Request.SetTestMode:
				testMode = service.request(new SetTestMode()).mode();
				status();
				break;
			case Request.SetEnableOutput:
				output = service.request(new SetEnableOutput()).enable();
				break;
			case Request.DataReq:
				dataStream = service.request(new DataReq()).enable() ? new long[] {key, id} : null;
				return;
			case Request.StatusReq:
				statusStream = service.request(new StatusReq()).enable() ? new long[] {key, id} : null;
				status();
				return;
			case Request.TemperatureReq:
				temperatureStream = service.request(new TemperatureReq()).enable() ? new long[] {key, id} : null;
				return;
			case Request.MeasureReq:
				MeasureReq m = service.request(new MeasureReq());
				measure(key, id, m.itime(), m.raw());
				return;
			case Request.CalibrateCmx:
				CalibrateCmx c = service.request(new CalibrateCmx());
				String fileName = c.fileName(), serial = c.serialNumber(), time = c.time();
				boolean stopOnError = c.stopOnError();
				double cmxItime = c.itime();
				new Thread(() -> calibrateCmx(key, id, stopOnError, cmxItime, fileName, serial, time)).start();
				return;
			default:
				break;
		}
		// settings are acknowledged without a request table
		send(key, id, false, type, fbb -> 0);
	}

	/**
	 * Sends a reply or event; when the link is gone the streams end with it.
	 */
	private void send(long key, int id, boolean stream, byte type, Function<FlatBufferBuilder, Integer> request) {
		FlatBufferBuilder fbb = new FlatBufferBuilder();
		int req = request.apply(fbb);
		int service = TdxService.createTdxService(fbb, type, req);
		fbb.finish(Tdx.createTdx(fbb, (byte) 1, service, key, id, stream));
		try {
			device.send(magic(), fbb.dataBuffer());
		} catch (IOException e) {
			dataStream = statusStream = temperatureStream = null;
		}
	}

	private synchronized void start(double itime, double freq) {
		this.itime = itime;
		this.freq = freq;
		if (dataTimer != null) {
			dataTimer.cancel(false);
		}
		if (freq > 0) {
			long period = (long) (itime * 1000);
			dataTimer = timer.scheduleAtFixedRate(this::data, period, period, TimeUnit.MILLISECONDS);
		}
	}

	private void data() {
		long[] s = dataStream;
		if (s != null) {
			send(s[0], (int) s[1], true, Request.DataReq, fbb -> DataReq.createDataReq(fbb,
					DataEvent.createDataEvent(fbb, measureData(fbb, true, itime, false)), true));
		}
	}

	private void status() {
		long[] s = statusStream;
		if (s != null) {
			send(s[0], (int) s[1], true, Request.StatusReq, fbb -> StatusReq.createStatusReq(fbb,
					StatusEvent.createStatusEvent(fbb, testMode, autoGainR, gainR, autoGainX, gainX, false), true));
		}
	}

	/**
	 * Once a second: status, and the temperature (ambient plus 10 K of self-heating, reached after some 10 minutes).
	 */
	private void tick() {
		status();
		long[] s = temperatureStream;
		if (s != null) {
			double temperature = param("ambient", 25) + 10 * (1 - Math.exp(-device.uptime() / 200.0));
			send(s[0], (int) s[1], true, Request.TemperatureReq, fbb -> TemperatureReq.createTemperatureReq(fbb,
					TemperatureEvent.createTemperatureEvent(fbb, temperature), true));
		}
	}

	/**
	 * Integrates for itime; a new measurement ends the running one, which is answered as invalid.
	 */
	private void measure(long key, int id, double itime, boolean raw) {
		Thread thread = new Thread(() -> {
			boolean valid = true;
			try {
				Thread.sleep((long) (itime * 1000));
			} catch (InterruptedException e) {
				valid = false;
			}
			boolean v = valid;
			send(key, id, false, Request.MeasureReq, fbb -> MeasureReq.createMeasureReq(fbb,
					MeasureReply.createMeasureReply(fbb, measureData(fbb, v, itime, raw)), itime, raw));
		});
		synchronized (this) {
			if (measuring != null) {
				measuring.interrupt();
			}
			measuring = thread;
		}
		thread.start();
	}

	private int measureData(FlatBufferBuilder fbb, boolean valid, double itime, boolean raw) {
		double w = 2 * Math.PI * freq;
		Complex u = new Complex(output ? param("u", 10) * SQRT_2 : 0);
		// test object: u jwC (1 - j tan delta)
		Complex ix = u.multiply(new Complex(w * param("cx", 1e-9) * param("tand", 1e-3), w * param("cx", 1e-9)));
		// External Reference: the calbox current
		Complex ir = new Complex(input == 1 ? param("calbox.v", 5 / SQRT_2) * SQRT_2 / param("calbox.r", 10e3) : 0);
		double scale = param("rref", RREF_NOMINAL) / (raw ? 1 : calibratedRref());
		int irOffs = vector(fbb, noisy(ir.multiply(scale), itime));
		int ixOffs = vector(fbb, noisy(ix.multiply(scale), itime));
		int urOffs = vector(fbb, noisy(u, itime));
		int uxOffs = vector(fbb, noisy(u, itime));
		return MeasureData.createMeasureData(fbb, valid, !raw, ++dataId, freq, irOffs, ixOffs, urOffs, uxOffs);
	}

	private static int vector(FlatBufferBuilder fbb, Complex c) {
		MeasureData.startIRVector(fbb, 1);
		ComplexNumber.createComplexNumber(fbb, c.getReal(), c.getImaginary());
		return fbb.endVector();
	}

	private synchronized Complex noisy(Complex c, double itime) {
		double n = param("noise", 1e-5) / Math.sqrt(itime);
		return c.multiply(new Complex(1 + n * random.nextGaussian(), n * random.nextGaussian()));
	}

	private double calibratedRref() {
		TdxCalibrationFile cal = readCalibration();
		return cal.root.rref > 0 ? cal.root.rref : RREF_NOMINAL;
	}

	/**
	 * @return calibration.json, or an empty calibration when it is missing or unreadable
	 */
	private TdxCalibrationFile readCalibration() {
		TdxCalibrationFile cal = null;
		try {
			cal = TdxGson.create().fromJson(Files.readString(dir.resolve(CALIBRATION)), TdxCalibrationFile.class);
		} catch (IOException | RuntimeException e) {
			System.out.println("tdx: no valid " + CALIBRATION);
		}
		if (cal == null || cal.root == null) {
			cal = new TdxCalibrationFile();
		}
		return cal;
	}

	/**
	 * Measures the 16 paths for itime each. A path's correction is c0 + c1 x + c2 x^2, c1 being 1 / measured gain;
	 * a c1 off 1 by more than CMX_LIMIT is an error, which ends the run when stopOnError. The result goes to fileName
	 * with the rref and Zref data of calibration.json.
	 */
	private void calibrateCmx(long key, int id, boolean stopOnError, double itime, String fileName, String serial, String time) {
		TdxCalibrationFile cal = readCalibration();
		cal.root.serial = serial;
		cal.root.time = time;
		cal.root.mpMap = new HashMap<>();
		boolean status = true;
		for (int i = 1; i <= MP_COUNT && status; i++) {
			try {
				Thread.sleep((long) (itime * 1000));
			} catch (InterruptedException e) {
				return;
			}
			Complex c1 = noisy(new Complex(param("mp" + i, 1)), itime).reciprocal();
			TdxCalibrationFile.MpEntry mp = new TdxCalibrationFile.MpEntry();
			mp.dataList = List.of(noisy(Complex.ONE, itime).subtract(1), c1, noisy(Complex.ONE, itime).subtract(1));
			cal.root.mpMap.put(i, mp);
			if (stopOnError && c1.subtract(1).abs() > CMX_LIMIT) {
				System.out.println("tdx: CMX path " + i + " out of limits");
				status = false;
			} else if (i < MP_COUNT) {
				cmxEvent(key, id, true, i / (double) MP_COUNT, true);
			}
		}
		if (status) {
			try {
				Files.writeString(dir.resolve(fileName), TdxGson.create().toJson(cal));
			} catch (IOException e) {
				status = false;
			}
		}
		cmxEvent(key, id, false, cal.root.mpMap.size() / (double) MP_COUNT, status);
	}

	private void cmxEvent(long key, int id, boolean stream, double progress, boolean status) {
		send(key, id, stream, Request.CalibrateCmx, fbb -> CalibrateCmx.createCalibrateCmx(fbb,
				CalibrateCmxEvent.createCalibrateCmxEvent(fbb, progress, status), false, 0, 0, 0, 0));
	}
}
