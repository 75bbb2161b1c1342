package de.jalvoza.racing.istats.exception;

/**
 * <p>A generic exception to be thrown by Istats API. In most cases a nested {@link java.lang.Exception} for
 * further details is available.</p>
 */
public class IstatsException extends RuntimeException {
    private static final long serialVersionUID = -7561387775659514181L;

    /**
     * No message and no cause, so callers learn only the exception type.
     */
    public IstatsException() {
    }

    public IstatsException(final Throwable cause) {
        super(cause);
    }
}
