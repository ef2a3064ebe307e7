package app.contract.details

/**
 * A contract's details: its advisor, documents, risks and claims.
 */
interface SnapshotSource {

    val advisorId: Long

    val documents: List<Any?>

    val risks: List<Any?>

    val claims: List<Any?>
}
