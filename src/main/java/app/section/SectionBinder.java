/*
 * Adapts a dashboard section's rendering to a two-argument callback. Kind 0 draws the claims
 * section and every other kind draws the generic section content, both from the same stored type,
 * list, float and callbacks.
 */
package app.section;

import app.sections.SectionRendererKt;
import app.ui.lambdas2.ComposerUtils;
import app.ui.lambdas2.UiComposer;
import app.util2.SharedHelpers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lu.pelralio.dashboard.data.model.SectionType;

import app.navigation.ItemNavigation;

public final class SectionBinder implements Function2 {
  public final int kind;

  public final Function0 function0;

  public final Function1 function1;

  public final Function1 function12;

  public final float primitive;

  public final SectionType sectionType;

  public final List typedInput1;

  /**
   * The fourth argument is stored in function12 and the sixth in function1. invoke casts function1
   * to ItemNavigation, so the sixth argument must be one or invoke throws ClassCastException.
   */
  public SectionBinder(SectionType sectionType, List list, float f, Function1 function1,
      Function0 function0, Function1 function12, int i, int i2) {
    this.kind = i2;
    this.sectionType = sectionType;
    this.typedInput1 = list;
    this.primitive = f;
    this.function12 = function1;
    this.function0 = function0;
    this.function1 = function12;
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    switch (kind) {
      case 0:
        ItemNavigation function13 = (ItemNavigation) this.function1;
        // Both renderers receive the same arguments in the same order, with updateChangedFlags(1)
        // in place of the caller's flags.
        SharedHelpers.ClaimsSection(this.sectionType, typedInput1, primitive, function12,
            function0, function13, (UiComposer) object, ComposerUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
      default:
        ItemNavigation function14 = (ItemNavigation) this.function1;
        SectionRendererKt.SectionContent(this.sectionType, typedInput1, primitive, function12, function0,
            function14, (UiComposer) object, ComposerUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
  }
}
