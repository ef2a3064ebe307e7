/*
 * A zero-argument function whose result is picked by the id fixed at construction. Each invoke
 * re-runs the matching branch, so branches that call a constructor return a new instance on every
 * call. Other branches return shared objects, a serializer, a random Int, Unit or null, and id 1
 * throws a NullPointerException. Any id without a branch, including a negative one, falls to a new
 * SettingsState built from DefaultSettings and 0.
 */
package app.ui

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.MasterKeys
import app.api.ApiConfig
import app.config.DefaultSettings
import app.core.AppContextHolder
import app.data.DataRepository
import app.data.EncryptedStore
import app.di.AppModule
import app.security.KeyConfig
import app.serialization.SerializerConfig
import app.settings.SettingsState
import app.source.LocalDataSource
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus

class ProviderFactory(@JvmField val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                CompositionLocals.localOverride
                DefaultContainerOverride
            }
            1 -> throw NullPointerException()
            2 -> o3.f_2(0)
            3 -> h1.x0_2.a
            4 -> StyleDefaults()
            5 -> {
                ComponentDimensions.baseSize
                PrimaryOverride
            }
            6 -> {
                ComponentDimensions.baseSize
                SecondaryOverride
            }
            7 -> i1.b_2.k(null)
            8 -> i1.b_2.k(h3.v_2("", 6, 0L))
            // nextInt(2147418112) returns 0 to 2147418111, so adding 65536 gives 65536 to
            // 2147483647 (Int.MAX_VALUE), with no overflow.
            9 -> Random.nextInt(2147418112) + 65536
            10 -> ApiConfig()
            11 -> DataRepository(LocalDataSource())
            12 -> AppContextHolder.appContext
            13 -> oa.g_2.j("io.ktor.client.plugins.SaveBody")
            14 -> ClaimStatus.serializer()
            15 -> i1.b_2.k(h3.v_2("", 6, 0L))
            16 -> f0.z_2(0)
            17 -> null
            18 -> Unit
            19 -> Unit
            20 -> Unit
            21 -> i1.b_2.k(h3.v_2("", 6, 0L))
            22 -> i1.b_2.k(java.lang.Boolean.FALSE)
            23 -> {
                val spec: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
                spec
            }
            // The key spec, serializer, coroutine context, dependencies and application context
            // are read first and then passed to EncryptedStore in that argument order, so each
            // call builds a new store.
            24 -> {
                val spec: KeyGenParameterSpec = KeyConfig.keySpec
                val serializer = SerializerConfig.create()
                val context: CoroutineContext = AppModule.coroutineContext()
                val dependencies = AppModule.storeDependencies()
                val appContext: Context = AppContextHolder.appContext
                EncryptedStore(serializer, context, dependencies, appContext, spec)
            }
            25 -> AppContextHolder.appContext
            26 -> DataRepository.instance()
            27 -> i1.b_2.k(h3.v_2("", 6, 0L))
            28 -> i1.b_2.k(h3.v_2("", 6, 0L))
            else -> SettingsState(DefaultSettings, 0)
        }
    }
}
