/*
 * Adapts MainActivity's content rendering to a two-argument callback that takes a UiComposer and
 * an Integer of change flags. The constructor used decides whether the flags gate rendering or
 * rendering always happens.
 */
package app.core;

import app.ui.lambdas2.ComposerUtils;
import app.ui.lambdas2.UiComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lu.pelralio.localmarket.MainActivity;

public final class ContentLambda implements Function2 {
  public final int kind;

  public final MainActivity activity;

  public ContentLambda(MainActivity mainActivity) {
    this.kind = 0;
    this.activity = mainActivity;
  }

  public ContentLambda(MainActivity mainActivity, int dummy) {
    this.kind = 1;
    this.activity = mainActivity;
  }

  @Override
  public final Object invoke(Object object, Object object2) {
      // Kind 1, from the two-argument constructor, renders on every call without reading the
      // second argument, and passes updateChangedFlags(1) in place of the caller's flags.
      if (kind != 0) {
          int i = MainActivity.startupCode;
          activity.renderContent(ComposerUtils.updateChangedFlags(1), (UiComposer) object);
          return Unit.INSTANCE;
      }
      int c2 = ((Integer) object2).intValue();
      int i2 = MainActivity.startupCode;
      // shouldRender gets bit 0 of the flags and whether the low two bits differ from 2. Flags 2
      // give (0, false) and flags 3 give (1, true). When it answers no, skipToGroupEnd runs
      // instead of rendering.
      if (((UiComposer) object).shouldRender(c2 & 1, (c2 & 3) != 2)) {
          activity.renderContent(0, (UiComposer) object);
      } else {
          ((UiComposer) object).skipToGroupEnd();
      }
      return Unit.INSTANCE;
  }
}
