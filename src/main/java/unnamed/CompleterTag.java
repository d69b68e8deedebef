package unnamed;

/** Marks a completer whose owner has not yet given it a descriptive tag. */
public final class CompleterTag {
    private CompleterTag() {
    }
}
