/*
 * Draws an onboarding slider page as an elevated card whose background fades to the colour picked
 * by the configuration's type, with that type's image overlapping the card's top right corner.
 * SliderCard takes everything it shows from a SliderCardConfiguration and passes clicks straight
 * to the caller's callbacks. Apart from the colour animation, it keeps no state of its own.
 * PageIndicators and PageIndicatorDot build the bottom row: previous and next arrow buttons around
 * one dot per page, with the current page's dot drawn larger.
 */
package app.onboarding.slider

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.PrimaryButton
import app.ui.compose.SecondaryButton
import dimens.IndicatorSpacing
import lu.pelralio.localmarket.R
import lu.pelralio.onboarding.presentation.ui.OnBoardingPageContent
import dimens.SliderImageEndPadding
import lu.pelralio.onboarding.presentation.ui.component.SliderCardColor
import theme.ContentColor
import theme.Green
import theme.InactiveIndicatorColor
import theme.Purple
import theme.Red
import theme.Yellow

/**
 * Content of the previous arrow button; as a top-level value, the same lambda instance goes to
 * IconButton on each recomposition.
 */
private val pageIndicatorLambda: @Composable () -> Unit = {
  Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
}

/**
 * Content of the next arrow button in PageIndicators, showing a right-pointing arrow.
 */
private val buttonLambda: @Composable () -> Unit = {
  Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
}

@Composable
public fun SliderCard(
  modifier: Modifier,
  configuration: SliderCardConfiguration,
  onLaterClick: () -> Unit,
  onGetNotifiedClick: () -> Unit,
  onContinueClick: () -> Unit,
  onPreviousClick: () -> Unit,
  onNextClick: () -> Unit
) {
  // This when has no else branch, so a new SliderCardColor constant won't compile until it is
  // given a colour here.
  val backgroundColor: Color =
      when(configuration.type) {
    SliderCardColor.PURPLE -> Purple
    SliderCardColor.GREEN -> Green
    SliderCardColor.YELLOW -> Yellow
    SliderCardColor.RED -> Red
  }
  // When the type changes, the colour fades from its current value to the new one over 600 ms; the
  // first composition starts at the target colour.
  val animatedBackgroundColor by animateColorAsState(
      targetValue = backgroundColor,
      animationSpec = tween(durationMillis = 600)
  )
  Box(modifier = modifier) {
    // The 44 dp top padding moves the card down inside the Box, so 22 dp of the 66 dp image
    // aligned to the Box's top end overlaps the card.
    ElevatedCard(
        modifier = Modifier
            .padding(top = 44.dp)
            .fillMaxWidth()
            .align(Alignment.BottomCenter),
        colors = CardColors(
            containerColor = animatedBackgroundColor,
            contentColor = ContentColor,
            disabledContainerColor = animatedBackgroundColor,
            disabledContentColor = ContentColor
        ),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 5.dp)
    ) {
      // The page's title and, where it has one, its description, above its buttons.
      Text(text = configuration.title, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
      // A null description adds no Text, and the buttons follow the title directly.
      configuration.description?.let {
        Text(text = it, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
      }
      // The page's buttons, in the order its content lists them.
      configuration.contentTypeList.forEach { content ->
        when (content) {
          // contentTypeList holds Any, so an element that matches none of these three entries
          // draws nothing.
          OnBoardingPageContent.CONTINUE_BUTTON ->
              PrimaryButton(onClick = onContinueClick, text = stringResource(R.string.onBoarding_continue_button), modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
          OnBoardingPageContent.GET_NOTIFIED_BUTTON ->
              PrimaryButton(onClick = onGetNotifiedClick, text = stringResource(R.string.onBoarding_getNotified_button), modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
          OnBoardingPageContent.LATER_BUTTON ->
              SecondaryButton(onClick = onLaterClick, text = stringResource(R.string.onBoarding_later_button), modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
        }
      }
      // Both arrow callbacks are passed on unchanged; nothing here checks currentPage against the
      // page count first.
      PageIndicators(
          pageNumbers = configuration.pageNumbers,
          currentPage = configuration.currentPage,
          onPreviousClick = onPreviousClick,
          onNextClick = onNextClick
      )
    }
    // The image resource also comes from the type, so the picture changes whenever the background
    // colour does.
    Image(
        painter = painterResource(configuration.type.resId),
        contentDescription = null,
        modifier = Modifier
            .padding(end = SliderImageEndPadding)
            .size(66.dp)
            .align(Alignment.TopEnd)
    )
  }
}

@Composable
fun PageIndicators(
  modifier: Modifier = Modifier,
  pageNumbers: Int,
  currentPage: Int,
  onPreviousClick: () -> Unit,
  onNextClick: () -> Unit
) {
  // SpaceBetween puts the previous arrow at the start, the dots in the middle and the next arrow
  // at the end.
  Row(
      modifier = modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
  ) {
    IconButton(onClick = onPreviousClick, content = pageIndicatorLambda)
    Row(
        horizontalArrangement = Arrangement.spacedBy(IndicatorSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
      // Draws one dot per index from 0 to pageNumbers - 1. For example, pageNumbers 4 and
      // currentPage 2 draw four dots with the third selected. A currentPage outside that range
      // selects none, and zero or negative pageNumbers draw no dots.
      for (index in 0 until pageNumbers) {
        PageIndicatorDot(
            selected = index == currentPage
        )
      }
    }
    IconButton(onClick = onNextClick, content = buttonLambda)
  }
}

@Composable
fun PageIndicatorDot(
  modifier: Modifier = Modifier,
  selected: Boolean
) {
  // A selected dot is 12 dp. An unselected dot is 6 dp with 3 dp of padding on each side, so it
  // takes the same 12 dp and the row keeps its width when the selection moves.
  Box(
      modifier = if (selected) {
        modifier
            .clip(CircleShape)
            .background(ContentColor)
            .size(12.dp)
      } else {
        // Padding comes before clip and background, so only the inner 6 dp circle is painted.
        modifier
            .padding(3.dp)
            .clip(CircleShape)
            .background(InactiveIndicatorColor)
            .size(6.dp)
      }
  )
}
