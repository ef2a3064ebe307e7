/*
 * A serializable message with an optional title and body, each kept only when its presence bit is
 * set.
 */
package app.network;

import serialization.Serializable2;

@Serializable2
public final class Payload {
    public static final Companion Companion = new Companion();
    public final String title;
    public final String body;

    // Bit 1 of seenFields marks title as present, bit 2 marks body.
    public Payload(String title, int seenFields, String body) {
        // With seenFields 2 the title becomes null even if a string was passed, while 3 keeps
        // both.
        if ((seenFields & 1) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((seenFields & 2) == 0) {
            this.body = null;
        } else {
            this.body = body;
        }
    }
}
