/*
 * Measure policy that stacks children and sizes itself to them. Children whose parent data is an
 * ActiveFlag set to true are measured first, then every remaining child. In lookahead the layout
 * takes the size of the last active child. Otherwise it takes the widest child's width and the
 * tallest child's height, and it publishes that size to the shared SizeTransitionScope. The
 * intrinsic queries return the largest matching intrinsic among the children, or 0 when there are
 * none.
 */
package animation.core;

import headers.HeaderMap;

import java.util.Collection;
import java.util.List;

import layout.LayoutMeasurer;
import layout.LayoutScope;
import layout.MeasureResult;
import layout.MeasureScope;
import layout.Measurable;
import layout.Placeable;

import units.IntSize;

import util.CollectionUtils;

public final class FlingMeasurePolicy implements LayoutMeasurer {
    public final SizeTransitionScope scope;

    public FlingMeasurePolicy(SizeTransitionScope sizeTransitionScope) {
        this.scope = sizeTransitionScope;
    }

    @Override
    public final int maxIntrinsicHeight(MeasureScope measureScope, List list, int i) {
        // The maximum is tracked as a boxed Integer so that an empty list can be told apart (null)
        // before it falls back to 0.
        Integer max;
        if (list.isEmpty()) {
            max = null;
        } else {
            max = ((Measurable) list.get(0)).maxIntrinsicHeight(i);
            int lastIndex = CollectionUtils.lastIndex(list);
            for (int index = 1; index <= lastIndex; index++) {
                Integer value = ((Measurable) list.get(index)).maxIntrinsicHeight(i);
                if (value.compareTo(max) > 0) {
                    max = value;
                }
            }
        }
        if (max != null) {
            return max;
        }
        return 0;
    }

    @Override
    public final MeasureResult measure(LayoutScope layoutScope, List list, long j) {
        int iWidth;
        int iHeight;
        Placeable placeable;
        Placeable tallest;
        int itemsSize = list.size();
        // Slots line up with list indices and stay null until that child is measured, which lets
        // the second pass skip children already measured as active.
        Placeable[] placeables = new Placeable[itemsSize];

        // Stays 0 when no child is active, so a lookahead pass with no active child lays out at 0
        // x 0.
        long lookSize = 0;
        Collection<?> measurables = (Collection<?>) list;
        int size = measurables.size();

        // active children are measured first; the last of them gives the lookahead size
        for (int i = 0; i < size; i++) {
            Measurable measurable = (Measurable) list.get(i);
            Object parentData = measurable.getParentData();
            ActiveFlag active;
            if (parentData instanceof ActiveFlag) {
                active = (ActiveFlag) parentData;
            } else {
                active = null;
            }
            // Children without an ActiveFlag, or whose flag is false, are left for the second
            // pass.
            if (active != null && ((Boolean) active.state.getValue()).booleanValue()) {
                Placeable measured = measurable.measure(j);
                int width = measured.width;
                // Each active child overwrites lookSize, so the last active child wins; active
                // children of 40x20 at index 1 and 60x10 at index 3 give a lookahead size of
                // 60x10.
                lookSize = (measured.height & 0xffffffffL) | (((long) width) << 32);
                placeables[i] = measured;
            }
        }

        int size2 = measurables.size();
        // Every child is measured exactly once, and active children are always measured before
        // inactive ones.
        for (int i = 0; i < size2; i++) {
            Measurable measurable = (Measurable) list.get(i);
            if (placeables[i] == null) {
                placeables[i] = measurable.measure(j);
            }
        }

        // Lookahead takes its width from the high half of lookSize and ignores the children's
        // actual widths.
        if (layoutScope.isLookingAhead()) {
            iWidth = (int) (lookSize >> 32);
        } else {
            if (itemsSize == 0) {
                placeable = null;
            } else {
                // Searches for the widest placeable; the comparison is strict, so on a tie the
                // earlier child is kept, and a null slot counts as width 0.
                placeable = placeables[0];
                int lastIndex = itemsSize - 1;
                // With a single child the first placeable is already the answer, so the scan is
                // skipped.
                if (lastIndex != 0) {
                    int width = placeable != null ? placeable.width : 0;
                    if (1 <= lastIndex) {
                        int i2 = 1;
                        while (true) {
                            Placeable placeable2 = placeables[i2];
                            int width2 = placeable2 != null ? placeable2.width : 0;
                            if (width < width2) {
                                placeable = placeable2;
                                width = width2;
                            }
                            if (i2 == lastIndex) {
                                break;
                            } else {
                                i2++;
                            }
                        }
                    }
                }
            }
            if (placeable != null) {
                iWidth = placeable.width;
            } else {
                iWidth = 0;
            }
        }
        if (layoutScope.isLookingAhead()) {
            // Height is chosen separately from width, so children of 100x10 and 50x80 give a
            // main-pass size of 100x80.
            iHeight = (int) (lookSize & 4294967295L);
        } else {
            if (itemsSize == 0) {
                tallest = null;
            } else {
                tallest = placeables[0];
                int lastIndex2 = itemsSize - 1;
                if (lastIndex2 != 0) {
                    int height = tallest != null ? tallest.height : 0;
                    if (1 <= lastIndex2) {
                        int i3 = 1;
                        while (true) {
                            Placeable placeable3 = placeables[i3];
                            int height2 = placeable3 != null ? placeable3.height : 0;
                            if (height < height2) {
                                tallest = placeable3;
                                height = height2;
                            }
                            if (i3 == lastIndex2) {
                                break;
                            } else {
                                i3++;
                            }
                        }
                    }
                }
            }
            if (tallest != null) {
                iHeight = tallest.height;
            } else {
                iHeight = 0;
            }
        }
        // Only main passes publish the size, so lookahead results never reach the scope's
        // measuredSize.
        if (!layoutScope.isLookingAhead()) {
            this.scope.measuredSize.setValue(new IntSize((((long) iWidth) << 32) | (iHeight & 4294967295L)));
        }
        // The placement lambda gets every placeable along with the final size it is positioned
        // within.
        ContentPlacementLambda placement = new ContentPlacementLambda(placeables, this, iWidth, iHeight);
        return layoutScope.layout(iWidth, iHeight, HeaderMap.EMPTY, placement);
    }

