/*
 * Supplies OidcConfigSerializer through serializer(); each createRetryPolicy call builds a new
 * Json, based on Json.Default, that skips unknown keys.
 */
package app.auth;

public final class OidcConfigCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return OidcConfigSerializer.INSTANCE;
    }

    public static kotlinx.serialization.json.Json createRetryPolicy() {
        return kotlinx.serialization.json.JsonKt.Json(kotlinx.serialization.json.Json.Default, builder -> {
            builder.setIgnoreUnknownKeys(true);
            return kotlin.Unit.INSTANCE;
        });
    }
}
