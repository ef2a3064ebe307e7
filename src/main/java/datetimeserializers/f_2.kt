package datetimeserializers

import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.datetime.serializers.LocalDateIso8601Serializer

/** kotlinx-datetime's LocalDate serializer under its minified name; `a` is the instance. */
object f_2 : KSerializer<LocalDate> by LocalDateIso8601Serializer {
    @JvmField
    val a = LocalDateIso8601Serializer
}
