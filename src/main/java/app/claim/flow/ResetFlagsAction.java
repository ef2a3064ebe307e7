/*
 * Writes fixed values into two mutable states when invoked; variant chooses the pair. Variants 0
 * to 4 all set showFlag to FALSE and selectedItem to null. Variant 5 sets both to TRUE. Any other
 * variant, negative or above 5, sets showFlag to FALSE and selectedItem to TRUE. The call returns
 * Unit.
 */
package app.claim.flow;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagsAction implements Function0 {
   /**
    * Only three outcomes exist: 0 to 4 behave the same, 5 is its own case, and every other value,
    * such as 6 or -1, takes the default.
    */
   public final int variant;
   public final MutableState showFlag;
   public final MutableState selectedItem;

   public ResetFlagsAction(MutableState showFlag, MutableState selectedItem, int variant) {
      this.variant = variant;
      this.showFlag = showFlag;
      this.selectedItem = selectedItem;
   }

   @Override
   public final Object invoke() {
         Object showValue;
         switch (variant) {
            case 0:
               showValue = Boolean.FALSE;
               this.showFlag.setValue(showValue);
               this.selectedItem.setValue((Object)null);
               break;
            case 1:
               showValue = Boolean.FALSE;
               this.showFlag.setValue(showValue);
               this.selectedItem.setValue((Object)null);
               break;
            case 2:
               showValue = Boolean.FALSE;
               this.showFlag.setValue(showValue);
               this.selectedItem.setValue((Object)null);
               break;
            case 3:
               showValue = Boolean.FALSE;
               this.showFlag.setValue(showValue);
               this.selectedItem.setValue((Object)null);
               break;
            case 4:
               showValue = Boolean.FALSE;
               this.showFlag.setValue(showValue);
               this.selectedItem.setValue((Object)null);
               break;
            case 5:
               showValue = Boolean.TRUE;
               this.showFlag.setValue(showValue);
               // selectedItem receives the same Boolean as showFlag, so it holds TRUE rather than
               // null or an item.
               this.selectedItem.setValue(showValue);
               break;
            default:
               showValue = Boolean.FALSE;
               this.showFlag.setValue(showValue);
               // The same local variable is reused, so selectedItem gets TRUE while showFlag keeps
               // the earlier FALSE.
               showValue = Boolean.TRUE;
               this.selectedItem.setValue(showValue);
         }

         return Unit.INSTANCE;
   }
}
