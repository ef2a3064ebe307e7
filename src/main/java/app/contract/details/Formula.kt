package app.contract.details

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class Formula(
    val guaranties: List<Guarantee> = listOf(),
    val id: Long,
    val name: String? = null,
) {
    /**
     * The array is indexed like the serial elements, and null entries mark elements the serializer
     * handles directly. PUBLICATION may run an initializer more than once under contention, but
     * every thread sees the first stored result.
     */
    companion object {
        // Serializers of the elements that need one, by element index, created on first use
        private val lazyChildSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Guarantee.serializer()) },
            null,
            null,
        )

        fun childSerializers(): Array<Lazy<KSerializer<*>>?> = lazyChildSerializers
    }
}
