/*
 * One function type whose type field picks among three jobs that all use the stored long. Type 0
 * draws a tinted bitmap at half the width, type 1 writes cursor handle info into a semantics
 * configuration, and any other type stores the long under a saved-value key.
 */
package app.async;

import a3.NavigationController;
import a3.PropertyConfiguration;
import a3.PropertyKey;
import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import app.dispatch.BrushDrawLambda;
import b2.BitmapHolder;
import b2.TintFilter;
import d5.PermissionResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import we.StoreKeys;
import x0.DataStoreFactory;
import y1.DrawCache;
import z0.HandleInfo;
import z0.SelectionSemantics;

public final class CursorHandleLambda implements Function1 {
    public final int type;
    public final long offset;

    public CursorHandleLambda(long offset, int type) {
        this.type = type;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        long j;
        switch (type) {
            case 0:
                DrawCache cache = (DrawCache) obj;
                // half of the width held in the high 32 bits of the size
                float f = Float.intBitsToFloat((int) (cache.scope.size() >> 32)) / 2.0F;
                // The bitmap is created from the cache using the half-width as its size value.
                BitmapHolder image = DataStoreFactory.createBitmap(cache, f);
                j = this.offset;
                TintFilter tint = new TintFilter(j, 5);
                // The cache gets a draw lambda combining the half-width, the bitmap and a tint
                // built from the stored long.
                return cache.onDraw(new BrushDrawLambda(f, image, tint, 3));
            case 1:
                NavigationController navigationController = (NavigationController) obj;
                PropertyKey key = SelectionSemantics.handleKey;
                j = this.offset;
                // Describes a cursor handle anchored in the middle, placed with the stored long
                // and with the final flag set to true.
                HandleInfo info = new HandleInfo(Handle.Cursor, j, SelectionHandleAnchor.Middle, true);
                ((PropertyConfiguration) navigationController).set(key, info);
                return Unit.INSTANCE;
            default:
                j = this.offset;
                ((PermissionResult) obj).setLong(StoreKeys.savedValue, j);
                // Unlike the other two types, this branch returns null instead of Unit.
                return null;
        }
    }
}
