/*
 * Base for replaying recorded test events on a timer. A subclass supplies handleEvent to act on
 * each event and getEventTime to give its offset from playback start. The inner Player walks the
 * ITestData list by index and schedules each event relative to the moment playback began, not to
 * the previous event. When the last event is handled, or stopPlaying is called, onStopPlaying
 * notifies the listener and drops it.
 */
package calrenix.tbx.shared.test;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.util.SharedLogger;
import calrenix.tbx.shared.util.SharedProvider;
import calrenix.tbx.shared.util.SharedTimer;

public abstract class BasicTest<TEvt extends MessageEvent, TMsg extends Message, TListen extends TestListener> {

	protected ITestData<TEvt, TMsg> testData;

	protected TListen listener;
    
	protected SharedLogger log;

	public class Player implements Runnable {

		// Timer that drives playback
		SharedTimer timer;

		// If playing or not
		boolean playing = false;

		// When playing started
		long playStartTime;

		// Index of next event to send
		int nextPlayItem = 0;

		public Player() {
			timer = SharedProvider.getTimer();
			timer.init(this);
		}
		
		public boolean isPlaying() {
			return playing;
		}
		
		/**
		 * Starts only when idle and the test data is non-empty, so a call made while playing
		 * returns false and does not restart playback. Resetting nextPlayItem and the start time
		 * here lets the same data be replayed.
		 */
		protected boolean playData() {
			if( !playing && BasicTest.this.testData != null && BasicTest.this.testData.size() > 0) {
				playing = true;
				playStartTime = System.currentTimeMillis();
				nextPlayItem = 0;

				int nextDelay = getNextDelay();
				log.log("Start playing. Scheduling " + nextDelay);
				timer.init(this);
				timer.schedule(nextDelay);

				return true;
			}
			return false;
		}

		public void stopPlaying() {
			if( playing )
				timer.cancel();
			playing = false;
		}

		private int getNextDelay() {
			// Event times are seconds from playback start. For example, a time of 1.5 with 200 ms
			// already elapsed gives 1500 - 200 = 1300 ms, and an event already due gives 0 so it
			// fires at once.
			double time = getEventTime(testData.getData(nextPlayItem));
			long nextEvTime = playStartTime + (long) (time* 1000);
			long now = System.currentTimeMillis();

			long delay = nextEvTime - now;

			return delay > 0 ? (int) delay : 0;
		}
		
		// This is the timer event. Send data and schedule next
		@Override
		public void run() {
		
			// Current id on bounds?
			if( nextPlayItem < testData.size()  ) {

				// Handle the event.
				TEvt ev = testData.getData(nextPlayItem);
				handleEvent(ev);

				nextPlayItem++;

				if (nextPlayItem < testData.size()) {
					// Put next on queue and reinit timeout
					int nextDelay = getNextDelay();
					timer.schedule(nextDelay);
				}
				else {
					log.log("Playing complete");
					// Clears the flag before onStopPlaying, so isPlaying already returns false
					// during the listener callback.
					playing = false;
					onStopPlaying();
				}
			}
		}
	}

	BasicTest<TEvt, TMsg, TListen>.Player player;

	public BasicTest( ITestData<TEvt, TMsg> testData ) {
		super();

		this.testData = testData;
		player = new Player();
		log = SharedProvider.getLogger();
	}

	public ITestData<TEvt, TMsg> getTestData() {
		return testData;
	}

	protected abstract void handleEvent( TEvt event );

	protected abstract double getEventTime( TEvt event );
	
	public boolean playData( ) {
		return player.playData();
	}

	/**
	 * The listener is stored only if playback actually started; otherwise the previous listener
	 * stays in place.
	 */
	public boolean startPlaying(TListen listener) {
		
		if( playData() ) {
			log.log("Setting test listner: " + (listener != null));
			this.listener = listener;
			return true;
		}
		return false;
	}

	public void stopPlaying() {
		player.stopPlaying();
		onStopPlaying();
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	/**
	 * Clearing the listener means a stopPlaying call after natural completion does not notify a
	 * second time.
	 */
	protected void onStopPlaying() {
		if( listener != null )
			listener.onTestPlayingComplete();
		listener = null;
	}
	
	public abstract boolean stop();

	public boolean hasSimulation() {
		return false;
	}

}
