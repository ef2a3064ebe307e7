/*
 * Declares an empty final class with no fields or methods.
 */
package app.http.hook;

public final class EmptyMarker {
}
