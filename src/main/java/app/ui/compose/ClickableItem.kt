package app.ui.compose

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
import theme.Dimens
import ui.filecard.FileCardConfig

/**
 * A file's card: its title and description (size or date), tapped to open it. The resources hold
 * no document or image icon for config.iconType, so the card ends with the chevron alone.
 */
@Composable
internal fun ClickableItem(config: FileCardConfig, onClick: () -> Unit) {
    ClickableCard(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
        Row(
            modifier = Modifier.padding(Dimens.cardPadding),
            horizontalArrangement = Arrangement.spacedBy(Dimens.iconTextSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Dimens.textSpacing)) {
                Text(config.title, style = MaterialTheme.typography.titleSmall)
                config.description?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
            ChevronIcon(null)
        }
    }
}
