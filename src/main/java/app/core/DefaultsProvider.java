/*
 * Supplies default values on demand: invoke switches on the kind fixed at construction and returns
 * a state, list, serializer, options object or marker for that slot, or ends the process for kind
 * 0. Kinds that call new create a new object on each call, so a caller that wants one shared value
 * must keep the first result. Any kind outside 0–28 falls to the default branch and returns the
 * ClaimStatus entries.
 */
package app.core;

import com.google.android.gms.maps.GoogleMapOptions;

import app.defaults.DefaultValues;
import app.serialization.RouteSerializer;
import app.ui.lambdas2.ComposeLocalKey;
import app.ui.lambdas2.ComposerUtils;
import app.ui.lambdas2.DynamicLocalKey;
import app.ui.platform.PlatformLocals;
import app.ui.saveable.SaveableLocals;
import app.ui.saveable.SaveableRegistry;
import app.ui.snapshot.StateObserver;
import app.ui.text.FieldHolder;
import app.ui.theme.ThemeLocals;
import app.ui.theme.ThemeValues;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus;
import lu.pelralio.localmarket.MainActivity;

import navigation2.LoginRoute;
import app.navigation.UiCallbacks;

import onboarding.navigation.OnBoardingRoute;

import v0.BankAccount;

public final class DefaultsProvider implements Function0 {
    public final int kind;

    public DefaultsProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                int i = MainActivity.startupCode;

                // Ends the process with status 0. The throw after it only gives this branch an end
                // the Java language accepts, since exit does not return normally.
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            case 1: {
                // Starts the registry from an empty, insertion-ordered map.
                return new SaveableRegistry(new LinkedHashMap());
            }
            case 2: {
                ComposeLocalKey scoreValue = SaveableLocals.local;
                return null;
            }
            case 3: {
                return new ArrayList();
            }
            case 4: {
                return new ArrayList();
            }
            case 5: {
                // Kinds 5, 6, 7, 10, 21 and 22 all produce a state set to false. Keep each kind's
                // number stable, since the number passed to the constructor alone picks the
                // branch.
                return ComposerUtils.mutableStateOf(Boolean.FALSE);
            }
            case 6: {
                return ComposerUtils.mutableStateOf(Boolean.FALSE);
            }
            case 7: {
                return ComposerUtils.mutableStateOf(Boolean.FALSE);
            }
            case 8: {
                // Kinds 8, 9, 11, 13, 14 and 20 return the shared Unit singleton rather than a new
                // object.
                return Unit.INSTANCE;
            }
            case 9: {
                return Unit.INSTANCE;
            }
            case 10: {
                return ComposerUtils.mutableStateOf(Boolean.FALSE);
            }
            case 11: {
                return Unit.INSTANCE;
            }
            case 12: {
                DynamicLocalKey none = PlatformLocals.local;
                return null;
            }
            case 13: {
                return Unit.INSTANCE;
            }
            case 14: {
                return Unit.INSTANCE;
            }
            case 15: {
                ComposeLocalKey local15 = ThemeLocals.local;
                return null;
            }
            case 16: {
                ComposeLocalKey local16 = ThemeValues.local;
                return null;
            }
            case 17: {
                // Wraps a FieldHolder built from an empty string, 6 and 0L in a new state.
                return ComposerUtils.mutableStateOf(new FieldHolder("", 6, 0L));
            }
            case 18: {
                // The route's fully qualified name is written out as a literal string, here and in
                // kind 25, so renaming the route class does not update it. No annotations are
                // passed.
                return new RouteSerializer("lu.pelralio.onboarding.navigation.OnBoardingRoute", OnBoardingRoute.INSTANCE, new Annotation[0]);
            }
            case 19: {
                DynamicLocalKey bankAccount = BankAccount.local;
                return null;
            }
            case 20: {
                return Unit.INSTANCE;
            }
            case 21: {
                return ComposerUtils.mutableStateOf(Boolean.FALSE);
            }
            case 22: {
                return ComposerUtils.mutableStateOf(Boolean.FALSE);
            }
            case 23: {
                // Kind 23 is the only state that starts at null rather than false.
                return ComposerUtils.mutableStateOf(null);
            }
            case 24: {
                // The calendar is read when invoke runs, so each call's state holds the moment of
                // that call.
                return ComposerUtils.mutableStateOf(Calendar.getInstance());
            }
            case 25: {
                return new RouteSerializer("lu.pelralio.login.navigation.LoginRoute", LoginRoute.INSTANCE, new Annotation[0]);
            }
            case 26: {
                // The observer is started before it is returned, so the caller receives it already
                // running.
                StateObserver result = new StateObserver(new UiCallbacks(19));
                result.start();
                return result;
            }
            case 27: {
                return DefaultValues.create();
            }
            case 28: {
                return new GoogleMapOptions();
            }
            default: {
                // Reached for every kind above 28 and for negative kinds alike.
                return ClaimStatus.getEntries();
            }
        }
    }
}
