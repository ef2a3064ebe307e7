package app.ui.scroll

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Shrinks a header of headerHeightPx as the content scrolls up and grows it back as it scrolls
 * down: headerOffset goes from 0 (full header) to -headerHeightPx (no header), and the header
 * takes the scroll before the content does.
 */
class HeaderScrollConnection(private val headerHeightPx: Int) : NestedScrollConnection {
    var headerOffset by mutableFloatStateOf(0f)
        private set

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val previous = headerOffset
        headerOffset = (headerOffset + available.y).coerceIn(-headerHeightPx.toFloat(), 0f)
        return Offset(0f, headerOffset - previous)
    }
}
