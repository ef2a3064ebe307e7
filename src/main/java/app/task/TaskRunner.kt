/*
 * Implements a parameterless function whose behaviour is picked by an integer kind and applied to
 * a single target object, so one class can stand in for many small callbacks. Each call to invoke
 * casts target to the type its branch needs, runs that branch and returns its value, or Unit for
 * branches run only for their effects. The pairing of kind and target is fixed at construction and
 * read on every call; a target of the wrong type fails the cast with ClassCastException. The
 * largest branches list classpath roots by reading zip central directories and drain pending
 * change notifications under a lock.
 */
package app.task

import android.os.Bundle
import androidx.compose.foundation.gestures.Orientation
import androidx.lifecycle.Lifecycle
import com.google.android.gms.maps.model.LatLng
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import kotlin.jvm.internal.Reflection
import lu.pelralio.common.utils.AnalyticsUtils.AnalyticsEvent
import app.util.multi.ListUtils
import app.lazy.FontWeightItem
import app.lazy.FieldHolder
import app.navigation.TopLevelNavigation
import app.navigation.NavigationCommand
import app.collections.NodeList
import app.async.ValueSource
import app.ui.compose.SearchConfiguration
import app.ui.lambdas2.DocumentComposables
import app.ui.motion.ClaimHomeDeviceRequestCompanion
import app.ui.motion.TransitionState
import app.ui2.ClaimProgressSerializer
import app.geometry.PackedOffset
import app.gesture.NodeListOrientation
import app.gesture.StateProvider
import app.measure.BankAccount
import app.measure.FloatCodecs
import app.claims.ClaimFormData
import app.zip.RandomAccessSource
import app.zip.ZipRecords
import app.zip.EndRecord
import app.zip.ArchiveEntry
import app.files.Buffers
import app.files.ZipArchiveFileSystem
import app.paths.PathSupport
import app.state.TaskRunnerState
import app.state.ObserverEntry
import app.view.ComputedNode
import app.render.ClosableResource
import app.render.RenderDefaults
import app.intent.PendingIntentSender
import app.layout.LayoutNodeBase
import app.navstack.BackStackEntry
import app.navstate.SavedStateHolder
import app.providers.ProviderFactory
import app.text.ClaimAddDocumentsSerializer
import app.maps.MapController

/**
 * target is cast on every call, so the same runner can be invoked repeatedly; kind selects the
 * branch, and any value not matched by 0 through 28 falls to the final else branch.
 */
