@file:JvmName("OnBoardingScreenKt")
@file:JvmMultifileClass

package onboarding.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.webkit.URLUtil
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.onboarding.slider.SliderCard
import app.onboarding.slider.SliderCardConfiguration
import app.onboarding.state.Address2
import app.onboarding2.OnBoardingViewModel
import components.LoadingIndicator
import org.koin.androidx.compose.koinViewModel

/**
 * The onboarding pages: over the page's background image, the slider card of the current page (a
 * horizontal swipe or its arrows change the page), its continue button goes to the next page; on
 * the last page "get notified" asks for the notification permission (Android 13 and newer) and
 * "later" skips it, either then tells the backend onboarding is done and [navController] moves on.
 */
@Composable
fun OnBoardingScreen(modifier: Modifier = Modifier, viewModel: OnBoardingViewModel = koinViewModel(), navController: () -> Unit) {
    val context = LocalContext.current
    val pageState by viewModel.pageState.collectAsState()
    val completion by viewModel.uiState.collectAsState()
    val finish = { viewModel.completeOnboarding(navController) }
    // The answer, granted or not, finishes onboarding.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { finish() }
    val onGetNotified = {
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            finish()
        }
    }
    // A swipe towards the start shows the next page, towards the end the previous one.
    val dragged = remember { mutableFloatStateOf(0f) }
    val swipe = Modifier.draggable(
        state = rememberDraggableState { dragged.floatValue += it },
        orientation = Orientation.Horizontal,
        onDragStarted = { dragged.floatValue = 0f },
        onDragStopped = {
            if (dragged.floatValue < 0) viewModel.nextPage() else if (dragged.floatValue > 0) viewModel.previousPage()
        },
    )
    Box(modifier = modifier.fillMaxSize().then(swipe)) {
        val page = pageState.page
        // Drawn first, so the card and the loading indicator are drawn over it.
        Image(painterResource(page.backgroundImageRes), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        SliderCard(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.systemBars)
                .padding(12.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            configuration = SliderCardConfiguration(page.sliderType, stringResource(page.titleRes), page.descriptionRes?.let { stringResource(it) }, viewModel.pageCount, pageState.index, page.content),
            onLaterClick = finish,
            onGetNotifiedClick = onGetNotified,
            onContinueClick = viewModel::nextPage,
            onPreviousClick = viewModel::previousPage,
            onNextClick = viewModel::nextPage,
        )
        // Drawn last, over the card, while the completion is under way.
        if (completion == Address2.Loading) {
            LoadingIndicator()
        }
    }
}

/**
 * This same-package function takes precedence over the standard library one. It returns nothing
 * and throws NullPointerException rather than IllegalArgumentException.
 */
fun requireNotNull(value: Any?, message: String) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

/**
 * Opens a valid URL in the browser.
 */
fun Context.openUrl(url: String) {
    // Invalid URLs are ignored without any error or feedback.
    if (URLUtil.isValidUrl(url)) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
