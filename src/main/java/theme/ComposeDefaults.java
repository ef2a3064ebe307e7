/*
 * Defines a default color scheme, built once from Palette colors, and a composable Preview.
 * Preview wraps content in ThemeProvider using that scheme and the FontFamilies typography. It
 * follows the Compose restart-group protocol: it skips its body when the composer allows, and it
 * registers a restart lambda so the scope can run it again.
 */
package theme;

import app.ui.AppColors;
import app.ui.AppTypography;
import app.ui.ColorSchemes;
import app.ui.RestartLambda;
import app.ui.ThemeProvider;
import app.ui.lambdas2.Composer;
import app.ui.lambdas2.RecomposeScope;

import composables.ComposableLambda;

public abstract class ComposeDefaults {

    public static final AppColors defaultStyle;

    static {
        long l = Palette.brand;
        long l2 = Palette.onBrand;
        // Palette.brand fills five of the slots and Palette.onBrand fills two, with the accent
        // color in between.
        defaultStyle = ColorSchemes.build(l, l2, l2, l, Palette.accent, l, l, -67133456);
    }

    public static final void Preview(ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(-688802718);
        // The body runs based on the low bit of changed and on whether its two low bits equal 2;
        // for example, changed = 2 passes 0 and false.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            AppTypography typography = FontFamilies.appFonts;
            ThemeProvider.provide(defaultStyle, null, typography, content, composer, 3462);
        } else {
            // Skipping keeps the composer's group structure intact when the body does not run.
            composer.skipToGroupEnd();
        }
        // A null scope means no restart lambda is registered.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Lets the scope run this function again with the same arguments
            scope.restartBlock = new RestartLambda(changed, 3, content);
        }
    }
}
