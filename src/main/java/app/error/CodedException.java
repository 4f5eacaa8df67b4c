package app.error;

import u9.r_2;

/**
 * Checked exception that carries an integer code alongside its message; any int is accepted.
 */
public class CodedException extends Exception {

    private final int code;

    public CodedException(String message, int code) {
        super(r_2.f(message, "Provided message must not be empty."));
        this.code = code;
    }

    public CodedException(String message, int code, Throwable cause) {
        super(r_2.f(message, "Provided message must not be empty."), cause);
        this.code = code;
    }
}