class TaskRunner(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    /**
     * Branches that act only for effect return Unit, and branches 27 and 28 return true, so
     * callers receive Any? and must know what their kind yields.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val mutableCache = target as ContentCache
                val resources = mutableCache.position
                // Only a packed position that differs from this particular constant and that
                // PackedOffset does not report as invalid is passed to the mapper; both rejections
                // yield null.
                if (resources.value.packed != 9205357640488583168L) {
                    if (!PackedOffset.isInvalid(resources.value.packed)) {
                        mutableCache.mapper.map(resources.value.packed)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            1 -> {
                val buffer = target as ByteArray
                val nodeList = NodeList()
                // The byte array is loaded into a fresh NodeList, and that list is returned, not
                // anything load gives back.
                DocumentComposables.load(nodeList, buffer)
                nodeList
            }
            2 -> {
                // Returns the target unchanged, only checking its type.
                target as converter.InputFieldState
            }
            3 -> {
                NodeListOrientation(target as Orientation, 0.0f)
            }
            4 -> {
                (target as StateProvider).read()
            }
            5 -> {
                val efficiencyBar = target as BankAccount
                // The packed value is read once and passed to FloatCodecs as the result.
                val orderQrCodeEntity = efficiencyBar.packedValue()
                FloatCodecs(orderQrCodeEntity)
            }
            6 -> {
                (target as ClaimFormData?) != null
            }
            7 -> {
                (target as TopLevelNavigation).invoke()
                Unit
            }
            8 -> {
                val element = target as FieldHolder
                val nodeList = element.handler
                // The value must already be set before the handler runs; a null value throws
                // IllegalArgumentException before the handler is called.
                val startLabel = element.value ?: throw IllegalArgumentException("Value should be initialized")
                nodeList.handle(element, startLabel)
            }
            9 -> {
                val multiListener = target as FontWeightItem
                val registry = multiListener.writer
                // Starts from an empty bundle so that an empty result shows the writer added
                // nothing; in that case null is returned instead of an empty bundle.
                val result = ListUtils.bundleOf(*arrayOf<Pair<String, Any?>>())
                registry.writeTo(result)
                if (result.isEmpty) null else result
            }
            10 -> {
                val overflowOnError = target as NavigationCommand
                // The analytics event is logged with an empty Bundle before the navigation command
                // runs, so the event is recorded even if navigation throws.
                val dataType = AnalyticsEvent.ADVISOR
                val nodeList = Bundle()
                ClaimProgressSerializer.firebaseAnalytics.logEvent(dataType.value, nodeList)
                overflowOnError.invoke()
                Unit
            }
            11 -> {
                val inputMismatchException = target as TopLevelNavigation
                // Same order as branch 10, but with the claims declaration event and a
                // TopLevelNavigation target.
                val dataType = AnalyticsEvent.CLAIMS_DECLARATION
                val nodeList = Bundle()
                ClaimProgressSerializer.firebaseAnalytics.logEvent(dataType.value, nodeList)
                inputMismatchException.invoke()
                Unit
            }
            12 -> {
                // Classpath directories and jar files, each paired with the file system that serves it.
                val resourceRoots = target as RandomAccessSource
                val classLoader = resourceRoots.classLoader
                val fileSystem = resourceRoots.fileSystem
                // Only resource URLs with the file protocol become directory roots; every one of
                // them is paired with the same file system taken from the target.
                val resources = classLoader.getResources("")
                val fileRoots = Collections.list(resources).mapNotNull { url ->
                    if (url.protocol != "file") {
                        null
                    } else {
                        Pair(fileSystem, PathSupport.fromFile(File(url.toURI())))
                    }
                }
                val manifests = classLoader.getResources("META-INF/MANIFEST.MF")
                val jarRoots = Collections.list(manifests).mapNotNull { url ->
                    val urlString = url.toString()
                    // Manifest URLs inside a jar look like
                    // jar:file:/a/b.jar!/META-INF/MANIFEST.MF; dropping the leading four
                    // characters "jar:" and everything from the last "!" leaves file:/a/b.jar.
                    if (!urlString.startsWith("jar:file:")) return@mapNotNull null
                    val suffixStart = urlString.lastIndexOf("!")
                    if (suffixStart == -1) return@mapNotNull null
                    val zipPath = PathSupport.fromFile(File(URI.create(urlString.substring(4, suffixStart))))
                    val handle = fileSystem.openHandle(zipPath)
                    val archive = try {
                        // The end record is at least 22 bytes long, so the scan starts 22 bytes
                        // before the end of the file; a shorter file cannot hold one and is
                        // rejected.
                        var scanOffset = handle.size() - 22
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + handle.size())
                        }
                        // The comment length is a 16-bit field, so the record cannot begin more
                        // than about 64 KiB before the last possible position; clamped at 0 for
                        // small files.
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        lateinit var record: EndRecord
                        var commentLength = 0
                        // Scan backwards for the end of central directory record.
                        while (true) {
                            // Each candidate offset opens a fresh source and closes it in finally,
                            // one byte further back per pass, until the signature matches or
                            // stopOffset is passed.
                            val source = Buffers.buffer(handle.source(scanOffset))
                            try {
                                if (source.readIntLe() == 101010256) {
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val diskWithDirectory = source.readShortLe().toInt() and 0xffff
                                    val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    val totalEntryCount = source.readShortLe().toInt() and 0xffff
                                    // A per-disk entry count that differs from the total, or a
                                    // nonzero disk number, means the archive spans several disks,
                                    // which is not supported.
                                    if (entryCount != totalEntryCount.toLong() || diskNumber != 0 || diskWithDirectory != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips the 4-byte central directory size, which is not needed
                                    // because entries are read by count.
                                    source.skip(4L)
                                    val directoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    commentLength = source.readShortLe().toInt() and 0xffff
                                    record = EndRecord(commentLength, entryCount, directoryOffset)
                                    // Reads the comment so that a truncated record fails here; its
                                    // text is discarded.
                                    source.readString(commentLength)
                                    break
                                }
                            } finally {
                                source.close()
                            }
                            scanOffset--
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }
                        // A zip64 locator, if present, sits just before the end record.
                        val locatorOffset = scanOffset - 20
                        if (locatorOffset > 0L) {
                            Buffers.buffer(handle.source(locatorOffset)).use { locator ->
                                if (locator.readIntLe() == 117853008) {
                                    val diskWithDirectory = locator.readIntLe()
                                    val zip64RecordOffset = locator.readLongLe()
                                    val diskCount = locator.readIntLe()
                                    // Only a single-disk zip64 archive is accepted.
                                    if (diskCount != 1 || diskWithDirectory != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    Buffers.buffer(handle.source(zip64RecordOffset)).use { zip64 ->
                                        val signature = zip64.readIntLe()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + ZipRecords.hex(101075792) +
                                                    " but was " + ZipRecords.hex(signature)
                                            )
                                        }
                                        // Skips the 8-byte record size and the two 2-byte version
                                        // fields to reach the disk numbers.
                                        zip64.skip(12L)
                                        val diskNumber = zip64.readIntLe()
                                        val diskWithZip64Directory = zip64.readIntLe()
                                        val entryCount = zip64.readLongLe()
                                        // The second 64-bit count is the total; like the 32-bit
                                        // record, counts that differ mean a spanned archive.
                                        if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithZip64Directory != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the 8-byte directory size; the 64-bit directory
                                        // offset then replaces the 32-bit one while the comment
                                        // length is kept.
                                        zip64.skip(8L)
                                        val directoryOffset = zip64.readLongLe()
                                        record = EndRecord(commentLength, entryCount, directoryOffset)
                                    }
                                }
                            }
                        }
                        val entries = ArrayList<ArchiveEntry>()
                        Buffers.buffer(handle.source(record.directoryOffset)).use { directory ->
                            var index = 0L
                            // Reads exactly entryCount central directory entries in order from the
                            // directory offset.
                            while (index < record.entryCount) {
                                val entry = ZipRecords.readEntry(directory)
                                // Every local header must lie before the central directory,
                                // otherwise the archive is rejected.
                                if (entry.offset >= record.directoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Entries that PathSupport.shouldKeep rejects are still read, so
                                // the stream stays aligned, but they are not indexed.
                                if (PathSupport.shouldKeep(entry.path)) {
                                    entries.add(entry)
                                }
                                index += 1L
                            }
                        }
                        ZipArchiveFileSystem(zipPath, fileSystem, ZipRecords.buildIndex(entries))
                    } catch (e: Throwable) {
                        try {
                            handle.close()
                        } catch (closeError: Throwable) {
                            e.addSuppressed(closeError)
                        }
                        throw e
                    }
                    // After success the handle is closed and close errors are ignored; the archive
                    // file system keeps the path and file system, not this handle.
                    try {
                        handle.close()
                    } catch (ignored: Throwable) {
                    }
                    // Each jar is exposed through its own archive file system at the shared root
                    // path.
                    Pair(archive, RandomAccessSource.rootPath)
                }
                // Directory roots come before jar roots in the returned list.
                fileRoots + jarRoots
            }
            13 -> {
                val taskRunner = target as TaskRunnerState
                // Repeats the drain while hasQueued reports more work, so notifications added
                // during a pass are handled in a later pass.
                while (true) {
                    val lock = taskRunner.lock
                    synchronized(lock) {
                        // The draining flag keeps a nested call under the same lock from draining
                        // the same list again; finally resets it even when a callback throws.
                        if (!taskRunner.draining) {
                            taskRunner.draining = true
                            try {
                                val pending = taskRunner.pending
                                val items = pending.content
                                val count = pending.size
                                for (index in 0 until count) {
                                    val entry = items[index] as ObserverEntry
                                    val changed = entry.changed
                                    val onChanged = entry.onChanged
                                    val elements = changed.elements
                                    val metadata = changed.metadata
                                    // Each metadata word covers eight slots; lastGroup is the
                                    // index of the last word scanned, so a changed set with fewer
                                    // than two words is skipped.
                                    val lastGroup = metadata.size - 2
                                    // Visit every occupied slot of the changed set, eight slots per metadata word.
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            // Words whose bytes all mark empty slots fail this
                                            // test and are skipped without visiting their slots.
                                            if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                                                // For any group before lastGroup the difference is
                                                // negative, its inverse is non-negative, and ushr 31
                                                // gives 0, so 8 slots are visited; at lastGroup,
                                                // 0.inv() is -1, ushr 31 gives 1, so only 7 are
                                                // visited.
                                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    // A low byte below 128 marks an occupied slot; the
                                                    // element index is group times 8 plus slot, and
                                                    // shifting by 8 moves the next slot's byte into
                                                    // place.
                                                    if ((word and 0xffL) < 128L) {
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    word = word shr 8
                                                }
                                                // A short count only happens at lastGroup, so the
                                                // scan ends there.
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Each changed set is cleared after its callbacks run, so the
                                    // next pass reports only later changes.
                                    changed.clear()
                                }
                            } finally {
                                taskRunner.draining = false
                            }
                        }
                    }
                    if (!taskRunner.hasQueued()) break
                }
                Unit
            }
            14 -> {
                (target as Array<*>).iterator()
            }
            15 -> {
                (target as ComputedNode).compute()
            }
            16 -> {
                (target as ClosableResource).close()
                Unit
            }
            17 -> {
                val sdk = target as android.app.RemoteAction
                val pendingIntent = sdk.actionIntent
                // On API level 34 and above the intent goes through PendingIntentSender; older
                // levels call PendingIntent.send directly.
                if (android.os.Build.VERSION.SDK_INT >= 34) {
                    PendingIntentSender.send(pendingIntent)
                } else {
                    pendingIntent.send()
                }
                Unit
            }
            18 -> {
                val tail = target as LayoutNodeBase
                // A detached node gets the shared fallback value and is not looked up.
                if (tail.attached) DocumentComposables.lookup(tail) else RenderDefaults.fallback
            }
            19 -> {
                val child = (target as BackStackEntry).state
                // Access is rejected until the entry has been added, then rejected again once its
                // lifecycle is DESTROYED; only between these states is the holder created or
                // fetched.
                if (!child.added) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (child.registry.state == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                // The holder is obtained from a provider built from the entry's owner and factory,
                // and its handle is returned.
                ProviderFactory.create(child.owner, child.factory.value, 4).get(Reflection.getOrCreateKotlinClass(SavedStateHolder::class.java)).handle
            }
            20 -> {
                (target as SearchConfiguration).onUpdate.invoke(ClaimAddDocumentsSerializer(null, 7, 0L))
                Unit
            }
            21 -> {
                val actorScope = target as ValueSource
                val current = actorScope.current()
                // Reads the current value once and returns its converted form.
                ClaimHomeDeviceRequestCompanion.convert(current)
            }
            22 -> {
                val transitionState = target as TransitionState
                val milliseconds = transitionState.timeSource
                // Stores the time source's current value as a Long, or 0 when there is no time
                // source.
                transitionState.recordedTime = milliseconds?.let { (it.currentTime.value as Number).toLong() } ?: 0L
                Unit
            }
            23 -> {
                val holder = target as app.ui2.KeyboardHost
                val holderView = holder.view as android.view.View
                val holderViewContext = holderView.context
                // Returns the input method service from the view's context; the cast throws if the
                // service is not an InputMethodManager.
                holderViewContext.getSystemService("input_method") as android.view.inputmethod.InputMethodManager
            }
            24 -> {
                val transitionState = target as app.ui2.InputHost
                val messageTable = transitionState.view
                // false builds a connection that is not a full editor for the host view.
                android.view.inputmethod.BaseInputConnection(messageTable, false)
            }
            25 -> {
                // Wraps the coordinate in a new MapController.
                MapController(target as LatLng)
            }
            26 -> {
                (target as TopLevelNavigation).invoke()
                Unit
            }
            27 -> {
                val decorView = target as app.ui3.LayoutHost
                // The cached value is cleared before invalidation so that the later layout,
                // measurement and draw passes rebuild it; the branch returns true.
                decorView.cached = null
                app.nodes.ShortcutMeHereReceiver.invalidateLayout(decorView)
                app.nodes.ShortcutMeHereReceiver.invalidateMeasurements(decorView)
                app.nodes.ShortcutMeHereReceiver.invalidateDraw(decorView)
                true
            }
            28 -> {
                val decorView = target as app.ui3.SelectionHost
                // Same sequence as branch 27 for a selection host.
                decorView.cached = null
                app.nodes.ShortcutMeHereReceiver.invalidateLayout(decorView)
                app.nodes.ShortcutMeHereReceiver.invalidateMeasurements(decorView)
                app.nodes.ShortcutMeHereReceiver.invalidateDraw(decorView)
                true
            }
            else -> {
                val viewHost = target as app.ui4.ViewHost
                // Any kind not matched above lands here; the current info value is read, stored,
                // and used to build a HolderInfo, and both become null when no value is present.
                val current = app.nodes.ShortcutMeHereReceiver.currentValueOf(viewHost, app.ui4.InfoKeys.info)
                val last = current as app.ui4.Info?
                viewHost.info = last
                viewHost.holder = last?.let {
                    app.ui4.HolderInfo(it.context, it.metrics, it.packedValue, it.extras)
                }
                Unit
            }
        }
    }
}
