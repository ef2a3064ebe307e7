/*
 * Zero-argument function object whose tag selects one of thirty small actions, with nav and
 * navigate holding the two captured values that each branch casts to its own types. Many branches
 * just forward an item to a callback. Others share a file, filter search items, build schemas for
 * enum, sealed and name-mapped serialization, derive list and grid providers, walk a hashed set,
 * and style or open links. Tags 16 to 18 handle HTTP/2 sessions; tag 17 merges new peer settings
 * and queues a tag-18 instance that reports them to the session listener. A tag paired with values
 * of the wrong types fails with ClassCastException at the cast.
 */
package app.net

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.accessibility.AccessibilityManager

import androidx.core.content.FileProvider
import androidx.lifecycle.m0_2

import com.google.android.gms.internal.measurement.e5

import app.body.BodyWriter
import app.codec.CodecException
import app.codec.CodecLambda
import app.codec.SealedCodec
import app.collections.HashedObjectSet
import app.coroutines.Coroutines
import app.coroutines.RootScope
import app.coroutines.TaskScope
import app.serializers.Document
import app.documents.SearchableItem
import app.enums.EnumCodec
import app.enums.EnumSchema
import app.foundation.DerivedValue
import app.foundation.SaveableHolder
import app.foundation.TextJoin
import app.util5.DragCallbacks
import app.grids.GridContent
import app.grids.GridProvider
import app.grids.GridState
import app.home.HomeItem
import app.http2.Http2Session
import app.http2.SessionReader
import app.http2.SessionSettings
import app.http2.SessionStream
import app.json.AlternativeNames
import app.json.JsonCodec
import app.jsonnames.NameValidation
import app.links.LinkStyleBuilder
import app.links.LinkStyleState
import app.listing.ListItem
import app.lists.ListContent
import app.lists.ListProvider
import app.lists.ListState
import app.messages.MessageItem
import app.options.OptionItem
import app.platform.Platforms
import app.ranges.RangeKeyMap
import app.richtext.LinkSpan
import app.richtext.SpanStyleValue
import app.richtext.UrlTarget
import app.runtime.ComposeContext
import app.runtime.CompositionNode
import app.runtime.CompositionRef
import app.runtime.MovableState
import app.runtime.MutableCell
import app.runtime.SwitchLambda
import app.runtime.ValueCell
import app.saveable.SaveableRegistry
import app.saveable.SaveableValues
import app.schema.ContainerKind
import app.schema.Schema
import app.schema.SchemaKind
import app.schema.ValueKind
import app.screens.CloseCallback
import app.screens.ItemCallback
import app.share.ShareableFile
import app.strings.StringSearch
import app.tasks.TaskScheduling
import app.text.FieldHolder
import app.ui.PopupState
import app.uri.UriOpener
import app.util.CollectionHelpers
import app.util.EmptyEntries
import app.widgets.AccessibilityObserver
import app.widgets.PopupTask

import io.ktor.utils.io.k0_2
import io.ktor.utils.io.m_2

import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import lu.pelralio.claim.details.data.model.ClaimDetailsTabs
import lu.pelralio.contract.detail.data.model.ContractDetailsTab

import okhttp3.internal.http2.ErrorCode

