package unnamed;

/** Makes the parts of a player core. */
public interface CoreFactory {
}
