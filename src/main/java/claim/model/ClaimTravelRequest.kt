/*
 * Holds a travel claim as fifteen nullable properties, all starting as null, including a nested
 * OtherInsuredInfo and two lists. Its @Serializable annotation names ClaimTravelRequestSerializer
 * in place of a plugin-made serializer. That serializer reads the two list serializers from the
 * companion's childSerializers array, so slots 13 and 14 there must stay in step with the
 * serializer's element indices. Equality, hashing and the text form all cover the same fifteen
 * properties in declaration order.
 */
package claim.model

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

@Serializable(with = ClaimTravelRequestSerializer::class)
class ClaimTravelRequest {

    var cancellingDate: String? = null
    var delayReason: String? = null
    var destinationAddress: String? = null
    var destinationLatitude: Double? = null
    var destinationLongitude: Double? = null
    var eventCancellerDate: String? = null
    var haveOtherInsurance: Boolean? = null
    var insuredTravelerId: String? = null
    var otherInsuranceName: String? = null
    /**
     * Equality of this property depends on OtherInsuredInfo's own equals.
     */
    var otherInsuredTraveler: OtherInsuredInfo? = null
    var outwardDate: String? = null
    var reservationDate: String? = null
    var returnDate: String? = null
    /**
     * Both lists are compared with List equality, which checks element by element and in order.
     * Two requests with the same items in a different order are therefore not equal.
     */
    var tourParticipants: List<ParticipantInfo>? = null
    var travelExpenditures: List<Expenditures>? = null

    /**
     * Returns false at the first property that differs, checking them in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClaimTravelRequest) return false
        if (cancellingDate != other.cancellingDate) return false
        if (delayReason != other.delayReason) return false
        if (destinationAddress != other.destinationAddress) return false
        if (destinationLatitude != other.destinationLatitude) return false
        if (destinationLongitude != other.destinationLongitude) return false
        if (eventCancellerDate != other.eventCancellerDate) return false
        if (haveOtherInsurance != other.haveOtherInsurance) return false
        if (insuredTravelerId != other.insuredTravelerId) return false
        if (otherInsuranceName != other.otherInsuranceName) return false
        if (otherInsuredTraveler != other.otherInsuredTraveler) return false
        if (outwardDate != other.outwardDate) return false
        if (reservationDate != other.reservationDate) return false
        if (returnDate != other.returnDate) return false
        if (tourParticipants != other.tourParticipants) return false
        if (travelExpenditures != other.travelExpenditures) return false
        return true
    }

    /**
     * A null property counts as 0 and Int overflow wraps silently. For example, with only
     * delayReason set to a value with hash h, the result is h times 31 to the power 13, because
     * thirteen more multiplications follow it.
     */
    override fun hashCode(): Int {
        var result = cancellingDate?.hashCode() ?: 0
        result = 31 * result + (delayReason?.hashCode() ?: 0)
        result = 31 * result + (destinationAddress?.hashCode() ?: 0)
        result = 31 * result + (destinationLatitude?.hashCode() ?: 0)
        result = 31 * result + (destinationLongitude?.hashCode() ?: 0)
        result = 31 * result + (eventCancellerDate?.hashCode() ?: 0)
        result = 31 * result + (haveOtherInsurance?.hashCode() ?: 0)
        result = 31 * result + (insuredTravelerId?.hashCode() ?: 0)
        result = 31 * result + (otherInsuranceName?.hashCode() ?: 0)
        result = 31 * result + (otherInsuredTraveler?.hashCode() ?: 0)
        result = 31 * result + (outwardDate?.hashCode() ?: 0)
        result = 31 * result + (reservationDate?.hashCode() ?: 0)
        result = 31 * result + (returnDate?.hashCode() ?: 0)
        result = 31 * result + (tourParticipants?.hashCode() ?: 0)
        result = 31 * result + (travelExpenditures?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ClaimTravelRequest(cancellingDate=$cancellingDate, delayReason=$delayReason, destinationAddress=$destinationAddress, destinationLatitude=$destinationLatitude, destinationLongitude=$destinationLongitude, eventCancellerDate=$eventCancellerDate, haveOtherInsurance=$haveOtherInsurance, insuredTravelerId=$insuredTravelerId, otherInsuranceName=$otherInsuranceName, otherInsuredTraveler=$otherInsuredTraveler, outwardDate=$outwardDate, reservationDate=$reservationDate, returnDate=$returnDate, tourParticipants=$tourParticipants, travelExpenditures=$travelExpenditures)"
    }

    /**
     * childSerializers has fifteen slots, one for each descriptor element. The serializer reads
     * slots 13 and 14 with !!, so a null in those slots would throw, and a shifted position would
     * hand over the wrong list serializer. PUBLICATION mode allows several threads to run an
     * initializer at once, but all of them then use the first value stored.
     */
    companion object {
        // Serializers of the list elements, created on first use; the other elements' slots stay empty.
        internal val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null, null, null, null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ParticipantInfo.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Expenditures.serializer()) }
        )
    }

}
