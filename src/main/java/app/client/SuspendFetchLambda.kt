/*
 * fetchLabel wraps the found claim room's label in a LabelResult, or an empty label if any step is
 * null; fetchDatabase returns the provider's database.
 */
package app.client

import database.ClaimRoomSerializer
import database.TokenDatabaseHolder
import labels.LabelResult

suspend fun fetchLabel(): LabelResult = LabelResult(
    ClaimRoomSerializer.findById()
        ?.details
        ?.label
        ?: ""
)


suspend fun fetchDatabase(): Any? {
    return TokenDatabaseHolder.provider.getDatabase()
}
