/*
 * Item scope that sets up its interval builder and item provider state, then runs the content
 * lambda on itself inside the constructor.
 */
package app.lazy;

import app.ui.lc_2;

import kotlin.jvm.functions.Function1;

public final class LazyListScope extends j0.c0_2 {
   public final IntervalBuilder scope;
   public final b3.a_2 itemProviderState;
   public static final lc_2 Companion = new lc_2(18);

   public LazyListScope(Function1 content) {
      super();
      this.scope = new IntervalBuilder(this);
      this.itemProviderState = new b3.a_2();
      // Runs after both fields are assigned, so content sees them initialized.
      content.invoke(this);
   }

   @Override
   public final b3.a_2 j() {
      return this.itemProviderState;
   }


}
