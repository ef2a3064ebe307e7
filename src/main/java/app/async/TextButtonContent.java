/*
 * Two-mode composable lambda. Mode 0 draws a handle at a position with a modifier and a long
 * through HandleContent. Mode 1 shows a text button through AlertDialogs that runs the stored
 * action and is labelled from the stored string and long. The constructor used fixes the mode and
 * what the shared content and tag fields hold.
 */
package app.async;

import app.ui.AlertDialogs;
import app.ui.compose.TextButtonLambda;
import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import q1.ComposableLambdas;
import u1.Modifier2;
import z0.HandlePosition;

public final class TextButtonContent implements Function2 {
 public final int mode;
 public final Object content;
 public final Object tag;
 public final long alpha;

 public TextButtonContent(Function0 function0, String str, long j) {
  this.mode = 1;
  this.content = function0;
  this.tag = str;
  this.alpha = j;
 }

 @Override
 public final Object invoke(Object obj, Object obj2) {
  int i = this.mode;
  long j = this.alpha;
  Object obj3 = this.tag;
  Object obj4 = this.content;
  switch (i) {
   case 0:
    Composer composer = (Composer) obj;
    ((Integer) obj2).getClass();
    HandlePosition position = (HandlePosition) obj4;
    Modifier2 modifier = (Modifier2) obj3;
    // Mode 0 does not use the incoming flags and computes fresh ones from 1.
    int i2 = ComposerUtils.changedFlags(1);
    HandleContent.draw(position, modifier, j, composer, i2);
    return Unit.INSTANCE;
   default:
    Composer composer2 = (Composer) obj;
    int intValue = ((Integer) obj2).intValue();
    if (!composer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
     composer2.skipToGroupEnd();
    } else {
     // Only the action and the remembered label lambda are supplied; the other arguments are null
     // or false, with fixed flag values passed through.
     AlertDialogs.textButton((Function0) obj4, null, false, null, null, null, ComposableLambdas.rememberLambda(1848363017, new TextButtonLambda((String) obj3, j), composer2), composer2, 805306368, 510);
    }
    return Unit.INSTANCE;
  }
 }

 /**
  * Mode 0 constructor: content holds the position and tag holds the modifier, and invoke casts
  * them back in that order.
  */
 public TextButtonContent(HandlePosition position, Modifier2 modifier2, long j, int i) {
  this.mode = 0;
  this.content = position;
  this.tag = modifier2;
  this.alpha = j;
 }
}
