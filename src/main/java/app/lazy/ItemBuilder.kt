/*
 * Schedules prefetch work for the grid items tied to one anchor index and returns whatever the
 * scheduler hands back for each one. The grid measurement is read inside a non-observable
 * snapshot, so the reads register no state dependency. The previous snapshot state is always
 * restored afterwards.
 */
package app.lazy

import base.PrefetchCallback

import kotlin.jvm.internal.Ref

import snapshotutil.SnapshotHelper

import units.PackedConstraints

class ItemBuilder(val pager: GridState) {

    /**
     * Returns an empty list when no measurement is available. Otherwise the list gets one
     * scheduler result per (index, constraints) pair that the measurement's lineItemsFor gives for
     * anchor, kept in the same order.
     */
    fun buildItems(anchor: Int): ArrayList<Any?> {

        val itemFor = ArrayList<Any?>()

        // reads below are not observed; the previous snapshot state is restored afterwards
        val snapshot = SnapshotHelper.currentSnapshot()
        val readObserver = snapshot?.readObserver()
        val previous = SnapshotHelper.enterNonObservable(snapshot)
        try {
            // When useCachedInfo is true, cachedInfo is used and infoState is not read. Otherwise
            // the current value of infoState is taken, and it may be null.
            val measurement = if (pager.useCachedInfo) pager.cachedInfo
            else pager.infoState.getValue() as GridMeasurement?
            if (measurement != null) {
                // One IntRef, starting at 1, is shared by every PrefetchCallback built in the loop
                // below. Each callback therefore sees the same counter object, not a copy of it.
                val counter = Ref.IntRef()
                counter.element = 1
                val lineItems = measurement.lineItemsFor.invoke(anchor) as List<*>
                for (i in 0 until lineItems.size) {
                    val interval = lineItems[i] as Pair<*, *>
                    itemFor += pager
                        .prefetchScheduler
                        .schedule(
                            (interval.first as Number).toInt(),
                            (interval.second as PackedConstraints).packed,
                            false,
                            PrefetchCallback(null, counter, lineItems, anchor, measurement)
                        )
                }
            }
        } finally {
            // Running this in finally means a failed cast or a failed schedule call still leaves
            // the snapshot and read observer as they were before buildItems.
            SnapshotHelper.restore(snapshot, previous, readObserver)
        }

        return itemFor
    }
}
