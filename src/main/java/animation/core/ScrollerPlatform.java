/*
 * Reads the platform scroll friction once at class load, and provides a composition-remembered
 * decay spec tied to the current screen density.
 */
package animation.core;

import android.view.ViewConfiguration;

import app.media.MultiWrapper;
import app.ui.lambdas2.Composer;
import app.ui.lambdas2.ComposerEmpty;

import motion.DecaySpec;

import theme.ThemeLocals;

import units.PixelConverter;

public abstract class ScrollerPlatform {
    public static final float scrollFriction;

    static {
        float scrollFriction2 = ViewConfiguration.getScrollFriction();
        scrollFriction = scrollFriction2;
    }

    public static final DecaySpec rememberDecaySpec(Composer composer) {
        PixelConverter pixelConverter = (PixelConverter) composer.consume(ThemeLocals.DENSITY);
        // Keying on density means a density change rebuilds the spec instead of reusing one made
        // for the old density.
        boolean changed = composer.changed(pixelConverter.density());

        Object rememberedValue = composer.rememberedValue();
        // ComposerEmpty.EMPTY marks a slot with nothing remembered yet, so the first composition
        // always builds a spec.
        if (changed || rememberedValue == ComposerEmpty.EMPTY) {
            MultiWrapper multiWrapper = new MultiWrapper(pixelConverter);
            rememberedValue = new DecaySpec(multiWrapper);
            composer.updateRememberedValue(rememberedValue);
        }
        return (DecaySpec) rememberedValue;
    }
}
