/*
 * Declares an annotation with no members, which by default is kept in class files only.
 */
package unnamed;

public @interface Marker {
}
