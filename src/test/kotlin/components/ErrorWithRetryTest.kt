/*
 * Renders ErrorWithRetry and ConnectionErrorView one above the other and taps each one by its
 * message text. Each view gets its own counter as its retry callback, so a tap must raise only
 * that view's count. After the first tap the counts are 1 and 0; after the second they are 1 and
 * 1.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import lu.pelralio.localmarket.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import theme.AppTheme

// MyPelralioApplication, the manifest's application, needs Firebase started, which Robolectric doesn't do.
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class ErrorWithRetryTest {

    @get:Rule
    val composeRule = createComposeRule()

    @Test
    fun errorStatesShowTheirMessageAndRetryOnTap() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        var apiRetries = 0
        var connectionRetries = 0
        composeRule.setContent {
            AppTheme {
                Column {
                    ErrorWithRetry(onRetry = { apiRetries++ })
                    ConnectionErrorView(onRetry = { connectionRetries++ })
                }
            }
        }

        // Tapping the message text shows that the text, or the element holding it, takes the click
        // and calls onRetry.
        composeRule.onNodeWithText(context.getString(R.string.api_error_generic)).performClick()
        assertEquals(1, apiRetries)
        assertEquals(0, connectionRetries)

        // The second tap leaves the first count at 1, which shows the two callbacks aren't
        // crossed.
        composeRule.onNodeWithText(context.getString(R.string.dashboard_no_connection_banner)).performClick()
        assertEquals(1, apiRetries)
        assertEquals(1, connectionRetries)
    }
}
