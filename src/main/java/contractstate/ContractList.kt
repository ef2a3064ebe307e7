/*
 * Draws one tappable row per contract, with its description above its number and a chevron at the
 * end. A tap hands that contract to the ContractClickAction.
 */
package contractstate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.navigation.ContractClickAction
import app.ui.compose.ChevronIcon
import contractmodel.Contract
import theme.Dimens

/** The contracts list's rows: each contract's description and number; tapping one runs [onClick]. */
@Composable
fun ContractList(contracts: List<Contract>?, onClick: ContractClickAction) {
    // A null list draws nothing, as does an empty one. Rows are not lazy, so all of them are
    // composed at once.
    contracts?.forEach { contract ->
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onClick(contract) }.padding(Dimens.paddingTiny),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the texts all the width the chevron leaves, keeping the chevron at
            // the row's end.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Dimens.textSpacing)) {
                // A missing description or number shows as empty text, so every row keeps its two
                // lines.
                Text(contract.description.orEmpty(), style = MaterialTheme.typography.bodyLarge)
                Text(contract.number.orEmpty(), style = MaterialTheme.typography.bodySmall)
            }
            ChevronIcon(null)
        }
    }
}
