/*
 * Unchecked exception naming a missing RequiredFeature; its message is rebuilt on each call as
 * "Missing " followed by that feature.
 */
package unnamed;

public final class MissingDependencyException extends UnsupportedOperationException {
    public MissingDependencyException(RequiredFeature missing) {
        this.missing = missing;
    }

    @Override
    public final String getMessage() {
        return "Missing " + this.missing;
    }

    public final RequiredFeature missing;
}
