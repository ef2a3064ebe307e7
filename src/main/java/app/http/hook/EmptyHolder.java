/*
 * Declares an empty final class with no members or behavior.
 */
package app.http.hook;

public final class EmptyHolder {
}
