/*
 * Lays out the summary items in a non-scrolling column, spaced by Dimens.itemSpacing. Each item is
 * one full-width tappable block.
 */
package summary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import claim.model.SummaryItem
import theme.Dimens

/** The answered steps, each as its title over its answer; tapping one reports its position. */
@Composable
fun SummaryList(modifier: Modifier, items: List<SummaryItem>, onItemClick: (Int) -> Unit) {
    // Column does not scroll by itself, so a long list needs a scrolling modifier from the caller.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
        // The position in items, not the item itself, goes to onItemClick.
        items.forEachIndexed { index, item ->
            Column(modifier = Modifier.fillMaxWidth().clickable { onItemClick(index) }) {
                // title is a string resource id. When it is null, only the value line is drawn.
                item.title?.let { Text(stringResource(it), style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary) }
                Text(item.value, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
