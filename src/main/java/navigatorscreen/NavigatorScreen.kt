package navigatorscreen

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.cache.ProfileCache
import components.TopBar
import lu.pelralio.localmarket.R
import onboarding.ui.openUrl
import profile.EntryRow
import theme.Dimens

/** The settings page (the graph's SettingsRoute): the app's notification settings and the password change. */
object NavigatorScreen {

    @Composable
    fun content(modifier: Modifier, onBack: () -> Unit) {
        val context = LocalContext.current
        Column(modifier = modifier.fillMaxSize()) {
            TopBar(stringResource(R.string.more_settings_title), onBack)
            Column(modifier = Modifier.padding(Dimens.large)) {
                EntryRow(stringResource(R.string.more_parameters_notifications_title)) {
                    // The system's notification settings for this app.
                    context.startActivity(
                        Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                    )
                }
                EntryRow(stringResource(R.string.more_parameters_password_title)) {
                    // The identity service's password page, with the e-mail as username.
                    context.openUrl(
                        "https://identity.portal.example/Identity/Account/Manage/ChangePassword" +
                            "?client_id=your-client-id&username=" + ProfileCache.profile?.mail
                    )
                }
            }
        }
    }
}
