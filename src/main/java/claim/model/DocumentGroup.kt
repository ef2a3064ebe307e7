/*
 * Groups claim files under an id and a document type, keeps them in one mutable list and offers
 * documents and images as filtered views. Equality and hashing include that list, so adding a file
 * changes both.
 */
package claim.model

import lu.pelralio.claim.newclaim.data.model.DocumentType
import lu.pelralio.claim.newclaim.data.model.NewClaimFileType

class DocumentGroup(
    val groupId: String,
    val documentType: DocumentType
) {
    val filesList: MutableList<NewClaimFile> = arrayListOf()

    /**
     * Each read builds a new ArrayList of the DOCUMENT-type files in list order, and changes to it
     * do not reach filesList.
     */
    val documents: ArrayList<NewClaimFile>
        get() = filesList.filterTo(ArrayList()) { it.type == NewClaimFileType.DOCUMENT }

    val images: ArrayList<NewClaimFile>
        get() = filesList.filterTo(ArrayList()) { it.type == NewClaimFileType.IMAGE }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentGroup) return false

        if (groupId != other.groupId) return false
        if (documentType != other.documentType) return false
        if (filesList != other.filesList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + documentType.hashCode()
        result = 31 * result + filesList.hashCode()
        return result
    }

    override fun toString(): String {
        return "DocumentGroup(" +
                "groupId=$groupId, " +
                "documentType=$documentType, " +
                "filesList=$filesList)"
    }
}
