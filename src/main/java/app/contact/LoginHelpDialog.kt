/*
 * Shows the login help bottom sheet and the helpers it uses. isOfficeOpen decides whether the open
 * chip appears, and the two buttons hand the phone number and the office name to dial and openMap,
 * which start other apps through intents.
 */
@file:JvmName("ContactScreensKt")
@file:JvmMultifileClass

package app.contact

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import app.ui.compose.IconTextButton
import app.ui.compose.PrimaryButton
import java.util.Calendar
import lu.pelralio.localmarket.R
import theme.ColorTokens
import theme.Dimens

/**
 * The login screen's help: the customer office (with an "open" chip during its opening hours),
 * a button that calls the service line and one that opens the office on a map.
 */
@Composable
fun LoginHelpDialog(onDismiss: () -> Unit) {
    // The context is captured here because the click lambdas run outside composition, where
    // LocalContext can't be read.
    val context = LocalContext.current
    // The office name serves as both the heading and the map search text.
    val officeName = getString2(R.string.login_help_modal_office_name)
    // The service line the dashboard's help card calls.
    val phone = getString2(R.string.dashboard_need_help_contact_card_phone)
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.padding(Dimens.contentPadding), verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing)) {
            // The clock is read when the sheet composes, so the chip reflects the time of the last
            // composition.
            if (isOfficeOpen(Calendar.getInstance())) {
                Text(
                    text = getString2(R.string.login_help_modal_open_state),
                    modifier = Modifier
                        .clip(RoundedCornerShape(Dimens.chipCornerRadius))
                        .background(ColorTokens.chipBackground)
                        .padding(Dimens.chipHorizontalPadding, Dimens.chipVerticalPadding),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            Text(text = officeName, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.headlineSmall)
            Column(
                modifier = Modifier.padding(top = Dimens.sectionTopPadding, bottom = Dimens.sectionSpacing),
                verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            ) {
                // The title formats the call-button string with the closed-hours phone string as
                // its argument; the number dialled is phone above.
                PrimaryButton(
                    onClick = { dial(context, phone) },
                    text = getStringWithArgs(R.string.login_help_modal_call_button_title, getString2(R.string.login_help_modal_phone_closed_hours)),
                    icon = R.drawable.icon_phone_white,
                )
                IconTextButton(onClick = { openMap(context, officeName) }, text = getString2(R.string.login_help_modal_open_map), icon = R.drawable.icon_map)
            }
        }
    }
}

/** Weekdays from 8:30 until 17:00, in the device's time zone. */
fun isOfficeOpen(now: Calendar): Boolean {
    val day = now.get(Calendar.DAY_OF_WEEK)
    val hour = now.get(Calendar.HOUR_OF_DAY)
    val minute = now.get(Calendar.MINUTE)
    // Example: Monday 8:29 gives hour 8 and minute 29, so closed; 8:30 and 16:59 are open; 17:00
    // gives hour 17, outside 8..16, so closed.
    return day != Calendar.SATURDAY && day != Calendar.SUNDAY && hour in 8..16 && !(hour == 8 && minute < 30)
}

/** Opens the dialer with [number]. */
fun dial(context: Context, number: String) {
    // ACTION_DIAL only opens the dialer with the number filled in. The user places the call, so no
    // call permission is needed.
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
}

/** Opens a map app searching for [address]. */
fun openMap(context: Context, address: String) {
    // The 0,0 coordinates with a q query make the map app search for the text; Uri.encode escapes
    // spaces and reserved characters in it.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))
}
