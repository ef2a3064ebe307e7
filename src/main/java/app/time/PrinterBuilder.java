/*
 * Extends TextPrinter with methods to create a nested builder, add a literal with a function,
 * choose among alternatives and build a FormatAppender.
 */
package app.time;

import kotlin.jvm.functions.Function1;

import structure.FormatAppender;

public interface PrinterBuilder extends TextPrinter {
    PrinterBuilder newBuilder();
    void literal(String challanRow, Function1 codec);
    void anyOf(Function1[] elements, Function1 defaultValue);
    FormatAppender build();
}
