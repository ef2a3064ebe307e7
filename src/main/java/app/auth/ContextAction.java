/*
 * Runs one of several context-bound tasks chosen by the index fixed at construction, so a single
 * Function0 type can back many lazy values and callbacks. The tasks are opening a preferences
 * file, getting the cache directory, resolving two session data files, checking or opening
 * notification settings, opening a change-password page, and a fallback. The index and Context
 * never change, and each invoke call runs its branch again; SharedStorage uses index 0.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;

import account.Profile;
import app.util2.SharedHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import onboarding.ui.OnBoardingScreenKt;
import z.UrlUtils;

public final class ContextAction implements Function0 {
    public final int index;
    public final Context c;

    public ContextAction(Context c, int idx) {
        this.index = idx;
        this.c = c;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.index;
        Context c = this.c;
        switch (index) {
            case 0:
                // Mode 0 is Context.MODE_PRIVATE, so the named preferences file is visible only to
                // this app.
                return c.getSharedPreferences("com.okta.authfoundation.cache", 0);
            case 1:
                {
                    Bitmap.Config[] configs = s7.g_2.a;
                    File cacheDir = c.getCacheDir();
                    // Indexes 1 and 2 run identical code: getCacheDir can return null, which
                    // becomes an IllegalStateException, and mkdirs recreates the directory if it
                    // was deleted while doing nothing when it exists.
                    if (cacheDir == null) {
                        throw new IllegalStateException("cacheDir == null");
                    }
                    cacheDir.mkdirs();
                    return cacheDir;
                }
            case 2:
                {
                    Bitmap.Config[] configs = s7.g_2.a;
                    File cacheDir = c.getCacheDir();
                    if (cacheDir == null) {
                        throw new IllegalStateException("cacheDir == null");
                    }
                    cacheDir.mkdirs();
                    return cacheDir;
                }
            case 3:
                {
                    // Indexes 3 and 4 differ only in the relative path; the File from x0.j.i is
                    // passed to jf.n_2.c and then returned.
                    File file = x0.j.i(c, "firebaseSessions/sessionConfigsDataStore.data");
                    jf.n_2.c(file);
                    return file;
                }
            case 4:
                {
                    File file = x0.j.i(c, "firebaseSessions/sessionDataStore.data");
                    jf.n_2.c(file);
                    return file;
                }
            case 5:
                // Index 5 returns i1.b_2.k applied to the areNotificationsEnabled flag read from
                // d4.p.
                return i1.b_2.k(new d4.p(c).a.areNotificationsEnabled());
            case 6:
                {
                    // Index 6 opens the system notification settings screen for this package,
                    // naming it through the package extra, and returns Unit.
                    Intent v0_1 = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    v0_1.putExtra("android.provider.extra.APP_PACKAGE", c.getPackageName());
                    c.startActivity(v0_1);
                    return Unit.a;
                }
            case 7:
                {
                    Profile profile = OnBoardingScreenKt.currentProfile;
                    // With no current profile, null goes to UrlUtils.c in place of the mail.
                    SharedHelpers.openUrl(c,
                            "https://identity.portal.example/Identity/Account/Manage/ChangePassword"
                            + UrlUtils.c("?client_id=your-client-id&username=", profile != null ? profile.getMail() : null));
                    return Unit.a;
                }
            default:
                // Any index other than 0 to 7 falls through to w5.p.c.
                return w5.p.c(c);
        }
    }
}
