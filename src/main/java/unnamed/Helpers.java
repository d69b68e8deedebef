package unnamed;

public final class Helpers {
    // Appends the number and the tail, and returns the whole text.
    public static String appendAndBuild(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }
}
