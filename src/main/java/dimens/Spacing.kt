package dimens

import androidx.compose.ui.unit.dp
import theme.Dimens

// The sign-up and help screens' spacings, on the theme's grid.
val ContentPadding = 16.dp
val LinkSpacing = Dimens.small
val FieldSpacing = 16.dp
val CardSpacing = 16.dp
val SectionSpacing = 16.dp
val IndicatorSpacing = 4.dp
val SliderImageEndPadding = 24.dp
