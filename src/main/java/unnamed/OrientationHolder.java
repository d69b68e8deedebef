package unnamed;

/** The last orientation mode sent to Dart while watching. */
public final class OrientationHolder {
    public String current;
}
