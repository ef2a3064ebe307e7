/*
 * No-argument function object whose invoke returns a value chosen by kind. The values are an error
 * for the default provider, a log output, fresh linked maps, serializers for claim and contract
 * models, an Android keystore key spec and keystore, and mutable states. Any kind above 28 builds
 * a sealed serializer for ContractType. Several kinds give the same kind of value, for example 15,
 * 19, 22 and 28 all return ContractType.serializer(), and kinds 0 and 6 throw instead of
 * returning.
 */
package app.ui.lambdas2

import android.security.keystore.KeyGenParameterSpec
import app.claim.ClaimDisplayInfo
import app.claim.ClaimFileRequestSerializer
import app.logging.LogAdapter
import app.logging2.LogOutput
import app.logging3.LoggerRegistry
import app.logging4.NoOpLogger
import app.util.multi.TaggedHolder
import arrays.ArrayUtils
import claim.model.ClaimStolenItemSerializer
import claim.model.ClaimWhereSerializer
import claim.model.ExpendituresSerializer
import claim.model.MaterialDamageSerializer
import claim.model.ParticipantInfoSerializer
import contractmodel.ContractType
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus
import serialization.KSerializer
import serialization.PolymorphicSerializer
import serialization.SealedSerializer
import serialization.builtins.KeyValueSerializer
import serialization.builtins.NullableSerializer
import serialization.builtins.StringSerializer
import textvalue.TextInputValue
import java.security.KeyStore
import kotlin.reflect.KClass
import kotlin.text.CharDirectionality

class ServiceProvider(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> immediateRuntimeError("Unexpected call to default provider")
            1 -> {
                val fallback = TaggedHolder(3)
                // Without android.util.Log only the fallback logger is available
                val logClass = try {
                    Class.forName("android.util.Log")
                } catch (e: ClassNotFoundException) {
                    // This return leaves invoke itself, so the registry is never consulted when
                    // the class is missing.
                    return LogOutput(fallback)
                }
                // When the registry's logger factory is anything other than NoOpLogger, only the
                // fallback is used; otherwise output goes through a LogAdapter over the Log class
                // with the fallback attached.
                if (LoggerRegistry.provider().loggerFactory() !is NoOpLogger) {
                    LogOutput(fallback)
                } else {
                    LogOutput(LogAdapter(logClass, fallback))
                }
            }
            2 -> io.ktor.client.plugins.auth.a_2()
            // Each call returns a new map that keeps insertion order.
            3 -> linkedMapOf<Any, Any>()
            4 -> io.ktor.client.plugins.auth.a_2()
            5 -> linkedMapOf<Any, Any>()
            // Always throws, so this kind is only a default for a missing value.
            6 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            7 -> NullableSerializer(claim.model.StringSerializer, 0)
            8 -> NullableSerializer(ClaimWhereSerializer, 0)
            9 -> NullableSerializer(MaterialDamageSerializer, 0)
            10 -> NullableSerializer(StringSerializer, 0)
            11 -> NullableSerializer(ClaimStolenItemSerializer, 0)
            12 -> NullableSerializer(ParticipantInfoSerializer, 0)
            13 -> NullableSerializer(ExpendituresSerializer, 0)
            14 -> ClaimStatus.serializer()
            15 -> ContractType.serializer()
            16 -> PolymorphicSerializer(ClaimDisplayInfo::class, arrayOf<Annotation>())
            17 -> NullableSerializer(StringSerializer, 0)
            18 -> ClaimStatus.serializer()
            19 -> ContractType.serializer()
            20 -> PolymorphicSerializer(ClaimDisplayInfo::class, arrayOf<Annotation>())
            // Serializes maps from string keys to nullable claim file request values.
            21 -> KeyValueSerializer(StringSerializer, NullableSerializer(ClaimFileRequestSerializer, 0), 1)
            22 -> ContractType.serializer()
            // Describes a key under a fixed alias that uses GCM block mode with no padding.
            23 -> KeyGenParameterSpec.Builder(
                "com.authfoundation.preferences.datastore.aesKey",
                3
            ).setBlockModes("GCM").setEncryptionPaddings("NoPadding").build()
            // A keystore must be loaded before it can be used, and loading with null needs no
            // input stream or password.
            24 -> KeyStore.getInstance("AndroidKeyStore").apply {
                load(null)
            }

            25 -> CharDirectionality.a()
            // Each call creates a new, independent state holder.
            26 -> mutableStateOf(null)
            27 -> mutableStateOf(TextInputValue("", 6, 0L))
            28 -> ContractType.serializer()
            else -> {
                // With an empty subclass list and an empty serializer list, the sealed serializer
                // knows no concrete ContractType subtypes, and an empty annotation list is
                // attached before it is returned.
                val annotations = arrayOf<Annotation>()
                val serializer = SealedSerializer(
                    "lu.pelralio.domain.entities.contract.ContractType",
                    ContractType::class,
                    arrayOf<KClass<*>>(),
                    arrayOf<KSerializer<*>>()
                )
                serializer.annotations = ArrayUtils.asList(annotations)
                serializer
            }
        }
    }

}
