package app.ui3;

import android.os.Build;
import android.view.View;
import android.view.Window;

import app.ui.holder.MultiHolder;
import app.ui.insets.WindowInsetsApi30Controller;
import app.ui.insets.WindowInsetsApi35Controller;
import app.ui.insets.WindowInsetsCompatController;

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
                    MultiHolder multiHolder = new MultiHolder(view);
                    // The controller is picked by SDK level: 35 and up uses the Api35 controller,
                    // 30 to 34 the Api30 one, and below 30 the compat one. API 33, for example,
                    // gets the Api30 controller.
                    int sdkInt = Build.VERSION.SDK_INT;
                    Window window = this.window;
                    (sdkInt >= 35 ? new WindowInsetsApi35Controller(window, multiHolder) : sdkInt >= 30 ? new WindowInsetsApi30Controller(window, multiHolder) : new WindowInsetsCompatController(window, multiHolder)).setAppearanceLightStatusBars(false);
                    return Unit.INSTANCE;
                }
            default:
                {
                    MultiHolder multiHolder = new MultiHolder(view);
                    int sdkInt = Build.VERSION.SDK_INT;
                    Window window = this.window;
                    (sdkInt >= 35 ? new WindowInsetsApi35Controller(window, multiHolder) : sdkInt >= 30 ? new WindowInsetsApi30Controller(window, multiHolder) : new WindowInsetsCompatController(window, multiHolder)).setAppearanceLightStatusBars(true);
                    return Unit.INSTANCE;
                }
        }
    }
}
