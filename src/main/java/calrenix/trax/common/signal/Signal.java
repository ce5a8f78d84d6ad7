package calrenix.trax.common.signal;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A value holder that notifies its listeners of changes through an executor.
 */
public class Signal<T> {
	private T t;

	/**
	 * Exception is thrown when listening to a value is not anymore relevant 
	 *
	 */
	public static class SignalListenerExpiredException extends RuntimeException {
		private static final long serialVersionUID = -1114178911073195823L;

		public SignalListenerExpiredException() {
			super("This signal listener has expired");
		}
	}

	private List<Consumer<T>> listeners = new CopyOnWriteArrayList<>();
	/**
	 * This executor is shared by all signals made without one. Its single thread runs every
	 * listener of those signals one at a time, in submission order.
	 */
	private static final ExecutorService defaultExecutor = Executors.newSingleThreadExecutor();
	private ExecutorService executor;
	private boolean alwaysNotifyValues = false;

	/**
	 * Create a signal without value and use default executor.
	 */
	public Signal() {
		this.t = null;
		this.executor = defaultExecutor;
	}

	/**
	 * Create a signal with a value, and use the defalt executor.
	 * @param t - default value
	 */
	public Signal(T t) {
		this.t = t;
		this.executor = defaultExecutor;
	}

	/**
	 * Create a signal with a value and a given executor. The executor is inherited when transformed using derive.
	 * @param executor - an executor service to use for notifying listeners
	 * @param t - a default value
	 */
	public Signal(ExecutorService executor, T t) {
		this.t = t;
		this.executor = executor;
	}

	/**
	 * Create a signal with an optional value and a given executor.
	 */
	public Signal(ExecutorService executor, Optional<T> t) {
		this.t = t.orElse(null);
		this.executor = executor;
	}
	/**
	 * This method creates a new signal that subscribes to another signal. 
	 * The new signal is updated when the source signal changes applying the transformation on the new value.
	 */
	public <U> Signal<U> derive(Function<T, U> transform) {
		// The initial value is transformed only if it is non-null. listen then delivers the
		// current value again, so s may receive it a second time.
		Signal<U> s = new Signal<U>(executor, getSafeValue().map(transform));
		listen(v -> s.setValue(transform.apply(v)));
		return s;
	}

	/**
	 * Create a signal that takes the current value of this signal whenever the control signal changes.
	 */
	public Signal<T> sampleOn(Signal<?> controlSignal) {
		// Uses the control signal's executor. The value is read when the control's listener runs,
		// not at the moment the control changes.
		Signal<T> s = new Signal<T>(controlSignal.executor, getValue());
		controlSignal.listen((x) -> s.setValue(getValue()));
		return s;
	}
	
	/* Functional helper methods */

	/**
	 * Create a new signal that mirrors a list of values of derived signals.
	 * When a value is changed in any of the source signals the resulting signal is updated.
	 * 
	 * @param signals - source signals 
	 * @return - a signal containing the list of values of the source signals.
	 */
	public static <T> Signal<List<T>> collect(List<Signal<T>> signals) {
		// Uses the default executor. Each change rebuilds the list as a new object, so every
		// change is broadcast.
		Signal<List<T>> s = new Signal<List<T>>(getListOfValues(signals));

		for (Signal<T> signal : signals) {
			signal.listen((x) -> {
				s.setValue(getListOfValues(signals));
			});
		}

		return s;
	}

	private static <T> ArrayList<T> getListOfValues(List<Signal<T>> signals) {
		ArrayList<T> vals = new ArrayList<>();
		for (Signal<T> sig : signals) {
			vals.add(sig.getValue());
		}

		return vals;
	}

	/**
	 * Create a signal that takes the latest value set on any of the source signals.
	 */
	public static <T> Signal<T> merge(List<Signal<T>> signals) {
		// The assert holds only with -ea, and an empty list fails at get(0). listen delivers every
		// source's current value, so the initial value can be replaced by another source's value.
		assert !signals.isEmpty();
		Signal<T> s = new Signal<T>(signals.get(0).getValue());

		for (Signal<T> signal : signals) {
			signal.listen(s::setValue);
		}

		return s;
	}

