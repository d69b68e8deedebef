/*
 * Builds a static lookup table sized by Helpers.values(9).length and writes the values 1 through 9
 * into its first nine slots in a fixed order; any further slots stay 0.
 */
package unnamed;

public abstract class ReadyStateMapping {
    public static final int[] indexMap;

    static {
        final int[] numArray = new int[Helpers.values(9).length];
        try {
            numArray[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            numArray[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Not sequential: index 6 gets 3, so indices 2 to 5 get 4 to 7, and 7 and 8 get 8 and
            // 9.
            numArray[6] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            numArray[2] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            numArray[3] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            numArray[4] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            numArray[5] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            numArray[7] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            numArray[8] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        indexMap = numArray;
    }
}
