/*
 * Builds the Compose pieces of a contract details screen: a formula card, an expandable feature
 * list, an editable name card, a guaranty slider, a suspension notice and a net premium panel.
 * FormulaCard hands its features to FormulaBlock, which lays each one out as a TwoColumnRow, and
 * shows its premiums as KeyValueRow badges. FormulaDetails draws each feature through
 * CheckedFeatureRow. The only local state is the remembered editing flag in ContractNameField and
 * expanded flag in FormulaDetails; each is private to its call site and resets when that
 * composable leaves composition.
 */
package app.ui.actions

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.datetime.LocalDate
import app.ui.compose.QuickActionSlider
import app.ui.compose.ClickableCard
import app.ui.compose.IconTextButton
import app.ui.compose.PrimaryButton
import app.util5.DateTexts.formatDate
import dimens.Dimens
import lu.pelralio.contract.data.model.PremiumType
import lu.pelralio.designsystem.data.model.QuickActionSliderType
import lu.pelralio.localmarket.R
import theme.ColorTokens
import java.util.Locale

/**
 * Draws the formula title and features on a rounded primary-container panel, followed by an inner
 * panel listing the premiums.
 */
@Composable
fun FormulaCard(modifier: Modifier = Modifier, title: String, subtitle: String?, formulaFeatures: Map<String, String>, formulaPremiums: Map<String, Long>)
{

    // The premiums depend on this check too, so a formula with premiums but no features renders
    // nothing at all.
    if (formulaFeatures.isEmpty())
    {
        return
    }
    // The first padding lies outside the background and acts as a side margin, while the second
    // lies inside it and insets the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.paddingDefault, 0.dp)
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(Dimens.cornerRadius))
            .padding(Dimens.paddingLarge),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium)
    )
    {
        // FormulaBlock has its own empty check, but it cannot fire here because the features were
        // already checked above.
        FormulaBlock(title = title, feature =formulaFeatures, subtitle = subtitle)
        // The premium sub-panel is left out when there are no premiums, so an empty tinted box is
        // never drawn.
        if (formulaPremiums.isNotEmpty())
        {
            Column(
                modifier = Modifier
                    .background(ColorTokens.premiumsBackground, RoundedCornerShape(Dimens.cornerRadius))
                    .padding(Dimens.paddingLarge, Dimens.paddingSmall, Dimens.paddingSmall, Dimens.paddingSmall),
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)
                ) {
                // Each entry becomes a label with a badge, and the Long is shown through plain
                // toString, so 1200 appears as "1200" with no grouping or unit.
                formulaPremiums.forEach {
                KeyValueRow(key = it.key, value = it.value.toString())
                }
            }
        }
    }
}

/**
 * Shows a title, an optional subtitle and one TwoColumnRow per feature entry, in the map's
 * iteration order.
 */
@Composable
fun FormulaBlock(modifier: Modifier = Modifier, title: String, feature: Map<String, String>, subtitle: String? = null)
{
    // Returns before any layout is emitted, so an empty map also hides the title and subtitle.
    if (feature.isEmpty()) return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.paddingDefault, 0.dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingLarge)
    )
    {
        Column(verticalArrangement = Arrangement.spacedBy(Dimens.spacingTiny)) {
            Text(text = title, style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.onBackground
            )
            // A null subtitle adds no Text, but an empty string still adds an empty Text that
            // takes up a spacing slot.
            if (subtitle != null) {
                Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onBackground)
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)) {
            feature.forEach {
            TwoColumnRow(title = it.key, right = it.value)
            }
        }
    }
}

/**
 * Lays out a check icon followed by the text, which wraps within the width left after the icon.
 */
@Composable
fun CheckedFeatureRow(modifier: Modifier = Modifier, text: String)
{
    Row(horizontalArrangement = Arrangement.spacedBy(Dimens.paddingSmall))
    {
        // The icon is shifted down 2dp so that it lines up with the first line of small body text
        // rather than sitting above it.
        Icon(
            painter = painterResource(R.drawable.icon_check_blue),
            contentDescription = null,
            tint = ColorTokens.checkIconTint,
            modifier = Modifier.offset(y = 2.dp)
        )
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onBackground)
        )
    }
}


