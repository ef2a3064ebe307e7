package resource.gate

import com.google.android.gms.internal.measurement.z3_2

// Holds an open source together with its metadata until it is closed.
class ClosableHolder(
    private val source: qp.h_2?,
    private val sourceFactory: (() -> qp.h_2)?,
    private val metadata: z3_2?,
) : ResourceBase() {
    @Synchronized
    override fun getSource(): qp.h_2 {
        // A closed holder refuses reads with an IllegalStateException.
        check(!closed) { "closed" }
        val source = source
        if (source == null) {
            // There is no file to reopen the source from, so this fails with a NullPointerException.
            qp.l_2.r.E(null!!)
            throw NullPointerException()
        }
        return source
    }

    private var closed: Boolean = false

    /**
     * Shares the lock with getSource, so once close starts no caller can still obtain the source.
     */
    @Synchronized
    override fun close() {
        closed = true
        source?.let { s7.g_2.a(it) }
    }

    override fun getMetadata(): z3_2? = metadata
}
