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
import app.identity.IdentityManageLauncher
import app.url.UrlUtils
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import components.TopBar
import lu.pelralio.localmarket.R
import onboarding.ui.openUrl
import profile.EntryRow
import theme.Dimens

/** The settings page (the graph's SettingsRoute): the app's notification settings, the password change and the personal data pages. */
object NavigatorScreen {

    @Composable
    fun content(modifier: Modifier, onBack: () -> Unit) {
        val context = LocalContext.current
        // The profile the MORE tab loaded; the identity pages take its e-mail as username.
        val profile = remember { mutableStateOf(ProfileCache.profile) }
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
                            UrlUtils.buildQuery("?client_id=your-client-id&username=", profile.value?.mail)
                    )
                }
                EntryRow(stringResource(R.string.more_parameters_personal_data_title)) { IdentityManageLauncher(context, profile, 1)() }
            }
        }
    }
}
