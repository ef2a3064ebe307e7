/*
 * Two composables for one advisor: a card for the pager and a details column. The card reports its
 * measured height in pixels through onHeightChanged and takes a floor in Dp through minHeight. The
 * details column starts the dialer or a mail app through the given Context and passes a chosen
 * contract's number to onAction.
 */
package ui.advisors

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.agency.Advisor
import lu.pelralio.localmarket.R
import theme.Dimens

/** One advisor's card in the pager: name and agency address, at least [minHeight] high. */
@Composable
fun AdvisorCard(advisor: Advisor, isSelected: Boolean, minHeight: Dp, onHeightChanged: (Int) -> Unit) {
    // onSizeChanged comes after heightIn, so the reported height already respects minHeight. It
    // fires again whenever the size changes.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = minHeight)
            .onSizeChanged { onHeightChanged(it.height) },
    ) {
        Column(Modifier.padding(Dimens.contentPadding), verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
            // A null name shows an empty line. A selected card uses titleLarge, so selecting a
            // card can change its height and call onHeightChanged.
            Text(advisor.name ?: "", style = if (isSelected) MaterialTheme.typography.titleLarge else MaterialTheme.typography.titleMedium)
            Text(formatName(advisor.address))
        }
    }
}

/**
 * The advisor's coordinates (phone starts a call, mail starts an e-mail) and the contracts they
 * manage; a contract runs [onAction] with its number.
 */
@Composable
fun AdvisorDetails(advisor: Advisor, context: Context, onAction: (Advisor, String) -> Unit) {
    Column(Modifier.padding(Dimens.contentPadding), verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
        // The heading shows even when the advisor has no phone, mobile or mail. phone is preferred
        // over mobile. ACTION_DIAL with a tel: URI opens the dialer without placing the call.
        Text(stringResource(R.string.agency_coordinate_section), style = MaterialTheme.typography.titleMedium)
        (advisor.phone ?: advisor.mobile)?.let { phone ->
            Text(phone, Modifier.clickable { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) })
        }
        // ACTION_SENDTO with a mailto: URI is answered only by apps that send messages.
        advisor.mail?.let { mail ->
            Text(mail, Modifier.clickable { context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$mail"))) })
        }
        // A null contract list counts as empty, and then the contracts heading is left out too.
        val contracts = advisor.contracts.orEmpty()
        if (contracts.isNotEmpty()) {
            Text(stringResource(R.string.agency_contracts_section), style = MaterialTheme.typography.titleMedium)
            // A contract with a null number is shown and passed to onAction as an empty string.
            contracts.forEach { contract ->
                Text(contract.number ?: "", Modifier.clickable { onAction(advisor, contract.number ?: "") })
            }
        }
    }
}
