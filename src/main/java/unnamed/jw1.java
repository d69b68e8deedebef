package unnamed;

/** The completion source of the token calls. */
public final class jw1 extends CompletionSource {
}
