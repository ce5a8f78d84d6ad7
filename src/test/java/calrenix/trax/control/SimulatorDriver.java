/*
 * Runs TRAX Control and its simulator window inside this JVM, then walks the window's Swing
 * controls while a ControlClient on the control server's websocket watches the messages that
 * result. main starts the program, finds the frame by its title and subscribes to the events
 * checked later, then either runs the "Use HW" check or hands over to drive. The helpers tab,
 * click, find and await share no state: find walks the component tree, click and any widget change
 * go through invokeAndWait on the event dispatch thread, and await polls a condition until
 * ControlClient.TIMEOUT_MS passes.
 */
package calrenix.trax.control;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import calrenix.tbx.shared.acc.tdx.TdxEvent;
import calrenix.tbx.shared.acc.tsx.TsxEvent;
import calrenix.tbx.shared.acc.tsx.TsxSetupRelays;
import calrenix.tbx.shared.config.License;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.hwctrl.led.LedMsg;
import calrenix.tbx.shared.rotaryknob.RotaryKnobMessage;
import calrenix.tbx.shared.status.TraxStatusEvent;
import calrenix.tbx.shared.system.SystemInformation;
import calrenix.tbx.shared.test.demag2.Demag2Event;
import calrenix.tbx.shared.test.tandelta.TdxReq;

/**
 * For SimulatorWindowTest, in a JVM of its own with a display: starts TRAX Control with the simulator window (-s),
 * drives the window's controls and checks through the web client's websocket what they send and answer; with the
 * argument tsx or tdx only ticks "Use HW" on that tab and awaits the found device. Then closes the window, which stops
 * TRAX Control and exits with status 0; a failed check prints its error and exits with status 1.
 */
public class SimulatorDriver {

