/*
 * Composes the claim details page's blocks from ClaimDetails, home or vehicle descriptions and
 * claim steps. Each block is a padded column; the address, vehicle and guarantee blocks all go
 * through one private helper that prints an optional title in bodyLarge and each line in
 * bodySmall, while the header and step list lay out their own texts.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.claim.ClaimDetails
import app.claim.ClaimStep
import claim.details.sections.HomeDescription
import claim.details.sections.VehicleDescription
import lu.pelralio.localmarket.R
import theme.Dimens

/** The claim details' header: the claim's type, number, risk and date. */
@Composable
fun ClaimDetailsHeader(claimDetails: ClaimDetails) {
    Column(modifier = Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(Dimens.textSpacing)) {
        // Without a claim summary the type title is left out, while a missing claim number still
        // shows as empty text.
        claimDetails.claimSummary?.let { Text(stringResource(it.titleRes), style = MaterialTheme.typography.headlineSmall) }
        Text(claimDetails.claimNumber.orEmpty(), style = MaterialTheme.typography.bodyLarge)
        claimDetails.riskDescription?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        Text(claimDetails.claimDate, style = MaterialTheme.typography.bodySmall)
    }
}

/** A home claim's address. */
@Composable
fun HomeDetailsSection(home: HomeDescription) {
    // listOfNotNull drops a null address, so the section then shows its title alone.
    DetailsSection(stringResource(R.string.claim_detail_home_address), listOfNotNull(home.address))
}

/** A vehicle claim's vehicle: its model and plate number. */
@Composable
fun VehicleDetailsSection(vehicle: VehicleDescription) {
    // A missing model or plate is skipped, so one line or none may show under the title.
    DetailsSection(stringResource(R.string.claim_detail_infos_vehicle_model), listOfNotNull(vehicle.description, vehicle.plateNumber))
}

/** The guarantees the claim concerns. */
@Composable
fun DocumentsSection(documents: List<String>) {
    // A null title omits the heading, so only the guarantee names appear.
    DetailsSection(null, documents)
}

/** The claim's follow-up steps, in order, each with its title and date. */
@Composable
fun ProcessStepsSection(items: List<ClaimStep>) {
    Column(modifier = Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing)) {
        items.forEach { step ->
            Column(verticalArrangement = Arrangement.spacedBy(Dimens.textSpacing)) {
                // A step without a title resource shows only its date.
                step.stepTitleRes?.let { Text(stringResource(it), style = MaterialTheme.typography.bodyLarge) }
                Text(step.stepDate, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

@Composable
private fun DetailsSection(title: String?, lines: List<String>) {
    Column(modifier = Modifier.padding(Dimens.cardPadding), verticalArrangement = Arrangement.spacedBy(Dimens.textSpacing)) {
        title?.let { Text(it, style = MaterialTheme.typography.bodyLarge) }
        lines.forEach { Text(it, style = MaterialTheme.typography.bodySmall) }
    }
}