/**
 * The key takes weight 1f, which pushes the badge against the end of the row no matter how short
 * the key is.
 */
@Composable
fun KeyValueRow(modifier: Modifier = Modifier,key :String, value: String)
{
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(key, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onPrimaryContainer))
        Badge(
            modifier = Modifier,
            containerColor = ColorTokens.badgeBackground,
            contentColor = ColorTokens.badgeContent
        ) {
            Text(text = value)
        }
    }
}

/**
 * Shows a warning-style quick action slider using the fixed guaranty title and description, and
 * forwards taps to onClick.
 */
@Composable
fun GuarantyCard(onClick: () -> Unit)
{
    // Intrinsic min height lets the slider size itself to its tallest content instead of
    // stretching.
    QuickActionSlider(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(Dimens.paddingDefault, 0.dp),
        type = QuickActionSliderType.WARNING,
        title = stringResource(R.string.action_guaranty_title),
        subtitle = stringResource(R.string.action_guaranty_description),
        iconSize = Dimens.iconSize,
        onClick = onClick
    )

}

/**
 * Shows the current name on a clickable card and opens ContractNameDialog while the remembered
 * editing flag is true.
 */
@Composable
fun ContractNameField(modifier: Modifier = Modifier, name: String, onContractNameChanged: (String) -> Unit) {
    var editing by remember { mutableStateOf(false) }
    // The dialog is emitted before the card and stays in composition until its dismiss lambda
    // clears the flag.
    if(editing)
    {
        // The rename callback is passed through unchanged, and the trailing lambda is the only
        // thing that closes the dialog.
        ContractNameDialog(Modifier, name, onContractNameChanged) { editing = false }
    }

    ClickableCard(modifier = Modifier.padding(Dimens.paddingDefault, 0.dp), onClick = { editing = true })
    {
        // An empty name shows the empty-alias text, any other the edit label above it; the edit
        // icon sits beside them.
        Row(Modifier.padding(Dimens.contentPadding, 6.dp, Dimens.endPadding, 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
                val color = MaterialTheme.colorScheme.onPrimaryContainer
                if (name.isNotEmpty()) {
                    Text(stringResource(R.string.contracts_details_alias_edit), color = color, style = MaterialTheme.typography.bodySmall)
                }
                Text(name.ifEmpty { stringResource(R.string.contracts_details_alias_empty) }, color = color, style = MaterialTheme.typography.titleMedium)
            }
            Icon(painterResource(R.drawable.ico_edit), null, Modifier.size(40.dp).padding(10.dp))
        }
    }
}

/**
 * Lists feature groups under a heading, where a null key gives a group with no header, and lets
 * the user expand or collapse every group at once.
 */
@Composable
fun  FormulaDetails(modifier: Modifier= Modifier, details: Map<String?, List<String>>)
{
    // One flag governs all groups, so a single button expands or collapses every group together.
    var expanded by remember { mutableStateOf(false) }

    // The total is counted across all groups, but the cut applies to each group separately. With
    // groups of 4 and 5, the total is 9, so the button appears even though each group already fits
    // within 6.
    val size = details.flatMap { it.value }.size
    if (details.isNotEmpty())
    {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.paddingDefault, 0.dp),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingLarge)
        ) {
            Text(stringResource(R.string.contracts_details_formula_title), style = MaterialTheme.typography.headlineSmall.copy(color = MaterialTheme.colorScheme.onBackground))
            details.forEach { m->
                // Features of this group, shortened while the list is collapsed
                val features by remember(expanded) { derivedStateOf { if (expanded) m.value else m.value.take(6) } }
                // When the flag changes, animateContentSize animates the height change as rows are
                // added or removed.
                Column(modifier = Modifier.animateContentSize(), verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)) {
                    val c = MaterialTheme.colorScheme.primary
                    m.key?.let { Text(text = it, color = c, style=MaterialTheme.typography.bodyMedium)
                    }
                    features.forEach { f ->

                        CheckedFeatureRow(text = f)
                    }
                }
            }
            // The button's label switches between see-less and see-all to match the current flag.
            if (size > 6) {
                IconTextButton(
                    onClick = { expanded = !expanded },
                    text = if (expanded) stringResource(R.string.contracts_details_formula_see_less) else stringResource(R.string.contracts_details_formula_see_all),
                )
            }
        }
    }
}

