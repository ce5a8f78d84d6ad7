package calrenix.trax.update.shared;

import java.util.function.Consumer;

/**
 * A Consumer whose body may throw a checked exception. {@link #accept} rethrows it unchanged.
 */
@FunctionalInterface
public interface ThrowingConsumer<T> extends Consumer<T> {

    void acceptThrows(T t) throws Exception;

    @Override
    default void accept(T t) {
        try {
            acceptThrows(t);
        } catch (Exception e) {
            ThrowingConsumer.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends Exception> void sneakyThrow(Exception e) throws E {
        throw (E) e;
    }
}
