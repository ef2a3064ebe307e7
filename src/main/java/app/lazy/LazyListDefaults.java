/*
 * Builds one shared empty list state, DefaultState, in the static initializer.
 * rememberLazyListState remembers an initial-state factory in the composer, then restores or
 * creates a LazyListState through LazyListState.SAVER.
 */
package app.lazy;

import androidx.compose.foundation.gestures.Orientation;

import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import app.util.UiHelpers;

public abstract class LazyListDefaults {
   public static final DefaultState DefaultState;

   static {
      EmptyLayoutInfo layoutInfo = new EmptyLayoutInfo();
      EmptyList items = EmptyList.r;
      Orientation orientation = Orientation.Vertical;
      o3.d_2 density = UiHelpers.unitScale();
      th.a_2 scope = mj.f0_2.a(EmptyCoroutineContext.r);
      // The shared state uses an EmptyLayoutInfo, an empty item list, vertical orientation and a
      // scope on EmptyCoroutineContext.
      DefaultState = new DefaultState(null, 0, false, 0.0F, layoutInfo, 0.0F, false, scope, density, 0, new IndexedCallback(0), new IndexedCallback(1), items, 0, 0, 0, orientation, 0, 0);
   }

   public static final LazyListState rememberLazyListState(int firstVisibleItemIndex, int defaults, i1.t_2 composer) {
      // When bit 0 of defaults is set, the passed index is replaced with 0.
      if ((defaults & 1) != 0) {
         firstVisibleItemIndex = 0;
      }

      Object[] inputs = new Object[0];
      mc.k_2 saver = LazyListState.SAVER;
      // A new h0.b0_2 factory is created and stored with k0 when either composer.d check is true
      // or the slot still holds i1.o_2.a; otherwise the stored factory is reused.
      boolean changed = composer.d(firstVisibleItemIndex) | composer.d(0);
      Object value = composer.L();
      if (changed || value == i1.o_2.a) {
         value = new h0.b0_2(firstVisibleItemIndex, 1);
         composer.k0(value);
      }

      return (LazyListState) r1.l_2.e(inputs, saver, (Function0) value, composer, 0);
   }
}
