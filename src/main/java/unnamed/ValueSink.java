/*
 * Takes a value handed to it and returns nothing.
 */
package unnamed;

public interface ValueSink {
    void accept(Object value);
}
