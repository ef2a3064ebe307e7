/*
 * Declares a single read that takes a char buffer, an offset and a count, and returns an int.
 */
package app.json.util;

public interface CharArrayReader {
   int read(char[] buffer, int offset, int count);
}
