package unnamed;

/** Holds the completion source (b) to finish with null once the task it waits on is done. */
public final class h82 {
    public CompletionSource b;
}
