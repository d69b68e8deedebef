package unnamed;

/** Receives a request's result; never null (see ResultDispatcher kind 1). */
public interface ResultSink {
    void deliver(RequestResult result);
}
