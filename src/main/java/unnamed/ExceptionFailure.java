/*
 * Final failure type that pairs a caught Exception with an integer error code, both passed to
 * ErrorCodeException.
 */
package unnamed;

public final class ExceptionFailure extends ErrorCodeException {
	public ExceptionFailure(Exception cause, int errorCode) {
		super(cause, errorCode);
	}
}
