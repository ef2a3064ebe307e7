package claim.model

import lu.pelralio.claim.newclaim.data.model.DeviceType

/**
 * Lookup of [DeviceType] entries by their ids.
 */
object DeviceTypeLookup {

    /** Returns the entry whose long id equals [id], or null if [id] is null or nothing matches. */
    @JvmStatic
    fun findByLongId(id: Long?): DeviceType? {
        // The id != null check keeps a null id from matching an entry whose longId() is null. If
        // ids repeat, the first entry in declaration order wins.
        return DeviceType.entries.firstOrNull { it.longId() == id  && (id != null) }
    }

    /**
     * This compares with == and does not filter out null first, unlike findByLongId.
     */
    @JvmStatic
    fun findByStringId(id: String?): DeviceType? =
        DeviceType.entries.firstOrNull { it.stringId() == id }
}
