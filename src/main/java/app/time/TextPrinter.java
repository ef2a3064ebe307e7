/*
 * Declares one method that appends a string of text.
 */
package app.time;

public interface TextPrinter {
    void appendText(String challanRow);
}
