package localization

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The string resource's text in the current locale. */
@Composable
fun getString(@StringRes id: Int): String = stringResource(id)
