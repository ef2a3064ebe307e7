/*
 * Wraps a one-argument callback and a section type into a no-argument callback. Every kind passes
 * the stored section type to the stored callback and returns Unit.
 */
package app.section;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lu.pelralio.dashboard.data.model.SectionType;

public final class SectionCallback implements Function0 {
  public final int kind;

  public final Function1 function1;

  public final SectionType sectionType;

  public SectionCallback(Function1 function2, SectionType sectionType, int i) {
    this.kind = i;
    this.function1 = function2;
    this.sectionType = sectionType;
  }

  @Override
  public final Object invoke() {
    // Kinds 0, 1 and any other value behave the same, so the kind does not change the result.
    switch (kind) {
      case 0:
        function1.invoke(sectionType);
        return Unit.INSTANCE;
      case 1:
        function1.invoke(sectionType);
        return Unit.INSTANCE;
      default:
        function1.invoke(sectionType);
        return Unit.INSTANCE;
    }
  }
}
