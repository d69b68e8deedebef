/*
 * Contract for a data holder that applies a transform with a completion and exposes its data as a
 * stream.
 */
package unnamed;

public interface DataSource {
    Object update(DataTransform transform, Completion completion);

    DataStream getData();
}
