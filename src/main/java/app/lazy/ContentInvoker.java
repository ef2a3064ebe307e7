/*
 * Composable lambda that, given a composer, forwards its ten stored values to za.c_2.d together
 * with that composer. The flags come from the fixed value 1769473 passed through i1.b_2.s, not
 * from the changed argument, and the constructor's changed parameter is not kept. Values go to
 * za.c_2.d in field declaration order, so each constructor argument must sit in the position that
 * call expects.
 */
package app.lazy;

import app.dispatch.v0_2;

import f0.z0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import z.a1;

public final class ContentInvoker implements Function2 {
   public final LazyContentConfig state;
   public final u1.p contentPadding;
   public final LazyListState measurer;
   public final z0_2 amount;
   public final f0.h_2 holder;
   public final f0.f_2 factory;
   public final v0_2 damage;
   public final boolean enabled;
   public final a1 layoutSpacing;
   public final Function1 content;

   public ContentInvoker(LazyContentConfig state, u1.p contentPadding, LazyListState measurer, z0_2 amount, f0.h_2 holder, f0.f_2 factory, v0_2 damage, boolean enabled, a1 layoutSpacing, Function1 content, int changed) {
      this.state = state;
      this.contentPadding = contentPadding;
      this.measurer = measurer;
      this.amount = amount;
      this.holder = holder;
      this.factory = factory;
      this.damage = damage;
      this.enabled = enabled;
      this.layoutSpacing = layoutSpacing;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The first argument must be an i1.t_2; any other type fails with ClassCastException.
      i1.t_2 composer = (i1.t_2) composerArg;
      int flags = i1.b_2.s(1769473);
      za.c_2.d(this.state, this.contentPadding, this.measurer, this.amount, this.holder, this.factory, this.damage, this.enabled, this.layoutSpacing, this.content, composer, flags);
      return Unit.a;
   }
}