    @Override
    public final int maxIntrinsicWidth(MeasureScope measureScope, List list, int i) {
        Integer max;
        if (list.isEmpty()) {
            max = null;
        } else {
            max = ((Measurable) list.get(0)).maxIntrinsicWidth(i);
            int lastIndex = CollectionUtils.lastIndex(list);
            for (int index = 1; index <= lastIndex; index++) {
                Integer value = ((Measurable) list.get(index)).maxIntrinsicWidth(i);
                if (value.compareTo(max) > 0) {
                    max = value;
                }
            }
        }
        if (max != null) {
            return max;
        }
        return 0;
    }

    @Override
    public final int minIntrinsicHeight(MeasureScope measureScope, List list, int i) {
        // Even the minimum intrinsic takes the largest child value, because every child shares the
        // same area.
        Integer max;
        if (list.isEmpty()) {
            max = null;
        } else {
            max = ((Measurable) list.get(0)).minIntrinsicHeight(i);
            int lastIndex = CollectionUtils.lastIndex(list);
            for (int index = 1; index <= lastIndex; index++) {
                Integer value = ((Measurable) list.get(index)).minIntrinsicHeight(i);
                if (value.compareTo(max) > 0) {
                    max = value;
                }
            }
        }
        if (max != null) {
            return max;
        }
        return 0;
    }

    @Override
    public final int minIntrinsicWidth(MeasureScope measureScope, List list, int i) {
        Integer max;
        if (list.isEmpty()) {
            max = null;
        } else {
            max = ((Measurable) list.get(0)).minIntrinsicWidth(i);
            int lastIndex = CollectionUtils.lastIndex(list);
            for (int index = 1; index <= lastIndex; index++) {
                Integer value = ((Measurable) list.get(index)).minIntrinsicWidth(i);
                if (value.compareTo(max) > 0) {
                    max = value;
                }
            }
        }
        if (max != null) {
            return max;
        }
        return 0;
    }
}
