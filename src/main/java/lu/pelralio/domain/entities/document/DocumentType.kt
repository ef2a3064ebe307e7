package lu.pelralio.domain.entities.document

/**
 * Only two kinds exist; exhaustive when-expressions over this enum must change when one is added.
 */
enum class DocumentType { IMAGE, PDF }
