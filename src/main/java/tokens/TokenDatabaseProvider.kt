/*
 * Opens the SQLCipher-encrypted Room token database with the stored passphrase, then wraps and
 * migrates it as TokenStorage. The read method keeps one shared instance under TokenStorage.lock,
 * so concurrent first callers build it only once.
 */
package tokens

import androidx.room.Room
import auth.NewPassphrase
import auth.StorePasspharase
import com.okta.authfoundation.credential.storage.TokenDatabase
import config.AppConfig
import kotlinx.coroutines.sync.withLock
import migration.TokenStorageMigration
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import claims.ui.AbstractDecoder

class TokenDatabaseProvider {

    suspend fun buildDatabase(): TokenStorage {
        val context = AbstractDecoder.appContext
        val passphraseResult = StorePasspharase.instance.getPassphrase()
        // On a NewPassphrase result the existing database file is deleted, so Room opens a new
        // database keyed with this passphrase instead of the old file.
        if (passphraseResult is NewPassphrase) {
            context.deleteDatabase("token_database")
        }
        val passphrase = passphraseResult.passphrase
        // The native SQLCipher library must be loaded before the open helper factory is used.
        System.loadLibrary("sqlcipher")
        val database = Room.databaseBuilder(context, TokenDatabase::class.java, "token_database")
            .openHelperFactory(SupportOpenHelperFactory(passphrase.toByteArray()))
            .build()
        val storage = TokenStorage(database, AppConfig.tokenEncryption)
        // Migration runs before returning, so read only hands out migrated storage.
        TokenStorageMigration(storage).migrate()
        return storage
    }

    // Returns the shared storage, building it on first use while holding the lock.
    suspend fun read(): TokenStorage = TokenStorage.lock.withLock {
        TokenStorage.instance ?: TokenStorage.provider.buildDatabase().also { TokenStorage.instance = it }
    }
}
