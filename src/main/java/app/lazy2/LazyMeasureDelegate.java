/*
 * Wraps a ContentMeasureScope for lazy measurement, forwarding every density, unit and layout call
 * to it unchanged and adding measureItem. measureItem turns an item index into measurables in four
 * steps. It looks up the item's key and content type in the provider state, asks the
 * ItemContentFactory for the content lambda, and subcomposes that lambda under the key. The
 * results are cached per index in contentCache, so measuring the same index again reuses the first
 * list.
 */
package app.lazy2;

import androidx.compose.ui.unit.LayoutDirection;

import intcollections.IntKeyedCache;
import intcollections.IntKeyedCaches;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import measure.ContentMeasureScope;
import measure.LayoutMeasureScope;
import measure.LayoutResult;

public final class LazyMeasureDelegate implements LayoutMeasureScope {
    /**
     * Maps an index to its measurables. This class never removes entries, so a stored list is
     * reused for as long as the delegate lives.
     */
    public final IntKeyedCache contentCache;
    public final ItemContentFactory itemProvider;
    public final ClaimFamilySerializer itemProviderState;
    public final ContentMeasureScope measureScope;

    public LazyMeasureDelegate(ItemContentFactory itemProvider, ContentMeasureScope measureScope) {
        this.itemProvider = itemProvider;
        this.measureScope = measureScope;
        // The provider state is created once here from the factory and shared by every measureItem
        // call.
        this.itemProviderState = (ClaimFamilySerializer) itemProvider.stateFactory.invoke();
        IntKeyedCaches.empty();
        this.contentCache = new IntKeyedCache();
    }

    public final List measureItem(int i) {
        // A non-null cached list returns at once, skipping key lookup and subcomposition.
        List list = (List) this.contentCache.get(i);
        if (list != null) {
            return list;
        }
        Object key = this.itemProviderState.getKey(i);
        Object contentType = this.itemProviderState.getContentType(i);
        Function2 function2 = this.itemProvider.getContent(i, key, contentType);
        // The item key is passed to subcompose as its slot key.
        List list2 = this.measureScope.subcompose(key, function2);
        this.contentCache.set(i, list2);
        return list2;
    }

    @Override
    public final float toPx(float f) {
        // This and every override below forward directly to measureScope.
        return this.measureScope.toPx(f);
    }

    @Override
    public final LayoutResult layout(int i, int i2, Map map, Function1 function1) {
        return this.measureScope.layout(i, i2, map, function1);
    }

    @Override
    public final int roundSpToPx(long j) {
        return this.measureScope.roundSpToPx(j);
    }

    @Override
    public final float spToPx(long j) {
        return this.measureScope.spToPx(j);
    }

    @Override
    public final LayoutResult layoutWithRulers(int i, int i2, Map map, Function1 function1, Function1 function12) {
        return this.measureScope.layoutWithRulers(i, i2, map, function1, function12);
    }

    @Override
    public final int roundToPx(float f) {
        return this.measureScope.roundToPx(f);
    }

    @Override
    public final long toDpSize(long j) {
        return this.measureScope.toDpSize(j);
    }

    @Override
    public final float spToDp(long j) {
        return this.measureScope.spToDp(j);
    }

    @Override
    public final float getDensity() {
        return this.measureScope.getDensity();
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.measureScope.getLayoutDirection();
    }

    @Override
    public final long dpToSp(float f) {
        return this.measureScope.dpToSp(f);
    }

    @Override
    public final float intToDp(int i) {
        return this.measureScope.intToDp(i);
    }

    @Override
    public final float getFontScale() {
        return this.measureScope.getFontScale();
    }

    @Override
    public final float toDp(float f) {
        return this.measureScope.toDp(f);
    }

    @Override
    public final boolean isLookingAhead() {
        return this.measureScope.isLookingAhead();
    }

    @Override
    public final long floatToSp(float f) {
        return this.measureScope.floatToSp(f);
    }

    @Override
    public final long toSize(long j) {
        return this.measureScope.toSize(j);
    }
}