	public static void main(String[] args) {
		Frame frame = null;
		try {
			new LinuxTraxControl(new String[] { "-s", "-war", "stubs/web" });
			ControlClient client = ControlClient.connect(TraxControlProcess.getFilePort());
			// get() throws NoSuchElementException when no frame has this title, which ends in the
			// catch below with status 1.
			frame = Arrays.stream(Frame.getFrames()).filter(f -> f.getTitle().equals("TRAX Control Simulator")).findFirst().get();
			JTabbedPane tabs = find(frame, JTabbedPane.class, t -> true);
			client.subscribe(TraxStatusEvent.class.getName(), SystemInformation.SystemInformationReply.class.getName(),
					Demag2Event.class.getName(), TsxEvent.class.getName(), TdxEvent.class.getName(), RotaryKnobMessage.class.getName());
			if (args.length > 0) {
				boolean tsx = args[0].equals("tsx");
				Container tab = tab(tabs, tsx ? "TSX" : "TDX");
				click(tab, "Use HW");
				// The predicate tells the device's own event apart from other subscribed events: a
				// TSX event with "connected", or a TDX event with "version".
				client.awaitText(tsx ? e -> e.get("messageId").getAsString().equals(TsxEvent.class.getName()) && e.has("connected")
						: e -> e.get("messageId").getAsString().equals(TdxEvent.class.getName()) && e.has("version"));
				// Unticked, the listener stops; ticked again, it connects again
				click(tab, "Use HW");
				click(tab, "Use HW");
				Frame window = frame;
				// With limit -1, split keeps trailing empty parts, so a length of 3 means the text
				// holds "HW connected" exactly twice, even when it ends with it: "x HW connected y
				// HW connected" gives ["x ", " y ", ""].
				await(() -> find(window, JTextArea.class, a -> a.getText().split("HW connected", -1).length == 3) != null);
			} else {
				drive(client, frame, tabs);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		// frame is assigned inside the try, so the lambda needs this effectively final copy; the
		// catch has already exited on failure.
		Frame window = frame;
		SwingUtilities.invokeLater(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
	}

	private static void drive(ControlClient client, Frame frame, JTabbedPane tabs) throws Exception {
		for (int i = 0; i < tabs.getTabCount(); i++) {
			int tab = i;
			// Selecting each tab in turn lets isShowing confirm that every tab's panel can be
			// displayed; the tab title is the failure message.
			SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(tab));
			assertTrue(tabs.getComponentAt(tab).isShowing(), tabs.getTitleAt(tab));
		}

		click(frame, "Interlock1");
		assertTrue(client.awaitEvent(TraxStatusEvent.class.getName()).get("interlock1Open").getAsBoolean());

		// The label and its text field share a parent panel, so the first JTextField under that
		// parent is the serial field; a missing label gives a NullPointerException.
		Container serial = find(frame, JLabel.class, l -> "Serial nr".equals(l.getText())).getParent();
		SwingUtilities.invokeAndWait(() -> find(serial, JTextField.class, f -> true).setText("4711"));
		assertEquals(client.request(SystemInformation.SystemInformationReq.class.getName(), null).get("serial").getAsString(), "4711");

		String module = License.InstrumentModule.values()[0].name();
		click(tab(tabs, "License(s)"), module);
		// JsonArray.toString is compact, so with a module named M the expected text is ["M"]:
		// exactly the one module just ticked.
		assertEquals(client.request(License.LicenseReq.class.getName(), null).get("licensed").toString(), "[\"" + module + "\"]");

		client.send(LedMsg.LedReq.class.getName(), JsonParser.parseString("{\"leds\":[{\"ledEnum\":\"R_LED\",\"on\":true}]}").getAsJsonObject());
		JLabel led = find(tab(tabs, "Led(s)"), JLabel.class, l -> "R_LED".equals(l.getText()));
		// The LED request reaches the window asynchronously, so the label's opacity is polled
		// rather than read once.
		await(led::isOpaque);

		JList<?> errors = find(tab(tabs, "Error(s)"), JList.class, l -> true);
		SwingUtilities.invokeAndWait(() -> errors.setSelectedIndex(0));
		click(tab(tabs, "Error(s)"), "Send Demag2 event");
		// The check expects the first list entry to match the first TraxError.Error constant,
		// which the Demag2 event then reports as its status.
		assertEquals(client.awaitEvent(Demag2Event.class.getName()).get("status").getAsString(), TraxError.Error.values()[0].name());

		Container tsx = tab(tabs, "TSX");
		SwingUtilities.invokeAndWait(() -> find(find(tsx, JLabel.class, l -> "Serial".equals(l.getText())).getParent(), JTextField.class, f -> true).setText("T42"));
		click(tsx, "Connected");
		JsonObject tsxEvent = client.awaitEvent(TsxEvent.class.getName());
		assertTrue(tsxEvent.get("connected").getAsBoolean());
		assertEquals(tsxEvent.get("serial").getAsString(), "T42");
		assertTrue(client.request(TsxSetupRelays.TsxSetupRelaysReq.class.getName(), null).has("status"));

		click(tab(tabs, "TDX"), "Connected");
		// The first TDX event after connecting must report IDLE; the event after the request must
		// be marked simulated.
		assertEquals(client.awaitEvent(TdxEvent.class.getName()).get("status").getAsString(), "IDLE");
		client.request(TdxReq.class.getName(), null);
		assertTrue(client.awaitEvent(TdxEvent.class.getName()).get("simulated").getAsBoolean());

		JsonObject enable = new JsonObject();
		enable.addProperty("enabled", true);
		client.send(RotaryKnobMessage.class.getName(), enable);
		Container knob = tab(tabs, "RotaryKnob");
		await(() -> find(knob, AbstractButton.class, b -> "Enabled".equals(b.getText())).isSelected());
		JTextArea wheel = find(knob, JTextArea.class, a -> true);
		// The arguments are modifiers 0, position (1,1), no clicks, unit scrolling, scroll amount
		// 1 and wheel rotation -1.
		SwingUtilities.invokeAndWait(() -> wheel.dispatchEvent(new MouseWheelEvent(wheel, MouseEvent.MOUSE_WHEEL,
				System.currentTimeMillis(), 0, 1, 1, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1)));
		JsonObject turn = client.awaitEvent(RotaryKnobMessage.class.getName());
		// eventType and the JSON number turn are joined as text, so "TURN" and 1 give "TURN1".
		assertEquals(turn.get("eventType").getAsString() + turn.get("turn"), "TURN1");
	}

	private static Container tab(JTabbedPane tabs, String title) {
		// indexOfTab returns -1 for an unknown title, and getComponentAt(-1) then throws
		// IndexOutOfBoundsException.
		return (Container) tabs.getComponentAt(tabs.indexOfTab(title));
	}

	private static void click(Container root, String text) throws Exception {
		// A missing button makes button null, so the method reference below throws
		// NullPointerException before anything is clicked.
		AbstractButton button = find(root, AbstractButton.class, b -> text.equals(b.getText()));
		SwingUtilities.invokeAndWait(button::doClick);
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		// The condition is checked at least once; it is checked every 50 ms until it holds or the
		// deadline passes, and an assertion error "timed out" ends the wait.
		long end = System.currentTimeMillis() + ControlClient.TIMEOUT_MS;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(50);
		}
	}

	/** The first component of type below root that matches, depth first */
	@SuppressWarnings("unchecked")
	private static <T> T find(Container root, Class<T> type, Predicate<T> match) {
		// root itself is never tested; each child is tested before its own children, and since
		// Swing components are Containers the search covers the whole tree, returning null when
		// nothing matches.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && match.test((T) c)) {
				return (T) c;
			}
			if (c instanceof Container) {
				T found = find((Container) c, type, match);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
