/*
 * Adapts one MutableState to two callbacks: an activity result goes to the Function1 the state
 * holds, and the splash screen stays up while the state holds null.
 */
package app.activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.MutableState;
import androidx.core.splashscreen.SplashScreen;

import kotlin.jvm.functions.Function1;

public final class ActivityCallback implements ActivityResultCallback, SplashScreen.KeepOnScreenCondition {
    public final MutableState state;

    public ActivityCallback(MutableState state) {
        this.state = state;
    }

    @Override
    public void onActivityResult(Object obj) {
        ((Function1) this.state.getValue()).invoke(obj);
    }

    @Override
    public boolean shouldKeepOnScreen() {
        // Any Boolean, true or false alike, releases the screen; a value of another type fails the
        // cast.
        return ((Boolean) this.state.getValue()) == null;
    }
}
