/*
 * Checks PhoneFieldAction's validity result per country. A nine-digit Luxembourg number passes,
 * the same number with one more digit fails, and a value with letters and a dash fails for France.
 */
package app.async

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.test.ext.junit.runners.AndroidJUnit4
import lu.pelralio.designsystem.data.model.Country
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// MyPelralioApplication, the manifest's application, needs Firebase started, which Robolectric doesn't do.
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class PhoneFieldActionTest {

    /**
     * The country goes in through a MutableState<Any?>. invoke's result is compared with true or
     * false.
     */
    private fun valid(number: String, country: Country) =
        PhoneFieldAction(TextFieldValue(number), mutableStateOf<Any?>(country), 1).invoke()

    @Test
    fun aNumberOfTheWrongLengthForItsCountryIsRefused() {
        assertEquals(true, valid("621123456", Country.LUXEMBOURG))
        // Same prefix with one more digit, so length alone makes it fail.
        assertEquals(false, valid("6211234567", Country.LUXEMBOURG))
        assertEquals(false, valid("62-AB", Country.FRANCE))
    }
}
