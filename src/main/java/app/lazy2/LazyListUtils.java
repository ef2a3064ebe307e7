/*
 * Supplies the composables and plain helpers behind a lazy item layout. LazyItemLayout puts its
 * content inside LazyListHeader, which remembers a saveable state object and provides it through
 * the saveable registry local. LazyItemEntry gives each item key its own state, and LazyItemHolder
 * keeps one PinnableItem per key, moving an active pin when the enclosing parent changes. Each
 * composable computes change bits, runs or skips its body, and stores an updateBlock holding its
 * arguments. The static helpers locate intervals, resolve moved keys, and pick and place items
 * outside the visible window.
 */
package app.lazy2;

import composablelambda.ComposableLambdas;
import composablelambda.ContentLambda;

import app.claim.ui.ComposableContentLambda;

import app.net.LambdaDispatcher;

import holders.StateRestorer;

import intcollections.IntValueDefaults;
import intcollections.IntValues;
import intcollections.MutableIntValues;

import intervals.ItemIntervals;

import app.contextmenu.ComposableWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

import listops.CollectionUtils;
import listops.ListUtils;

import measure.LayoutLocals;

import modifiers.Modifier2;

import ordering.KindComparator;

import app.ui.lambdas2.ComposeLocalKey;
import app.ui.lambdas2.ComposerEmpty;
import app.ui.lambdas2.ComposerUtils;
import runtime.Effects;
import app.ui.lambdas2.EmptyMarker;
import runtime.GroupComposer;
import runtime.MutableValueState;
import runtime.ObservableState;
import runtime.ProvidableLocal;
import runtime.RestartScope;
import app.ui.lambdas2.ResultMapper;

import saveable.ContentStateHolder;
import saveable.SaveableLocals;
import saveable.SaveableUtils;
import saveable.StateHolder;
import saveable.StateRegistry;

import savers.LambdaSaver;

import snapshot.SnapshotHandle;

import app.util3.MultiFactory;

import uicomponents.ContentProviderLambda;
import uicomponents.ItemContentLambda;
import app.ui.ListItemState;
import app.ui.PreviewLambda;
import uicomponents.SaverLambda;

import vectors.NodeList;

public abstract class LazyListUtils {
    /**
     * Comparator used to sort the merged list in filterVisibleItems.
     */
    public static final KindComparator DEFAULT_RANGE = new KindComparator(5);

