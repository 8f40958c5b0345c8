/*
 * Unchecked exception for extraction failures that carries an integer error code alongside the
 * message and optional cause. The constructors without a code store -1.
 */
package app.extractor;

public final class ExtractionException extends RuntimeException {

    public final int errorCode;

    public ExtractionException(String message) {
        super(message);
        this.errorCode = -1;
    }

    public ExtractionException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ExtractionException(String message, Exception cause) {
        super(message, cause);
        this.errorCode = -1;
    }

    public ExtractionException(String message, Exception cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
