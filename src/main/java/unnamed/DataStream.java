package unnamed;

/** The current data of a DataSource. */
public interface DataStream {
}
