/*
 * Success result holding a list of documents of any type.
 */
package contract.documents

data class DocumentsSuccess(
    val documents: List<*>,
) : DocumentsResult {
    override fun toString(): String = "Success(documents=$documents)"
}
