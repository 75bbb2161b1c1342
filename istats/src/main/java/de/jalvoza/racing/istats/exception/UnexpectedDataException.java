package de.jalvoza.racing.istats.exception;

/**
 * <p>Is thrown in the case the data from Istats can not be interpreted as valid.</p>
 */
public class UnexpectedDataException extends IstatsException {

    /**
     * Thrown without a cause when a JSON element has the wrong shape.
     */
    public UnexpectedDataException() {
    }

    public UnexpectedDataException(final Exception e) {
        super(e);
    }
}
