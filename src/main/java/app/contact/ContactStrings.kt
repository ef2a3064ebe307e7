@file:JvmName("ContactScreensKt")
@file:JvmMultifileClass

package app.contact

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun getString2(@StringRes id: Int): String {
    // Resolves through the context's resources, so the text follows the current configuration.
    return LocalContext.current.resources.getString(id)
}

@Composable
fun getStringWithArgs(@StringRes id: Int, vararg args: Any): String {
    // Args are spread into getString, which applies String.format rules to the resource.
    return LocalContext.current.resources.getString(id, *args)
}
