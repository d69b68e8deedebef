package unnamed;

/** A request ended with an error. */
public final class FailedOutcome implements Outcome {
    public final Throwable error;

    public FailedOutcome(Throwable error) {
        this.error = error;
    }
}
