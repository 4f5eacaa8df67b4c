/*
 * Checked exception that carries an integer code alongside its message, which must not be empty.
 */
package app.error;

import com.google.android.gms.common.internal.Preconditions;

public class CodedException extends Exception {

    private final int code;

    public CodedException(String message, int code) {
        // checkNotEmpty returns the message unchanged, or throws IllegalArgumentException for null
        // or empty text, so no instance exists without a message.
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."));
        this.code = code;
    }

    public CodedException(String message, int code, Throwable cause) {
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