/**
 * Splits the row into two equal halves, with the title on the left and the value aligned to the
 * end of the right half.
 */
@Composable
fun  TwoColumnRow(modifier: Modifier= Modifier, title: String, right: String)
{
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(title, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onPrimaryContainer, style = MaterialTheme.typography.bodySmall)
        Text(right, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onPrimaryContainer, textAlign = TextAlign.End )
    }
}

/**
 * Emits nothing unless the contract is suspended, and then shows the formatted suspension date and
 * a contact button wired to onMibeTraClick.
 */
@Composable
fun SuspendedContractNotice(modifier:Modifier = Modifier, contractSuspended:Boolean, suspensionDate: LocalDate?, onMibeTraClick:()->Unit) {
    if (contractSuspended) {
        // A null date is replaced by an empty string, so the message is still shown, just with an
        // empty slot where the date goes.
        val dateString = suspensionDate?.let { formatDate(it, 3) } ?: ""
        // The top padding lies outside the warning background, and the two inner paddings add up,
        // giving extra horizontal inset.
        Column(modifier = Modifier.fillMaxWidth().padding(top = Dimens.paddingTiny).background(ColorTokens.warningBackground).padding(Dimens.paddingDefault).padding(Dimens.paddingSmall, 0.dp)) {
            // The resource string is a format pattern, and the date text fills its placeholder
            // using the device's default locale.
            Text(String.format(Locale.getDefault(), stringResource(R.string.contract_details_contract_suspended),dateString), color= MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(Dimens.paddingMiddle))
            PrimaryButton(onClick = onMibeTraClick, text = stringResource(R.string.contract_details_contract_suspended_contact_button))
        }
    }
}

/**
 * Shows either a labelled net premium amount or a no-premium message, followed in both cases by
 * the contact line.
 */
@Composable
fun PremiumRow(modifier: Modifier = Modifier, backgroundColor: Color, premiumType: PremiumType, premiumNet: Double?) {
    Column(modifier = Modifier.fillMaxWidth().padding(Dimens.paddingDefault, 0.dp).background(backgroundColor, RoundedCornerShape(Dimens.cornerRadius)).padding(Dimens.paddingLarge)) {
        // A null premium falls through to the run branch, while a non-null premium uses the label
        // and amount below.
        premiumNet?.let {
            // Only YEARLY selects the plain net-premium label, and every other type shares the
            // finance label.
            val premiumText =  when (premiumType) {
                PremiumType.YEARLY -> stringResource(R.string.contracts_details_net_premium)
                else -> stringResource(R.string.contracts_details_finance_net_premium)
            }
            Text(premiumText, style = MaterialTheme.typography.titleMedium.copy(color = MaterialTheme.colorScheme.onPrimaryContainer, fontSize = 14.sp))
            Spacer(modifier = Modifier.height(Dimens.spacingLarge))
           // Formats the amount to two decimals with a euro sign in the default locale, so 12.5
           // becomes "12.50 €", or "12,50 €" where a comma is the decimal separator.
           Text("%.2f \u20ac".format(it),
               style = MaterialTheme.typography.displaySmall.copy(color = MaterialTheme.colorScheme.onPrimaryContainer))
        } ?: run {
            Text(
                text = stringResource(R.string.contract_detail_net_premium_none),
                style = MaterialTheme.typography.titleMedium.copy(color = MaterialTheme.colorScheme.onPrimaryContainer, fontSize = 14.sp)
            )
        }

        // This spacer and the contact text sit outside the null check, so they appear whether or
        // not a premium is known.
        Spacer(modifier = Modifier.height(Dimens.paddingDefault))
        Text(stringResource(R.string.contracts_details_net_premium_contact),
            style =MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.onPrimaryContainer, fontSize = 13.sp) )
    }
}
