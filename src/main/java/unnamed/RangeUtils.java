/*
 * Clamps a value into [min, max]: clamp(12, 0, 10) gives 10, and clamp(-3, 0, 10) gives 0.
 */
package unnamed;

public final class RangeUtils {
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
