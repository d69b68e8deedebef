package unnamed;

/** A unit of work that gives back a value (null when it has none). */
public interface gw {
    Object c();
}
