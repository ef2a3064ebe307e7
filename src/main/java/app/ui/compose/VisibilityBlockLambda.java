/*
 * Composable content lambda with two variants chosen by kind. Kind 0 renders a CurrencyItem for
 * the selected currency, and any other kind renders a CountryItem for the selected country. Both
 * variants use the configuration's options and the click callback.
 */
package app.ui.compose;

import app.ui.lambdas2.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import modifier.Modifier2;

public final class VisibilityBlockLambda implements Function2 {
    public final int kind;

    public final MyPelralioTextFieldConfiguration configuration;
    public final Function0 onClick;

    public VisibilityBlockLambda(MyPelralioTextFieldConfiguration textFieldConfiguration, Function0 function0, int kind) {
        this.kind = kind;
        this.configuration = textFieldConfiguration;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The low bit of the changed value, and whether its two low bits differ from 2,
                // decide through composer.shouldExecute whether to compose the item or skip to the
                // end of the group.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    MyPelralioTextFieldConfiguration textFieldConfiguration = this.configuration;
                    // The item is called with no modifier and a changed value of 0.
                    UiComponentsKt.CurrencyItem((Modifier2) null, textFieldConfiguration.getSelectedCurrency(), textFieldConfiguration.options, this.onClick, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    MyPelralioTextFieldConfiguration textFieldConfiguration2 = this.configuration;
                    // Mirrors the currency branch, reading the selected country instead.
                    UiComponentsKt.CountryItem((Modifier2) null, textFieldConfiguration2.getSelectedCountry(), textFieldConfiguration2.options, this.onClick, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
