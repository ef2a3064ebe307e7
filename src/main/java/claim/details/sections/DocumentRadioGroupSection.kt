/*
 * Holds a titled, typed list of document items and compares instances by value: two sections are
 * equal, and hash alike, when their title, type and items all match.
 */
package claim.details.sections

import lu.pelralio.claim.details.data.model.ClaimDetailDocumentRadioGroupSectionType

class DocumentRadioGroupSection(
    val title: String,
    val type: ClaimDetailDocumentRadioGroupSectionType,
    val items: List<Any>
) {
    /**
     * Items are compared with List equality, so order matters and each element is compared through
     * its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentRadioGroupSection) return false

        if (title != other.title) return false
        if (type != other.type) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClaimDetailDocumentRadioGroupType(sectionTitle=$title, sectionType=$type, sectionItems=$items)"
    }
}
