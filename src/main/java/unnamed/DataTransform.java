package unnamed;

/** Turns the current data into the new data. */
public interface DataTransform {
}
