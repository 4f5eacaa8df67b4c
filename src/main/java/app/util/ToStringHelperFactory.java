/*
 * Lets callers outside the package create a ToStringHelper, whose constructor is package-private.
 */
package app.util;

public final class ToStringHelperFactory {
    public static ToStringHelper create(String className) {
        return new ToStringHelper(className);
    }
}
