/*
 * Holds shared screen pieces: a full-screen centred spinner, two tappable retry banners and a top
 * app bar with a back arrow. Both banners go through one private row that fills the width, takes
 * the given background, runs onRetry on a tap anywhere and places the message left and a
 * turning-arrow icon right; they differ only in message and colour, Error for the API failure and
 * Warning for no connection.
 */
package components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R
import theme.ColorTokens
import theme.Dimens

/**
 * A progress spinner centred over the whole screen.
 */
@Composable
fun LoadingIndicator() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The spinner takes the theme's primary colour, so it follows the app theme.
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
    }
}

/**
 * The generic API error, tapped to load again.
 */
@Composable
fun ErrorWithRetry(onRetry: () -> Unit) {
    RetryBanner(ErrorMessageType.API_ERROR.titleRes, ColorTokens.Error, onRetry)
}

/**
 * The no-connection message, tapped to load again.
 */
@Composable
fun ConnectionErrorView(onRetry: () -> Unit) {
    RetryBanner(ErrorMessageType.OFFLINE.titleRes, ColorTokens.Warning, onRetry)
}

@Composable
private fun RetryBanner(@StringRes messageRes: Int, background: Color, onRetry: () -> Unit) {
    // clickable comes before padding in the chain, so the tap area includes the padded edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(background)
            .clickable(onClick = onRetry)
            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.smallSpacing),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text uses textPrimary whatever the background colour, matching the icon's tint.
        Text(
            text = stringResource(messageRes),
            color = ColorTokens.textPrimary,
            style = MaterialTheme.typography.bodyMedium,
        )
        // A null contentDescription leaves the icon unannounced; the message text carries the
        // meaning.
        Icon(painterResource(R.drawable.icon_turning_arrow), contentDescription = null, tint = ColorTokens.textPrimary)
    }
}

/**
 * A screen title bar whose back arrow runs navigation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitledDialog(title: String, navigation: () -> Any) {
    // The value navigation returns is ignored; only the call on the back arrow matters.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = { navigation() }) {
                Icon(painterResource(R.drawable.icon_chevron_left), contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            navigationIconContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
            titleContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        ),
    )
}
