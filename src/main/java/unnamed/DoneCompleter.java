package unnamed;

/** Holds the completion source to finish with null once the task it waits on is done. */
public final class DoneCompleter {
    public CompletionSource source;
}
