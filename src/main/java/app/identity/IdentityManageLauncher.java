package app.identity;

import android.content.Context;

import account.Profile;

import androidx.compose.runtime.State;

import app.url.UrlUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import onboarding.ui.OnBoardingScreenKt;

/**
 * Opens an identity account page in the browser. Kind 0 opens the manage page, and any other kind
 * opens the personal data page.
 */
public final class IdentityManageLauncher implements Function0 {
    public final State userState;
    public final int kind;
    public final Context context;


    public IdentityManageLauncher(Context context, State stateValue, int i) {
        this.kind = i;
        this.context = context;
        this.userState = stateValue;
    }

    @Override
    public Object invoke() {
        // The user name is read from the state when invoked, so a change after construction is
        // used. The state value must be a non-null Profile; its e-mail is the username.
        Context context = this.context;
        State stateValue = this.userState;
        switch (this.kind) {
            case 0:
                OnBoardingScreenKt.openUrl(context, "https://identity.insurer.example/Identity/Account/Manage" + UrlUtils.buildQuery("?client_id=YOUR_CLIENT_ID&username=", ((Profile) stateValue.getValue()).getMail()));
                return Unit.INSTANCE;
            default:
                OnBoardingScreenKt.openUrl(context, "https://identity.insurer.example/Identity/Account/Manage/PersonalData" + UrlUtils.buildQuery("?client_id=YOUR_CLIENT_ID&username=", ((Profile) stateValue.getValue()).getMail()));
                return Unit.INSTANCE;
        }
    }
}