	public Future<?> listen(final Consumer<T> consumer) {
		// A non-null current value is queued before the add. On a single-thread executor the
		// listener gets it before any value broadcast after this call. The returned future
		// completes once the listener is registered.
		final Optional<T> value = getSafeValue();
		value.ifPresent(x -> {
			executor.submit(() -> consumer.accept(x));
		});

		return executor.submit(() -> {
			listeners.add(consumer);
		});
	}

	/**
	 * Attach a listener to the signal without accepting any current values. Use listen() to accept any current value.
	 * 
	 * @param consumer - listener
	 * @return a future task
	 */
	public Future<?> listenNew(final Consumer<T> consumer) {
		return executor.submit(() -> {
			listeners.add(consumer);
		});
	}

	/**
	 * Update the value of the signal using a transformation function.
	 */
	public synchronized T update(Function<T, T> transformation) {
		// This broadcasts even when the result is the same object.
		t = transformation.apply(t);
		broadcast(t);
		return t;
	}

	public boolean shouldAcceptNewValue(T newValue) {
		// This is a reference comparison. An equal but distinct object is still broadcast, and
		// null replacing null is dropped.
		return isAlwaysNotifyValues() || t != newValue;
	}

	/**
	 * Set signal value. The same value as the current one is ignored unless alwaysNotifyValues is set.
	 * @param newValue
	 */
	public synchronized void setValue(T newValue) {
		if(shouldAcceptNewValue(newValue)) {
			t = newValue;
			broadcast(t);
		}
	}

	public synchronized T getValue() {
		return t;
	}

	public synchronized Optional<T> getSafeValue() {
		return Optional.ofNullable(t);
	}

	private void broadcast(T t) {
		// Runs on the executor with the value captured at call time, so a later setValue does not
		// change what this delivery sends.
		executor.submit(() -> {
			LinkedList<Object> expired = new LinkedList<>();
			for (Consumer<T> c : listeners) {
				// A listener that throws SignalListenerExpiredException is removed after the loop.
				// Other runtime exceptions are printed, and the remaining listeners still run.
				try {
					c.accept(t);
				} catch (SignalListenerExpiredException e) {
					expired.add(c);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}

			if (!expired.isEmpty()) {
				expired.forEach(listeners::remove);
			}
		});
	}

	/**
	 * Deactivate and remove all signal listeners.
	 */
	public synchronized void freeze() {
		// The clear is queued, so broadcasts submitted before it still reach the listeners.
		executor.submit(listeners::clear);
	}

	public static <T> Signal<List<T>> sampleOnLast(List<Signal<T>> signals) {
		// signals must be non-empty.
		return collect(signals).sampleOn(signals.get(signals.size()-1));
	}

	/**
	 * Remove a listener from this signal.
	 * @param consumer - listener to remove.
	 */
	public void unlisten(final Consumer<T> consumer) {
		executor.submit(() -> {
			listeners.remove(consumer);
		});
	}

	/**
	 * Synchronized version of unlisten.
	 * @param consumer - listener to be removed.
	 */
	public synchronized void unlistenSynch(final Consumer<T> consumer) {
		// Removes on the caller thread. A broadcast already iterating keeps its snapshot and may
		// call the listener once more.
		listeners.remove(consumer);
	}

	/**
	 * Get the number of listeners attached
	 */
	public synchronized int getListenersCount() {
		return listeners.size();
	}

	/**
	 * @return the alwaysNotifyValues
	 */
	public boolean isAlwaysNotifyValues() {
		return alwaysNotifyValues;
	}

	/**
	 * When set to true listeners will always receive value. 
	 * Default behavior is to not notify listeners of same value as current.
	 * @param alwaysNotifyValues the alwaysNotifyValues to set
	 */
	public void setAlwaysNotifyValues(boolean alwaysNotifyValues) {
		this.alwaysNotifyValues = alwaysNotifyValues;
	}
}
