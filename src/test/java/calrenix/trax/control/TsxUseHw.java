package calrenix.trax.control;

import static calrenix.trax.control.SimulatorWindowTest.click;
import static calrenix.trax.control.SimulatorWindowTest.find;
import static calrenix.trax.control.SimulatorWindowTest.tab;

import java.awt.Frame;
import java.util.Arrays;

import javax.swing.JTabbedPane;

import calrenix.tbx.shared.acc.tsx.TsxEvent;

/**
 * Runs the simulator window (-s) in a JVM of its own (in the network namespace linked to the TSX stand-in), ticks
 * "Use HW" on its TSX tab and prints "TSX connected" when the web client's websocket reports the found TSX.
 */
public class TsxUseHw {

	public static void main(String[] args) throws Exception {
		new LinuxTraxControl(new String[] { "-s", "-war", "stubs/web" });
		ControlClient client = ControlClient.connect(TraxControlProcess.getFilePort());
		client.subscribe(TsxEvent.class.getName());
		Frame frame = Arrays.stream(Frame.getFrames()).filter(f -> f.getTitle().equals("TRAX Control Simulator")).findFirst().get();
		click(tab(find(frame, JTabbedPane.class, t -> true), "TSX"), "Use HW");
		try {
			client.awaitText(e -> e.get("messageId").getAsString().equals(TsxEvent.class.getName()) && e.has("connected"));
			System.out.println("TSX connected");
		} finally {
			System.exit(0);
		}
	}
}
