/*
 * Adapts three composable screens to a two-argument callback. The kind chosen at construction
 * picks a claim bottom bar, an empty state or an onboarding container, and each receives the
 * stored modifier and block plus the composer passed in.
 */
package app.section;

import app.claims.ui.ClaimBottomBarKt;
import app.ui.compose.ComposablesKt;
import app.ui.lambdas2.ComposableBlock;
import app.ui.lambdas2.ComposerUtils;
import app.ui.lambdas2.UiComposer;
import app.ui.modifier.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import onboarding.ui.OnBoardingScreenKt;

public final class ScreenBinder implements Function2 {

  public final int kind;

  public final Modifier2 modifier2;

  public final ComposableBlock typedInput;

  public ScreenBinder(Modifier2 modifier2, ComposableBlock composableBlock, int i, int i2) {
    this.kind = i2;
    this.modifier2 = modifier2;
    this.typedInput = composableBlock;
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    // Kinds other than 0 and 1 all draw the onboarding container. The empty state is the only
    // branch that passes 391 to updateChangedFlags; the others pass 49.
    switch (kind) {
      case 0:
        ClaimBottomBarKt.ClaimBottomBar(modifier2, typedInput, (UiComposer) object, ComposerUtils.updateChangedFlags(49));
        return Unit.INSTANCE;
      case 1:
        ComposablesKt.EmptyState(modifier2, typedInput, (UiComposer) object, ComposerUtils.updateChangedFlags(391));
        return Unit.INSTANCE;
      default:
        OnBoardingScreenKt.Container(modifier2, typedInput, (UiComposer) object, ComposerUtils.updateChangedFlags(49));
        return Unit.INSTANCE;
    }
  }
}
