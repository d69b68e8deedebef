package unnamed;

/** A request's result code; -3 stands for a missing result. */
public final class RequestResult {
    public final int code;

    public RequestResult(int code) {
        this.code = code;
    }
}
