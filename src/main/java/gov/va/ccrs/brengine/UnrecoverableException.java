package gov.va.ccrs.brengine;

/**
 * An error the caller can't recover from, such as a failed query; it wraps its cause.
 */
public class UnrecoverableException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public UnrecoverableException(Throwable cause) {
		super(cause);
	}
}
