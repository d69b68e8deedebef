package unnamed;

/** A feature the code needs; its name is its string form. */
public final class RequiredFeature {
    public final String name;

    public RequiredFeature(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