    public static final void LazyItemLayout(Function0 function0, Modifier2 modifier, ClaimVehicleRequest claimVehicleRequest, LayoutMeasurePolicy measurePolicy, GroupComposer composer, int i) {
        composer.startRestartGroup(1055276397);
        // Each parameter owns a three-bit slot above bit 0. Within a slot, the higher value (4,
        // 32, 256, 2048) marks the argument as changed and the lower one (2, 16, 128, 1024) as
        // unchanged, merged with the caller's bits in i.
        int i2 = (composer.changedInstance(function0) ? 4 : 2) | i | (composer.changed(modifier) ? 32 : 16)
                | (composer.changed(claimVehicleRequest) ? 256 : 128) | (composer.changed(measurePolicy) ? 2048 : 1024);
        // 0x493 keeps bit 0 plus the unchanged bit of each slot. The masked value equals 1170 (2 +
        // 16 + 128 + 1024) only when all four arguments are unchanged and bit 0 is clear, the one
        // case where the second argument is false.
        if (composer.shouldExecute(i2 & 1, (i2 & 0x493) != 1170)) {
            // function0 reaches the content lambda through a remembered state object instead of
            // being captured directly.
            ObservableState state = ComposerUtils.rememberUpdatedState(function0, composer);
            LazyListHeader(ComposableLambdas.create(-933153643, new androidx.compose.foundation.lazy.layout.c_2(claimVehicleRequest, modifier, measurePolicy, state), composer), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The stored block holds the original arguments so the group can be invoked again with
            // them.
            scope.updateBlock = new ComposableContentLambda(function0, modifier, claimVehicleRequest, measurePolicy, i);
        }
    }

    public static final void LazyItemHolder(Object obj, int i, PinnedItemList pinnedItemList, ContentLambda contentLambda, GroupComposer composer, int i2) {
        composer.startRestartGroup(872548579);
        int i3;
        // A slot is computed here only when the caller left it at 0; otherwise the caller's bits
        // for that parameter are kept as given.
        if ((i2 & 6) == 0) {
            i3 = (composer.changedInstance(obj) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changedInt(i) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            i3 |= composer.changedInstance(pinnedItemList) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            i3 |= composer.changedInstance(contentLambda) ? 2048 : 1024;
        }
        if (composer.shouldExecute(i3 & 1, (i3 & 0x493) != 1170)) {
            boolean changed = composer.changed(obj) | composer.changed(pinnedItemList);
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            // The PinnableItem is rebuilt when the key or pinnedItemList changes, or when the slot
            // still holds ComposerEmpty.EMPTY; otherwise the remembered one is reused.
            if (changed || remembered == empty) {
                remembered = new PinnableItem(obj, pinnedItemList);
                composer.updateRememberedValue(remembered);
            }
            PinnableItem pinnableItem = (PinnableItem) remembered;
            pinnableItem.index = i;
            MutableValueState parentState = pinnableItem.parentState;
            ProvidableLocal parentLocal = LayoutLocals.PINNABLE_PARENT;
            // The enclosing holder's PinnableItem from PINNABLE_PARENT, which this item pins while
            // it is itself pinned.
            PinnableItem parent = (PinnableItem) composer.consume(parentLocal);
            SnapshotHandle snapshot = MultiFactory.currentSnapshot();
            Function1 readObserver;
            if (snapshot != null) {
                readObserver = snapshot.getReadObserver();
            } else {
                readObserver = null;
            }
            // parentState is read and written between enterNonObservable and restoreNonObservable.
            // The finally block restores the previous snapshot and read observer even if the pin
            // hand-off throws.
            SnapshotHandle previous = MultiFactory.enterNonObservable(snapshot);
            try {
                if (parent != (PinnableItem) parentState.getValue()) {
                    parentState.setValue(parent);
                    // Only an item with pinCount above 0 moves its pin. It releases the old
                    // pinnedParent, pins the new parent if there is one, and records it for the
                    // next release.
                    if (pinnableItem.pinCount > 0) {
                        PinnableItem pinned = pinnableItem.pinnedParent;
                        if (pinned != null) {
                            pinned.release();
                        }
                        if (parent != null) {
                            parent.pin();
                        } else {
                            parent = null;
                        }
                        pinnableItem.pinnedParent = parent;
                    }
                }
                Unit unit = Unit.INSTANCE;
            } finally {
                MultiFactory.restoreNonObservable(snapshot, previous, readObserver);
            }
            boolean itemChanged = composer.changed(pinnableItem);
            Object disposer = composer.rememberedValue();
            if (itemChanged || disposer == empty) {
                // The disposer is tied to this PinnableItem instance and given to disposableEffect
                // with that item as key.
                disposer = new ResultMapper(pinnableItem, 9);
                composer.updateRememberedValue(disposer);
            }
            Effects.disposableEffect(pinnableItem, (Function1) disposer, composer);
            // Nested content sees this item as PINNABLE_PARENT. ((i3 >> 6) & 112) moves the
            // contentLambda bits from slot 4 (1024/2048) into slot 2 (16/32), and 8 is ORed in as
            // given.
            ComposerUtils.provide(parentLocal.provides(pinnableItem), contentLambda, composer, ((i3 >> 6) & 112) | 8);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ListItemState(obj, i, pinnedItemList, contentLambda, i2);
        }
    }

    public static final void LazyListHeader(ContentLambda composableLambda, GroupComposer composer, int i) {
        composer.startRestartGroup(-709502251);
        // There is a single parameter slot here, so (i & 3) != 2 is the whole unchanged test.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            Object[] objArr = new Object[1];
            ComposeLocalKey registryLocal = SaveableLocals.LOCAL_REGISTRY;
            StateRegistry registry = (StateRegistry) composer.consume(registryLocal);
            objArr[0] = registry;
            StateHolder stateHolder = SaveableUtils.rememberStateHolder(composer);
            SaverLambda saverLambda = new SaverLambda(20);
            StateRestorer restorer = new StateRestorer(4, registry, stateHolder);
            // The saver combines SaverLambda(20) with a StateRestorer built over the current
            // registry and state holder.
            LambdaSaver saver = new LambdaSaver(22, saverLambda, restorer);
            boolean changed = composer.changedInstance(registry) | composer.changedInstance(stateHolder);
            Object remembered = composer.rememberedValue();
            // The initial-value factory is rebuilt when the registry or state-holder instance
            // changes.
            if (changed || remembered == ComposerEmpty.EMPTY) {
                remembered = new LambdaDispatcher(22, registry, stateHolder);
                composer.updateRememberedValue(remembered);
            }
            ClaimProgressSerializer progress = (ClaimProgressSerializer) SaveableUtils.rememberSaveable(objArr, saver, (Function0) remembered, composer, 0);
            // The remembered state object replaces the registry value for composableLambda and
            // everything inside it.
            ComposerUtils.provide(registryLocal.provides(progress), ComposableLambdas.create(-412824043, new ContentProviderLambda(17, composableLambda, progress), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PreviewLambda(i, 1, composableLambda);
        }
    }

    public static final void LazyItemEntry(ClaimFamilySerializer claimFamilySerializer, Object obj, int i, Object obj2, GroupComposer composer, int i2) {
        composer.startRestartGroup(1439843069);
        int i3 = (composer.changed(claimFamilySerializer) ? 4 : 2) | i2 | (composer.changed(obj) ? 32 : 16)
                | (composer.changedInt(i) ? 256 : 128) | (composer.changed(obj2) ? 2048 : 1024);
        // obj must be a ContentStateHolder or the cast throws. obj2 is the key under which the
        // item content, built from index i, the provider state and that key, receives its state.
        if (composer.shouldExecute(i3 & 1, (i3 & 0x493) != 1170)) {
            ((ContentStateHolder) obj).provideState(obj2, ComposableLambdas.create(980966366, new ItemContentLambda(i, claimFamilySerializer, obj2), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ComposableWrapper(claimFamilySerializer, obj, i, obj2, i2);
        }
    }

    /**
     * Returns the position in nodeList of the interval containing index i, assuming intervals
     * sorted by ascending startIndex. While i3 < i2 the midpoint stays below i2, so peeking at i4
     * + 1 stays in bounds. With starts [0, 5, 10], i = 7 sees start 5 < 7 at position 1, then
     * start 10 > 7, and returns 1; i = 12 narrows to 2. An empty list returns 0.
     */
    public static final int binarySearchIndex(int i, NodeList nodeList) {
        int i2 = nodeList.size - 1;
        int i3 = 0;
        while (i3 < i2) {
            int i4 = ((i2 - i3) / 2) + i3;
            int i5 = ((ClaimHomeDeviceRequestCompanion) nodeList.content[i4]).startIndex;
            if (i5 == i) {
                return i4;
            }
            if (i5 < i) {
                i3 = i4 + 1;
                if (i < ((ClaimHomeDeviceRequestCompanion) nodeList.content[i3]).startIndex) {
                    return i4;
                }
            } else {
                i2 = i4 - 1;
            }
        }
        return i3;
    }

    /* Places the listed items whose index is at or before the first visible index ahead of the visible items. */
    public static final List measureItems(ItemSource itemSource, int i, int i2, ArrayList arrayList, IntValues indices, int i3, int i4, int i5, Function1 function1) {
        // A null source, an empty item list or empty indices yield the empty list.
        if (itemSource != null && !arrayList.isEmpty()) {
            int size = indices.size;
            if (size != 0) {
                MutableIntValues selected;
                // Scans indices from the front while entries are at most i and keeps the last such
                // entry, so indices must be ascending. For [2, 5, 9] and i = 6 it keeps 5. Nothing
                // is selected if the first entry exceeds i or i2 is below i.
                if (i2 - i >= 0 && size != 0) {
                    IntProgression progression = RangesKt.until(0, size);
                    int first = progression.getFirst();
                    int last = progression.getLast();
                    int found = -1;
                    if (first <= last) {
                        for (; indices.get(first) <= i; first++) {
                            found = indices.get(first);
                            if (first == last) {
                                break;
                            }
                        }
                    }
                    if (found == -1) {
                        selected = IntValueDefaults.EMPTY;
                    } else {
                        MutableIntValues empty = IntValueDefaults.EMPTY;
                        selected = new MutableIntValues(1);
                        selected.add(found);
                    }
                } else {
                    selected = IntValueDefaults.EMPTY;
                }
                // arrayList2 collects the placed results; arrayList3 keeps, in arrayList order,
                // the items whose index appears anywhere in indices.
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList(arrayList.size());
                int size2 = arrayList.size();
                for (int i6 = 0; i6 < size2; i6++) {
                    Object item = arrayList.get(i6);
                    int index = ((LazyItemInfo) item).getIndex();
                    int[] iArr = indices.content;
                    int count = indices.size;
                    for (int i7 = 0; i7 < count; i7++) {
                        if (iArr[i7] == index) {
                            arrayList3.add(item);
                            break;
                        }
                    }
                }
                int[] iArr2 = selected.content;
                int count2 = selected.size;
                for (int i8 = 0; i8 < count2; i8++) {
                    int i12 = iArr2[i8];
                    int size3 = arrayList.size();
                    int i13 = 0;
                    int i9 = 0;
                    // Linear search for the selected index in arrayList; i13 ends as its position,
                    // or -1 if absent.
                    while (true) {
                        if (i9 >= size3) {
                            i13 = -1;
                            break;
                        }
                        Object candidate = arrayList.get(i9);
                        i9++;
                        if (((LazyItemInfo) candidate).getIndex() == i12) {
                            break;
                        }
                        i13++;
                    }
                    LazyItemInfo lazyItemInfo2;
                    // A missing item is created by function1 from its index. A present one is
                    // removed from the caller's arrayList, so this method mutates its argument.
                    if (i13 == -1) {
                        lazyItemInfo2 = (LazyItemInfo) function1.invoke(i12);
                    } else {
                        lazyItemInfo2 = (LazyItemInfo) arrayList.remove(i13);
                    }
                    int span = lazyItemInfo2.getSpan();
                    int i14;
                    if (i13 == -1) {
                        i14 = Integer.MIN_VALUE;
                    } else {
                        long offset = lazyItemInfo2.getPlacementOffset(0);
                        // The offset packs two 32-bit values: the low half is used when isPinned()
                        // is true, otherwise the high half.
                        i14 = (int) (lazyItemInfo2.isPinned() ? offset & 4294967295L : offset >> 32);
                    }
                    int size4 = arrayList3.size();
                    int i15 = 0;
                    Object next;
                    // next is the first item in arrayList3 whose index differs from the selected
                    // one, or null if there is none.
                    while (true) {
                        if (i15 >= size4) {
                            next = null;
                            break;
                        }
                        next = arrayList3.get(i15);
                        if (((LazyItemInfo) next).getIndex() != i12) {
                            break;
                        }
                        i15++;
                    }
                    LazyItemInfo lazyItemInfo3 = (LazyItemInfo) next;
                    int i16;
                    if (lazyItemInfo3 != null) {
                        long offset2 = lazyItemInfo3.getPlacementOffset(0);
                        i16 = (int) (lazyItemInfo3.isPinned() ? offset2 & 4294967295L : offset2 >> 32);
                    } else {
                        i16 = Integer.MIN_VALUE;
                    }
                    // The position starts at -i3, or at the previous offset if that is larger, and
                    // is then capped so the item ends before next. With i3 = 100, previous offset
                    // 0, next at 20 and span 50: max(-100, 0) = 0, then min(0, 20 - 50) = -30.
                    int i17 = i14 == Integer.MIN_VALUE ? -i3 : Math.max(-i3, i14);
                    if (i16 != Integer.MIN_VALUE) {
                        i17 = Math.min(i17, i16 - span);
                    }
                    lazyItemInfo2.reset();
                    lazyItemInfo2.place(i17, i4, i5);
                    arrayList2.add(lazyItemInfo2);
                }
                return arrayList2;
            }
        }
        return EmptyList.INSTANCE;
    }

    public static ObservableState createEmptyState() {
        return new MutableValueState(Unit.INSTANCE, EmptyMarker.NEVER_EQUAL);
    }

    /**
     * Keeps i when the key is null, there are no items, the key at i still matches (checked only
     * when i is in range), or the key is unknown. Otherwise it returns the key's current index, so
     * a key moved from 3 to 5 yields 5.
     */
    public static final int resolveIndex(int i, ClaimFamilySerializer claimFamilySerializer, Object obj) {
        int index;
        if (obj == null || claimFamilySerializer.getItemCount() == 0 || ((i < claimFamilySerializer.getItemCount() && obj.equals(claimFamilySerializer.getKey(i))) || (index = claimFamilySerializer.getIndex(obj)) == -1)) {
            return i;
        }
        return index;
    }

    public static final List filterVisibleItems(int i, int i2, ArrayList arrayList, List list) {
        // With no items to add, the result is empty even if list has entries.
        if (arrayList.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        ArrayList result = ListUtils.toMutableList((Collection) list);
        int size = arrayList.size();
        for (int i3 = 0; i3 < size; i3++) {
            LazyItemInfo lazyItemInfo = (LazyItemInfo) arrayList.get(i3);
            int index = lazyItemInfo.getIndex();
            // Both bounds are inclusive: i = 2 and i2 = 4 admit indices 2, 3 and 4.
            if (i <= index && index <= i2) {
                result.add(lazyItemInfo);
            }
        }
        CollectionUtils.sortWith(result, DEFAULT_RANGE);
        return result;
    }

    public Object getContentType(int i) {
        ClaimHomeDeviceRequestCompanion interval = getIntervals().intervalAt(i);
        // Converts the global index into one local to its interval; an interval starting at 10
        // turns i = 13 into 3.
        int localIndex = i - interval.startIndex;
        return interval.value.getType().invoke(localIndex);
    }

    public Object getKey(int i) {
        ClaimHomeDeviceRequestCompanion interval = getIntervals().intervalAt(i);
        int localIndex = i - interval.startIndex;
        Function1 key = interval.value.getKey();
        // Without a key function, or when it returns null, the key falls back to DefaultItemKey
        // built from the global index i.
        if (key != null) {
            Object o = key.invoke(localIndex);
            if (o != null) {
                return o;
            }
        }
        return new DefaultItemKey(i);
    }

    public abstract ItemIntervals getIntervals();
}
