/*
 * Delays building a string until toString, which then stringifies whatever compute returns.
 */
package app.util;

public abstract class LazyStringer {
    protected LazyStringer() {
    }

    @Override
    public final String toString() {
        return compute().toString();
    }

    protected abstract Object compute();
}
