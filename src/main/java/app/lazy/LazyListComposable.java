/*
 * Composable lambda that stores every argument of UiHelpers.LazyListContent and calls it again
 * with the composer it is given. The arguments are passed in field declaration order, so each
 * constructor argument must match its position in that call. invoke ignores its second argument
 * and derives both flag words from the stored changed values.
 */
package app.lazy;

import app.dispatch.v0_2;

import f0.z0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import z.a1;

import app.util.UiHelpers;

public final class LazyListComposable implements Function2 {
   public final u1.p modifier;
   public final LazyListState state;
   public final MeasureCache measureState;
   public final z0_2 layoutState;
   public final v0_2 horizontalArrangement;
   public final boolean reverseLayout;
   public final a1 flingBehavior;
   public final f0.h_2 verticalArrangement;
   public final f0.f_2 content;
   public final Function1 updater;
   public final int changedFlags;
   public final int changedFlags2;

   public LazyListComposable(u1.p modifier, LazyListState state, MeasureCache measureState, z0_2 layoutState, v0_2 horizontalArrangement, boolean reverseLayout, a1 flingBehavior, f0.h_2 verticalArrangement, f0.f_2 content, Function1 updater, int changedFlags, int changedFlags2) {
      this.modifier = modifier;
      this.state = state;
      this.measureState = measureState;
      this.layoutState = layoutState;
      this.horizontalArrangement = horizontalArrangement;
      this.reverseLayout = reverseLayout;
      this.flingBehavior = flingBehavior;
      this.verticalArrangement = verticalArrangement;
      this.content = content;
      this.updater = updater;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      i1.t_2 composer = (i1.t_2) composerArg;
      // Bit 0 is set on the first flags word before conversion; for example, changedFlags 6
      // becomes 7. The second word gets no such bit.
      int flags = i1.b_2.s(this.changedFlags | 1);
      int flags2 = i1.b_2.s(this.changedFlags2);
      UiHelpers.LazyListContent(this.modifier, this.state, this.measureState, this.layoutState, this.horizontalArrangement, this.reverseLayout, this.flingBehavior, this.verticalArrangement, this.content, this.updater, composer, flags, flags2);
      return Unit.a;
   }
}
