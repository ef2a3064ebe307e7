/*
 * Re-runs one of two composable functions with arguments captured when the object was built, in
 * the two-argument form a composer calls. Kind 0 casts the five stored arguments and block to
 * three strings, a LatLng, a WhereContentState and a content lambda, then calls
 * WhereScreen.WhereContent. Any other kind casts them to a SliderCardConfiguration and five
 * no-argument callbacks for SliderCard. The composer arrives as the first invoke argument. The
 * second argument is unboxed as an Integer but not used, and the flags passed on come from the
 * captured changed value.
 */
package app.claim.flow;

import com.google.android.gms.maps.model.LatLng;

import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerUtils;

import app.onboarding.slider.SliderCardComposablesKt;
import app.onboarding.slider.SliderCardConfiguration;

import ui.Modifier2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeWrapper implements Function2 {
   public final int kind;
   public final Modifier2 host;
   public final Object arg0;
   public final Object arg1;
   public final Object arg2;
   public final Object arg3;
   public final Object arg4;
   /**
    * Holds the sixth argument: the content lambda for kind 0, or the fifth callback for other
    * kinds.
    */
   public final Function block;
   public final int changed;

   public RecomposeWrapper(Modifier2 host, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Function block, int changed, int kind) {
      this.kind = kind;
      this.host = host;
      this.arg0 = arg0;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
      this.arg4 = arg4;
      this.block = block;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerValue, Object changedValue) {
      switch (kind) {
         case 0: {
            String first = (String) this.arg0;
            String second = (String) this.arg1;
            String third = (String) this.arg2;
            LatLng location = (LatLng) this.arg3;
            WhereContentState state = (WhereContentState) this.arg4;
            Function2 content = (Function2) this.block;
            Composer composer = (Composer) composerValue;

            ((Integer) changedValue).intValue();

            // Sets the lowest bit of the captured mask before updateChangedFlags; for example,
            // changed = 6 is passed in as 7.
            int flags = ComposerUtils.updateChangedFlags(this.changed | 1);

            WhereScreen.WhereContent(this.host, first, second, third, location, state, content, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            // These casts throw ClassCastException if the wrapper was built with arguments that do
            // not match its kind.
            SliderCardConfiguration configuration = (SliderCardConfiguration) this.arg0;
            Function0 first = (Function0) this.arg1;
            Function0 second = (Function0) this.arg2;
            Function0 third = (Function0) this.arg3;
            Function0 fourth = (Function0) this.arg4;
            Function0 fifth = (Function0) this.block;
            Composer composer = (Composer) composerValue;

            ((Integer) changedValue).intValue();

            int flags = ComposerUtils.updateChangedFlags(this.changed | 1);

            SliderCardComposablesKt.SliderCard(this.host, configuration, first, second, third, fourth, fifth, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
