package unnamed;

/** How a request ended; a FailedOutcome carries the error. */
public interface Outcome {
}
