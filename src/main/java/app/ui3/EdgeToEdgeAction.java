package app.ui3;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the edge-to-edge status bar update when invoked. The window and view are held and used at
 * invoke time, not when the action is built.
 */
public final class EdgeToEdgeAction implements Function0 {
    public final int kind;
    public final Window window;
    public final View view;

    public EdgeToEdgeAction(Window window, View view, int kind) {
        this.kind = kind;
        this.window = window;
        this.view = view;
    }

    @Override
    public Object invoke() {
        // kind 0 switches the light status bar appearance off, any other kind switches it on
        switch (this.kind) {
            case 0:
                {
                    // WindowCompat picks the controller by SDK level (35 and up, 30 to 34, below 30).
                    WindowCompat.getInsetsController(this.window, this.view).setAppearanceLightStatusBars(false);
                    return Unit.INSTANCE;
                }
            default:
                {
                    WindowCompat.getInsetsController(this.window, this.view).setAppearanceLightStatusBars(true);
                    return Unit.INSTANCE;
                }
        }
    }
}
