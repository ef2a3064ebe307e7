/*
 * Shows a login screen: a cropped background image with a scrollable card holding a title, a
 * description, sign-in and sign-up buttons and a help link, plus a few small helpers. The screen
 * watches the view model's login state: sign-in hands the current context to the view model, a
 * completed state calls onBack and a loading state draws an indicator over everything. A local
 * flag controls the help dialog. The helpers pull a type argument out of a Ktor TypeInfo, navigate
 * to the profile route, keep a saveable scroll position and pick a scroll direction.
 */
@file:JvmName("ContactScreensKt")
@file:JvmMultifileClass

package app.contact

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import org.koin.androidx.compose.koinViewModel
import androidx.navigation.NavController
import profile.ProfileRoute
import app.login.LoginViewModel
import app.theme.CardCornerRadius
import app.theme.ItemSpacing
import app.theme.ScreenPadding
import app.theme.SectionSpacing
import io.ktor.util.reflect.TypeInfo
import app.ui.compose.TextButton
import components.LoadingIndicator
import app.ui.compose.PrimaryButton
import app.ui.compose.SecondaryButton
import kotlin.reflect.KClass
import lu.pelralio.localmarket.R

@Composable
fun showLoginScreen(modifier:Modifier = Modifier, onBack: () -> Unit, onSignup: () -> Unit, viewModel: LoginViewModel = koinViewModel(), ) {
    // Held with remember rather than rememberSaveable, so an open help dialog does not come back
    // after the activity is recreated.
    val showingDialog =  remember { mutableStateOf(false) }

    // Each new login state emitted by the view model recomposes the screen through this delegated
    // value.
    val state by viewModel.loginState.collectAsState()

    // Read during composition so that the sign-in click can pass it to onLogin.
    val context = LocalContext.current


    if (showingDialog.value) {
        LoginHelpDialog(onDismiss = {
            showingDialog.value = false

        })
    }

    // Once per completed login, not on every recomposition.
    LaunchedEffect(state) {
        if (state is LoginCompleted) {
            onBack.invoke()
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.img_login),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Modifier order matters here: the outer padding leaves a margin around the rounded
        // background, scrolling applies inside that background, and the inner padding scrolls with
        // the content. The align call only places the card at the bottom of the Box.
        Column(
            modifier = Modifier
                .systemBarsPadding()
                .fillMaxWidth()
                .padding(ScreenPadding)
                .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(CardCornerRadius))
                .scrollableModifier(rememberScrollState(), true)
                .padding(ScreenPadding)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.spacedBy(SectionSpacing)
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(ItemSpacing)) {

                Text(
                    text = getString2(R.string.login_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )


                Text(
                    text = getString2(R.string.login_description),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(ItemSpacing)) {
                PrimaryButton(onClick = { viewModel.onLogin(context = context) }, text = getString2(R.string.login_signin_button))
                SecondaryButton(onClick = onSignup, text = getString2(R.string.login_signup_button))
            }

            TextButton(text = getString2(R.string.login_help_button), modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally), onClick = {

                showingDialog.value = true
            })
        }

        // Declared after the card inside the Box, so the indicator draws on top of it while
        // loading.
        if (state is LoginLoading) {
            LoadingIndicator()
        }
    }


}



/**
 * Turns a type like List<String> into TypeInfo(String::class, String). It throws on null
 * kotlinType, on a type with no arguments, on a star projection (null type) or when the classifier
 * is not a KClass.
 */
fun TypeInfo.firstTypeArgumentOf(): TypeInfo = kotlinType!!
    .arguments[0]
    .type!!
    .let { TypeInfo(it.classifier as KClass<*>, it) }

/**
 * With navOptions set to null, the default navigation behaviour applies and the profile
 * destination goes onto the back stack.
 */
fun NavController.navigateToTopLevel(topLevelDestination: String) {
    // The one caller opens the More tab, whose route is the profile's.
    navigate(route = ProfileRoute(topLevelDestination = topLevelDestination), navOptions = null)
}

/**
 * Starts at offset 0, and ScrollState.Saver restores the offset after recreation.
 */
@Composable
fun rememberScrollState(): ScrollState = rememberSaveable(saver = ScrollState.Saver) { ScrollState(0) }

/**
 * The same state drives either axis, and the login card passes true for vertical scrolling.
 */
fun Modifier.scrollableModifier(state: ScrollState, vertical: Boolean): Modifier =
    if (vertical) verticalScroll(state) else horizontalScroll(state)
