package unnamed;

public final class Helpers {
    // Appends the number and the tail, and returns the whole text.
    public static String appendAndBuild(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    // Int-coded enums: codes 1..count stand for the constants, 0 for none.
    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    public static boolean sameValue(int code, int other) {
        return code == other;
    }

    public static int valueHash(int code) {
        return Integer.hashCode(code);
    }
}
