/*
 * Plain holder for one key's fields; the last three may be null.
 */
package app.payload2

public class KeyDetails(public val keyId: String, public val use: String, public val keyType: String, public val algorithm: String?, public val curveName: String?, public val extraData: String?)
