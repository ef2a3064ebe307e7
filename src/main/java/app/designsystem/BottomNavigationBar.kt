package app.designsystem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.window.core.layout.WindowWidthSizeClass

/**
 * Lays out the screen content with the navigation toolbar: below it on a compact window, at its
 * start on a wider one. Without showToolbar only the content is shown.
 */
@Composable
fun BottomNavigationBar(
    topBar: @Composable () -> Unit,
    windowAdaptiveInfo: WindowAdaptiveInfo,
    showToolbar: Boolean,
    content: @Composable () -> Unit,
) {
    if (windowAdaptiveInfo.windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.COMPACT) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) { content() }
            if (showToolbar) topBar()
        }
    } else {
        Row(modifier = Modifier.fillMaxSize()) {
            if (showToolbar) topBar()
            Box(modifier = Modifier.weight(1f).fillMaxHeight()) { content() }
        }
    }
}
