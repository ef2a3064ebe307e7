/*
 * Offers a single shared INSTANCE of this subclass with no members.
 */
package app.json.util;

public final class EmptyPreferenceMessage extends androidx.datastore.preferences.protobuf.k_2 {
   public static final EmptyPreferenceMessage INSTANCE = new EmptyPreferenceMessage();
}
