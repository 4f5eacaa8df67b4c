/*
 * Rejects a key-value entry when either side is null, and the message names which side was
 * missing.
 */
package app.util;

final class EntryChecks {
    static void checkEntry(Object key, Object value) {
        if ((key == null)) throw new NullPointerException("null key in entry: null=" + value);
        if ((value == null)) throw new NullPointerException("null value in entry: " + key + "=null");
    }
}
