package unnamed;

/** Sizes of encoded fields. */
public final class MessageSchema {
}