class CacheConfig constructor(
    val tag: Int,
    val nav: Any?,
    val navigate: Any?
) : Function0<Any?> {

    /**
     * Fixes tag 29, which no case lists, so invoke takes the else branch and opens the link; the
     * state argument is not stored.
     */
    constructor(state: LinkStyleState, nav: LinkSpan, navigate: UriOpener) : this(29, nav, navigate)

    override fun invoke(): Any? {
        return when (tag) {
            0 -> {
                // Returns the s field of what k0_2.d yields for the root scope, the context in nav
                // and an m0_2 wrapping the BodyWriter, cast to m_2.
                k0_2.d(
                    RootScope.instance,
                    nav as CoroutineContext,
                    m0_2(navigate as BodyWriter, null, 10),
                    2
                ).s as m_2
            }
            // Tags 1, 2, 4 to 7, 9, 13 and 15 only forward navigate, or one of its fields, to the
            // callback held in nav, and then return Unit.
            1 -> {
                (nav as ItemCallback).invoke((navigate as HomeItem).topLevelDestination)
                Unit
            }
            2 -> {
                (nav as Function1<ContractDetailsTab, Unit>).invoke(navigate as ContractDetailsTab)
                Unit
            }
            3 -> {
                val document = nav as ShareableFile
                val context = navigate as Context

                val file = document.file
                // Nothing is shared when the document has no file.
                if (file != null) {
                    val intent = Intent("android.intent.action.SEND")
                    // The authority is the package name plus ".provider", so it must match a
                    // FileProvider declared with that authority; getUriForFile throws
                    // IllegalArgumentException for a file outside that provider's configured
                    // paths.
                    val uri = FileProvider.getUriForFile(
                        context,
                        context.applicationContext.packageName + ".provider",
                        file
                    )
                    val mimeType = document.mimeType
                    intent.type = mimeType
                    intent.putExtra("android.intent.extra.STREAM", uri)
                    // The intent carries the mime type and the content URI as the stream extra,
                    // and the chooser, with an empty title, lets the user pick the receiving app.
                    context.startActivity(Intent.createChooser(intent, ""))
                }

                Unit
            }
            4 -> {
                (nav as ItemCallback).invoke(navigate as Document)
                Unit
            }
            5 -> {
                (nav as ItemCallback).invoke((navigate as ListItem).payload)
                Unit
            }
            6 -> {
                (nav as Function1<Document, Unit>).invoke(navigate as Document)
                Unit
            }
            7 -> {
                (nav as Function1<ClaimDetailsTabs, Unit>).invoke(navigate as ClaimDetailsTabs)
                Unit
            }
            8 -> {
                // Returns a new list of the items whose normalized label contains the normalized
                // field text, in the input's order; an empty input list gives an empty result.
                val list = nav as List<SearchableItem>
                val ref = navigate as Ref.ObjectRef<*>
                val arrayList = ArrayList<Any?>()
                for (f in list) {
                    // The field text is read again through the ref for each item, so ref.element
                    // must hold a FieldHolder whenever this runs.
                    val input = (ref.element as FieldHolder).content.text
                    val normalizedInput = DragCallbacks.normalize(input)
                    val lowerCase = DragCallbacks.normalize(f.label)
                    if (StringSearch.contains(lowerCase, normalizedInput, false)) {
                        arrayList.add(f)
                    }
                }
                arrayList
            }
            9 -> {
                (nav as ItemCallback).invoke(navigate as SearchableItem)
                Unit
            }
            10 -> {
                val onClose = nav as CloseCallback
                val mutableState = navigate as MutableCell
                // The flag is cleared before the close callback, so the state is already false
                // while onClose runs.
                mutableState.setValue(false)
                onClose.invoke()
                Unit
            }
            11 -> {
                (nav as AccessibilityObserver).bind(navigate as AccessibilityManager)
                Unit
            }
            12 -> {
                val scope = nav as TaskScope
                val popupState = navigate as PopupState
                // The popup task is launched in the given scope and not awaited; the branch
                // returns true straight away.
                Coroutines.launch(
                    scope,
                    null,
                    null,
                    PopupTask(popupState, null, 0),
                    3
                )
                true
            }
            13 -> {
                (nav as ItemCallback).invoke((navigate as MessageItem).key)
                Unit
            }
            14 -> {
                val serialName = nav as String
                val codec = navigate as SealedCodec
                // Passes the serial name, the sealed kind, an empty schema array and a CodecLambda
                // over the codec to e5.k, and returns its result.
                e5.k(
                    serialName,
                    SchemaKind.sealedKind,
                    emptyArray<Schema>(),
                    CodecLambda(codec, 0)
                )
            }
            15 -> {
                (nav as Function1<OptionItem, Unit>).invoke(navigate as OptionItem)
                Unit
            }
            16 -> {
                val connection = nav as Http2Session
                val stream = navigate as SessionStream
                // A listener failure is logged at level 4 and the stream is closed with
                // PROTOCOL_ERROR. An IOException from that close is swallowed, so the failure does
                // not leave this task.
                try {
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    val logger = Platforms.current
                    logger.log(4, "Http2Connection.Listener failure for " + connection.connectionName, e)
                    try {
                        val rst = ErrorCode.PROTOCOL_ERROR
                        stream.close(rst, e)
                    } catch (_: IOException) {

                    }
                }
                Unit
            }

            17 -> {
                val threadName = nav as SessionReader
                val inStream = navigate as SessionSettings

                val m: Ref.ObjectRef<SessionSettings> = Ref.ObjectRef()
                val connection = threadName.session
                var copy: Array<SessionStream>? = null
                var bytesLeftInWriteWindow: Long
                // The writer lock is taken before the session lock and held until the merged
                // settings are written, so no other frame is written between the peer-settings
                // swap and applySettings.
                synchronized(connection.writer) {
                    synchronized(connection) {
                        val previous = connection.peerSettings
                        val merged = SessionSettings()
                        // New settings are layered over the previous ones, so values the peer did
                        // not resend keep their earlier values.
                        merged.merge(previous)
                        merged.merge(inStream)
                        m.element = merged
                        // The change in initial window size is added to every open stream's limit.
                        // For example, a peer raising it from 65535 to 100000 gives 34465, and a
                        // lowered window gives a negative delta.
                        bytesLeftInWriteWindow = merged.initialWindowSize().toLong() - previous.initialWindowSize()
                        // Streams are snapshotted only when the delta is nonzero and some stream
                        // exists; the array lets the limits be adjusted after both session locks
                        // are released.
                        if (!(bytesLeftInWriteWindow == 0L || connection.streams.isEmpty())) {
                            val values: Collection<SessionStream> = connection.streams.values
                            copy = values.toTypedArray()
                        }
                        connection.peerSettings = m.element
                        // Queues a tag-18 instance carrying the session and the ref to the merged
                        // settings, so the listener is called from the task queue and not under
                        // these locks.
                        TaskScheduling.execute(
                            connection.taskQueue,
                            connection.connectionName + " onSettings",
                            0L,

                            CacheConfig(18, connection, m),
                            6
                        )
                    }
                    try {
                        connection.writer.applySettings(m.element)
                    } catch (e: IOException) {
                        val rst = ErrorCode.PROTOCOL_ERROR
                        // A failed settings write closes the whole session with PROTOCOL_ERROR.
                        connection.close(rst, rst, e)
                    }
                }
                if (copy != null) {
                    for (stream in copy!!) {
                        // Each stream is updated under its own monitor. notifyAll is called only
                        // when the window grew, waking threads that wait on that stream.
                        synchronized(stream) {
                            stream.writeLimit += bytesLeftInWriteWindow
                            if (bytesLeftInWriteWindow > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                Unit
            }

            18 -> {
                val session = nav as Http2Session
                val m = navigate as Ref.ObjectRef<*>
                // Runs from the task queue set up by tag 17 and hands the merged settings to the
                // session listener.
                session.listener.onSettings(session, m.element as SessionSettings)
                Unit
            }
            19 -> {
                val contentState = nav as ValueCell
                val listState = navigate as ListState
                val content = contentState.getValue() as ListContent
                // The key map covers only the nearest range of the list's position, together with
                // the current content.
                val range = listState.position.nearestRange.getValue() as IntRange
                val keyMap = RangeKeyMap(range, content)
                ListProvider(listState, content, keyMap)
            }
            20 -> {
                val composer = nav as ComposeContext
                val movable = navigate as MovableState
                // Reattaches the movable content at its anchor with its owner, passing true as the
                // last argument.
                composer.reattach(movable.content, movable.anchor, movable.owner, true)
                Unit
            }
            21 -> {
                val set = nav as HashedObjectSet
                val target = navigate as CompositionRef
                val elements = set.elements
                val metadata = set.metadata
                // Metadata carries one word more than the groups scanned, so with three words the
                // groups are 0 and 1; with fewer than two words nothing is visited.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var group = 0
                    // each metadata word holds the control bytes of eight slots
                    while (true) {
                        var word = metadata[group]
                        // Words that fail this masked test are skipped without looking at their
                        // eight control bytes.
                        if ((((word.inv() shl 7) and word) and -9187201950435737472L) != -9187201950435737472L) {
                            // A group below lastIndex scans 8 slots, and the group at lastIndex
                            // scans 7. For example, group 0 with lastIndex 1 gives 8 - 0, while
                            // group 1 gives 8 - 1.
                            val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A control byte below 128 marks an occupied slot; its element is
                                // at group * 8 + slot and is passed to observe.
                                if ((word and 255L) < 128L) {
                                    val element = elements[(group shl 3) + slot]
                                    (target as CompositionNode).observe(element)
                                }
                                word = word shr 8
                            }
                            // A 7-slot scan happens only at the last group, so the loop ends
                            // there.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
                Unit
            }
            22 -> {
                val registry = nav as SaveableRegistry
                val values = navigate as SaveableValues
                // Creates the holder with the shared empty entries in place of restored ones.
                SaveableHolder(registry, EmptyEntries.instance, values)
            }
            23 -> {
                val contentState = nav as ValueCell
                val gridState = navigate as GridState
                val content = contentState.getValue() as GridContent
                // Same as the list case, but the range is read from the grid position's derived
                // nearest range.
                val range = (gridState.position.nearestRange as DerivedValue).getValue() as IntRange
                val keyMap = RangeKeyMap(range, content)
                GridProvider(gridState, content, keyMap)
            }

            24 -> {
                val outerFac = nav as EnumCodec
                val enumName = navigate as String
                // The codec's cached schema is returned when present. Otherwise a new EnumSchema
                // is built, which this branch does not store.
                val v = outerFac.cachedSchema as EnumSchema?
                val fac = if (v == null) {
                    val values = outerFac.constants as Array<Enum<*>>
                    val enumArr = values
                    val length1 = enumArr.size
                    val ef = EnumSchema(enumName, length1)
                    // One element per constant, named by Enum.name in declaration order and passed
                    // false as the second argument.
                    for (e in enumArr) {
                        ef.addElement(e.name, false)
                    }
                    ef
                } else {
                    v
                }
                fac
            }
            25 -> {
                val enumName = nav as String
                val outerFac = navigate as EnumCodec
                // Builds the class-kind schema for the enum name with no element schemas, handing
                // the codec to a SwitchLambda with case 17.
                e5.k(
                    enumName,
                    ContainerKind.classKind,
                    arrayOf<Schema>(),
                    SwitchLambda(outerFac, 17)
                )
            }
            26 -> {
                val entry = nav as Map.Entry<*, List<Any?>>
                val expanded = navigate as MutableCell
                // Collapsed groups show at most six entries: a ten-item group yields its first six
                // until expanded is true, and groups of six or fewer are returned whole.
                if (entry.value.size > 6 && !(expanded.getValue() as Boolean)) {
                    entry.value.subList(0, 6)
                } else {
                    entry.value
                }
            }
            27 -> {
                val mapName = nav as Schema
                val tMap = navigate as JsonCodec
                val anotherName = LinkedHashMap<String, Int>()
                val configuration = tMap.configuration
                // Validation runs before any names are collected, so it sees the schema and codec
                // before this branch throws anything of its own.
                NameValidation.check(mapName, tMap)
                val elementCount = mapName.elementCount()
                var emPos = 0
                // Maps each alternative name to the index of the element that declares it; only
                // the first AlternativeNames annotation on an element is read.
                while (emPos < elementCount) {
                    val annotations: Iterable<*> = mapName.elementAnnotations(emPos)

                    val arrayList = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is AlternativeNames) {
                            arrayList.add(annotation)
                        }
                    }
                    val snames: AlternativeNames? =
                        CollectionHelpers.firstOrNull(arrayList) as AlternativeNames?
                    if (snames != null) {
                        val names = snames.names()
                        if (names != null) {
                            for (name in names) {
                                val altNameSpan =
                                    if (mapName.kind() == ValueKind.enumKind) "enum value" else "property"
                                // A name claimed a second time throws CodecException naming both
                                // elements. This includes a name that clashes with one of the same
                                // element's own earlier names.
                                if (anotherName.containsKey(name)) {
                                    val elementName = mapName.elementName(emPos)
                                    val anotherName1 = mapName.elementName(anotherName.getValue(name))
                                    throw CodecException("The suggested name '$name' for $altNameSpan $elementName is already one of the names for $altNameSpan $anotherName1 in $mapName")
                                }
                                anotherName[name] = emPos
                            }
                        }
                    }
                    emPos++
                }

                // The shared empty map is returned when no element declares alternative names.
                if (anotherName.isEmpty()) {
                    EmptyEntries.instance
                } else {
                    anotherName
                }
            }

            28 -> {
                val hVar = nav as LinkStyleState?
                val tMap = navigate as SpanStyleValue?

                if (hVar == null) {
                    // Without a style state, the fallback style in navigate is the result.
                    return tMap
                }

                val modifiedHVar = hVar.styleModifiers
                val r = if (!modifiedHVar.isEmpty()) {
                    val base = hVar.resolvedStyle

                    // Modifiers run in list order on a builder seeded with the resolved style, so
                    // a later modifier sees the changes of earlier ones.
                    val builder = LinkStyleBuilder(base)
                    var index = 0

                    while (index < modifiedHVar.size) {
                        (modifiedHVar[index] as Function1<LinkStyleBuilder, Unit>).invoke(builder)
                        index++
                    }
                    builder.style
                } else {
                    hVar.resolvedStyle
                }
                // The computed style is stored back as the resolved style before it is returned.
                // If it is null, the fallback is returned instead.
                hVar.resolvedStyle = r
                return if (r != null) {
                    r
                } else {
                    tMap
                }
            }
            else -> {
                val link = nav as LinkSpan
                val navigate = navigate as UriOpener
                val action = link.target
                // Only URL targets are opened; other targets do nothing.
                if (action is UrlTarget) {
                    try {
                        val url = action.url
                        try {
                            // A missing handler is rethrown as IllegalArgumentException, which the
                            // outer catch swallows along with any other IllegalArgumentException
                            // here, so a failed open is silent.
                            navigate.context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            throw IllegalArgumentException(TextJoin.concat('.', "Can't open ", url), e)
                        }
                    } catch (e: IllegalArgumentException) {

                    }
                }
                Unit
            }
        }
    }
}
