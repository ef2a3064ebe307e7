/*
 * Reusable Compose building blocks: an HTML-to-styled-text renderer, country and currency selector
 * rows, a search field with an optional filter sheet, a two-step date or date-and-time field, a
 * collapsing header screen, toggle cards, top bars and a connection banner. Callers own the data:
 * each component shows the values it is given and reports edits through callbacks, and it keeps
 * only UI flags such as dialog, sheet or focus state in remember or rememberSaveable. Some
 * components are built from others. HeaderSection pins a FilterSection, which wraps LabeledOption.
 * ToggleCard combines CheckBox with an about sheet that renders HtmlText.
 */
@file:JvmName("UiComponentsKt")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.ui.compose

import android.graphics.Typeface
import android.text.Html
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import colors.Palette
import format.formatDate
import format.formatDateTime
import kotlinx.datetime.Instant
import lu.pelralio.designsystem.data.model.Country
import lu.pelralio.designsystem.data.model.Currency
import lu.pelralio.localmarket.R
import spacing.Dimens
import java.util.Calendar
import java.util.TimeZone

/**
 * Renders HTML content as styled text; links become clickable.
 */
@Composable
fun HtmlText(modifier: Modifier = Modifier, content: String) {
    // FROM_HTML_MODE_LEGACY turns the markup into a Spanned and separates block elements such as
    // paragraphs with blank lines; the spans are then translated one by one into Compose styles
    // below.
    val spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)

    val annotated = buildAnnotatedString {
        // The plain text keeps the same character offsets as the Spanned, so every span's start
        // and end can be reused unchanged as ranges in the annotated string.
        append(spanned.toString())

        // Requesting Any returns every span. Nested or overlapping spans are each added as a
        // separate style over their own range, so they stack: bold text inside an underlined link
        // gets both styles.
        val spans = spanned.getSpans(0, spanned.length, Any::class.java)

        spans.forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            when (span) {
                is StyleSpan -> {
                    // Only these three Typeface styles are mapped; a StyleSpan with any other
                    // style adds nothing.
                    when (span.style) {
                        Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                        Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                        Typeface.BOLD_ITALIC -> addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
                    }
                }
                is UnderlineSpan -> {
                    addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                }
                is ForegroundColorSpan -> {
                    // The span's packed ARGB int is passed straight to Color(Int), so the HTML
                    // colour, alpha included, is kept.
                    addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
                }
                is URLSpan -> {
                    val url = span.url
                    // A Url link annotation with no interaction listener is opened through the
                    // composition's URI handler when tapped. Span types without a branch in this
                    // when, such as sizes or bullets, are dropped and leave only their text.
                    addLink(
                        LinkAnnotation.Url(
                            url,
                            TextLinkStyles(SpanStyle(color = Palette.link, textDecoration = TextDecoration.Underline))
                        ),
                        start,
                        end
                    )
                }
            }
        }
    }

    // The content padding is added on top of whatever the caller's modifier already holds.
    Text(annotated, modifier = modifier.padding(Dimens.contentPadding), style = MaterialTheme.typography.bodySmall)
}

@Composable
fun TextButton(modifier: Modifier = Modifier, placeHolder: ButtonConfiguration, text: String, onClick: () -> Unit) {
    // Text selection colours are overridden here: the handle uses Palette.selectionHandle and the
    // selection background is transparent.
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(Palette.selectionHandle, Color.Transparent)
    ) {
        Button(onClick = onClick) {
            Text(text)
        }
    }
}

@Composable
fun CountryItem(modifier: Modifier = Modifier, selectedCountry: Country, isSelected: Boolean, onClick: () -> Unit) {
    // clip comes before clickable, so the ripple follows the rounded start corners. Taps are only
    // handled while isSelected is true; otherwise the row does not react at all.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = Dimens.cornerRadius, bottomStart = Dimens.cornerRadius))
            .clickable(enabled = isSelected, onClick = onClick)
            .padding(start = Dimens.horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.smallSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // selectedCountry.icon is used directly as a drawable resource id.
        Image(painterResource(selectedCountry.icon), contentDescription = null)
        Text(
            selectedCountry.phonePrefix,
            style = MaterialTheme.typography.bodySmall.copy(
                color = if (isSelected) MaterialTheme.colorScheme.onPrimaryContainer else Palette.inactiveText
            )
        )
        // The chevron is rotated 270 degrees. Its tint, like the prefix colour above, switches
        // between the accent and inactive shades according to isSelected.
        Icon(
            painterResource(R.drawable.icon_chevron_left),
            contentDescription = null,
            modifier = Modifier.size(16.dp).rotate(270f),
            tint = if (isSelected) Palette.accent else Palette.inactiveIcon,
        )
        // A 2dp by 52dp, almost transparent black bar at the end of the row acts as a divider.
        Box(Modifier.width(2.dp).height(52.dp).background(Color.Black.copy(alpha = 0.02f), RectangleShape))
    }
}

@Composable
fun CurrencyItem(modifier: Modifier = Modifier, selectedCurrency: Currency, isSelected: Boolean, onClick: () -> Unit) {
    // Mirrors CountryItem, with the padding at the end and the divider first. The clip still
    // rounds only the start corners, and taps are handled only while isSelected is true.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = Dimens.cornerRadius, bottomStart = Dimens.cornerRadius))
            .clickable(enabled = isSelected, onClick = onClick)
            .padding(end = Dimens.horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.smallSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.width(2.dp).height(52.dp).background(Color.Black.copy(alpha = 0.02f), RectangleShape))
        // Shows whatever symbol() returns for the currency.
        Text(
            selectedCurrency.symbol(),
            style = MaterialTheme.typography.bodySmall.copy(
                color = if (isSelected) MaterialTheme.colorScheme.onPrimaryContainer else Palette.inactiveText
            )
        )
        Icon(
            painterResource(R.drawable.icon_chevron_left),
            contentDescription = null,
            modifier = Modifier.size(16.dp).rotate(270f),
            tint = if (isSelected) Palette.accent else Palette.inactiveIcon,
        )
    }
}

@Composable
fun LabeledOption(
    modifier: Modifier,
    selected: TextFieldValue,
    text: String?,
    onSelect: (TextFieldValue) -> Unit,
    onClick: () -> Unit,
    onValueChange: (String) -> Unit,
) {
    // The focus manager is read during composition so that the keyboard's search action can clear
    // focus later.
    val focusManager = LocalFocusManager.current
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(Palette.selectionHandle, Color.Transparent)
    ) {
        // The field takes the full TextFieldValue, so the cursor and selection survive. Every edit
        // goes to onSelect, and the caller must pass the new value back as selected or the text
        // will not change. The IME search key clears focus, which hides the keyboard, then reports
        // selected.text through onValueChange. The placeholder is shown only when text is
        // non-null.
        TextField(
            value = selected,
            onValueChange = onSelect,
            modifier = modifier,
            placeholder = text?.let { { Text(it) } },
            trailingIcon = {
                IconButton(onClick = onClick) {
                    // The trailing close button only calls onClick; FilterSection uses it to reset
                    // the field to an empty value.
                    Icon(painterResource(R.drawable.icon_close), contentDescription = null)
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                focusManager.clearFocus()
                onValueChange(selected.text)
            }),
            singleLine = true,
        )
    }
}

@Composable
fun IconButton(modifier: Modifier = Modifier, icon: Int, onClick: () -> Unit) {
    // The icon button is placed in the title slot of a centre-aligned top app bar, so it sits
    // centred. The colours are swapped: the bar uses onPrimaryContainer as its background and
    // primaryContainer for its content.
    CenterAlignedTopAppBar(
        title = {
            IconButton(onClick = onClick) {
                Icon(painterResource(icon), contentDescription = null)
            }
        },
        modifier = modifier,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.onPrimaryContainer,
            titleContentColor = MaterialTheme.colorScheme.primaryContainer,
            actionIconContentColor = MaterialTheme.colorScheme.primaryContainer,
        ),
    )
}

@Composable
fun CloseHeader(modifier: Modifier = Modifier, text: String?, onCloseClicked: () -> Unit) {
    // SpaceBetween spreads the children as leading spacer, optional title and close button. The
    // minimum height and primaryContainer background make a full-width header strip.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = Dimens.headerHeight)
            .background(MaterialTheme.colorScheme.primaryContainer, RectangleShape)
            .padding(horizontal = Dimens.horizontalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed leading spacer fills the start slot, so with SpaceBetween the title sits
        // between it and the close button.
        Spacer(Modifier.width(Dimens.sideSpacer))
        // When text is null, only the spacer and the close button remain, pushed to opposite
        // edges.
        text?.let {
            Text(it, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium)
        }
        IconButton(onClick = onCloseClicked) {
            Icon(painterResource(R.drawable.icon_close), contentDescription = null)
        }
    }
}

@Composable
fun DateField(
    modifier: Modifier = Modifier,
    text: String?,
    date: Instant?,
    enabled: Boolean = false,
    min: Instant? = null,
    max: Instant? = null,
    onValueChange: (Instant?) -> Unit,
) {
    // selectedDate shows the date dialog and showTime the time dialog. Both use plain remember, so
    // an open dialog is not restored after the activity is recreated.
    var selectedDate by remember { mutableStateOf(false) }
    var showTime by remember { mutableStateOf(false) }

    // The picker state is seeded from date only when it is first created. After that, the picker
    // keeps its own selection, which is not reset when date changes. min and max go to
    // InstantSelectableDates, which decides which days can be picked.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = date?.toEpochMilliseconds(),
        selectableDates = InstantSelectableDates(min, max),
    )
    // pickedDate is the picker's current selection as an Instant, or null; only the field's
    // onValueChange uses it.
    val pickedDate = datePickerState.selectedDateMillis?.let { Instant.fromEpochMilliseconds(it) }

    // The Calendar uses the device's time zone and starts at the current time. It collects the
    // final local date and time across the two dialogs and is kept through recreation by
    // rememberSaveable.
    val calendar = rememberSaveable { mutableStateOf(Calendar.getInstance()) }
    // The time picker opens at the hour and minute of the calendar when the picker state is first
    // created, using a 24-hour clock.
    val timePickerState = rememberTimePickerState(
        initialHour = calendar.value.get(Calendar.HOUR_OF_DAY),
        initialMinute = calendar.value.get(Calendar.MINUTE),
        is24Hour = true,
    )

    // This is the second step, used only in date-and-time mode. Dismissing it closes the dialog
    // without reporting anything.
    if (showTime) {
        AlertDialog(
            onDismissRequest = { showTime = false },
            confirmButton = {
                TextButton(onClick = {
                    datePickerState.selectedDateMillis?.let { millis ->
                        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = millis }
                        // The date picker returns UTC midnight of the chosen day, so year, month
                        // and day are read in UTC and copied onto the local calendar. Reading them
                        // locally would be wrong in a zone five hours behind UTC, where that
                        // midnight falls at 19:00 on the previous day. Hour and minute are then
                        // set from the time picker, and the resulting local instant is reported.
                        calendar.value.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
                    }
                    calendar.value.set(Calendar.HOUR_OF_DAY, timePickerState.hour)
                    calendar.value.set(Calendar.MINUTE, timePickerState.minute)
                    onValueChange(Instant.fromEpochMilliseconds(calendar.value.timeInMillis))
                    showTime = false
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            text = { TimePicker(state = timePickerState) },
        )
    }

    // This is the first step, opened by tapping the field. Cancel and outside dismissal both close
    // it without reporting.
    if (selectedDate) {
        DatePickerDialog(
            onDismissRequest = { selectedDate = false },
            confirmButton = {
                TextButton(onClick = {
                    selectedDate = false
                    if (enabled) {
                        // In date-and-time mode, the picked millis are loaded into the calendar
                        // and the time dialog opens. If nothing was picked, the calendar stays as
                        // it is and the time dialog still opens.
                        datePickerState.selectedDateMillis?.let { calendar.value.timeInMillis = it }
                        showTime = true
                    } else {
                        // In date-only mode, the reported value is the UTC-midnight instant of the
                        // picked day, or null when no day is selected.
                        onValueChange(datePickerState.selectedDateMillis?.let { Instant.fromEpochMilliseconds(it) })
                    }
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { selectedDate = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            colors = DatePickerDefaults.colors(containerColor = MaterialTheme.colorScheme.primaryContainer),
        ) {
            // The picker's title repeats the field label when one is given.
            DatePicker(state = datePickerState, title = text?.let { { Text(it) } })
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
    ) {
        // The label above the field is shown only when text is non-null and is cut to one line.
        text?.let {
            Text(
                it,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium.copy(color = Palette.label),
            )
        }

        // Date only, or date and time when the time is picked as well
        val dateText = if (enabled) {
            // A null date gives an empty string, so the "dd.mm.yyyy" placeholder appears instead.
            date?.formatDateTime() ?: ""
        } else {
            date?.formatDate(0) ?: ""
        }

        // The field is disabled and read-only, so it never takes keyboard input or focus. Its
        // clickable modifier still opens the date dialog. The disabled text, container and border
        // colours are set to match the enabled ones, so the field does not look greyed out.
        OutlinedTextField(
            value = dateText,
            onValueChange = { onValueChange(pickedDate) },
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = Dimens.fieldHeight)
                .clickable { selectedDate = true }
                .focusable(false),
            enabled = false,
            readOnly = true,
            placeholder = { Text("dd.mm.yyyy") },
            trailingIcon = {
                Icon(
                    painterResource(R.drawable.icon_chevron_left),
                    contentDescription = null,
                    modifier = Modifier.rotate(270f),
                )
            },
            shape = RoundedCornerShape(Dimens.cornerRadius),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.onBackground,
                unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                disabledTextColor = MaterialTheme.colorScheme.onBackground,
                focusedContainerColor = MaterialTheme.colorScheme.primaryContainer,
                unfocusedContainerColor = MaterialTheme.colorScheme.primaryContainer,
                disabledContainerColor = MaterialTheme.colorScheme.primaryContainer,
                focusedBorderColor = Palette.fieldBorder,
                unfocusedBorderColor = Palette.fieldBorder,
                disabledBorderColor = Palette.fieldBorder,
            ),
        )
    }
}

@Composable
fun ItemList(
    modifier: Modifier = Modifier,
    itemList: List<Any?>,
    itemContent: (@Composable (Any?) -> Unit)? = null,
    header: @Composable () -> Unit,
) {
    // Horizontal padding is applied to the list content, and the items are separated by the item
    // spacing.
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = Dimens.listPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
    ) {
        // The header is always the first item, so it is shown even when itemList is empty.
        item { header() }
        // Items have no keys, so the list tracks them by position. When itemContent is null, each
        // item takes a slot but draws nothing.
        items(itemList) { item ->
            itemContent?.invoke(item)
        }
    }
}

@Composable
fun FilterSection(modifier: Modifier = Modifier, text: SearchConfiguration, filter: FilterConfiguration? = null) {
    // rememberSaveable keeps the filter sheet open across activity recreation.
    var showFilter by rememberSaveable { mutableStateOf(false) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // Each edit reaches text.onValueChange directly. The close button sends an empty
        // TextFieldValue, which clears the text and puts the cursor at 0.
        LabeledOption(
            modifier = Modifier.weight(1f),
            selected = text.searchBarValue,
            text = text.searchPlaceholder,
            onSelect = text.onValueChange,
            onClick = { text.onValueChange(TextFieldValue()) },
            // The list already follows each keystroke, so the search key only closes the keyboard.
            onValueChange = {},
        )
        if (filter != null) {
            // The filter icon is shown as selected when at least one filter item is selected.
            SelectableIconButton(
                onClick = { showFilter = true },
                icon = R.drawable.ico_filter,
                selected = filter.items.any { it.isSelected },
            )
        }
    }

    if (filter != null && showFilter) {
        // Tapping an option toggles it: an option that is already selected sends null, and any
        // other option sends its id. The caller must update isSelected on the items for the sheet
        // and icon to change.
        FilterSheet(
            title = filter.modalTitle,
            options = filter.items,
            onDismiss = { showFilter = false },
            onSelect = { option -> filter.onItemClick(if (option.isSelected) null else option.id) },
        )
    }
}

@Composable
fun CheckBox(modifier: Modifier = Modifier, checked: Boolean, enabled: Boolean = true, onCheckedChange: (Boolean) -> Unit) {
    // A Box lets the check icon be drawn over the switch.
    Box(modifier) {
        // Passing an empty spacer as thumbContent makes the Material switch draw its thumb at icon
        // size in both states, instead of a smaller unchecked thumb. Disabled colours copy the
        // enabled ones, except the disabled unchecked thumb.
        Switch(
            checked = checked,
            onCheckedChange = { onCheckedChange(it) },
            thumbContent = { Spacer(Modifier.size(SwitchDefaults.IconSize)) },
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Palette.primaryDark,
                checkedTrackColor = Palette.switchTrackOn,
                checkedBorderColor = Color.Transparent,
                uncheckedThumbColor = Palette.accent,
                uncheckedTrackColor = Palette.switchTrackOff,
                uncheckedBorderColor = Color.Transparent,
                disabledCheckedThumbColor = Palette.primaryDark,
                disabledCheckedTrackColor = Palette.switchTrackOn,
                disabledCheckedBorderColor = Color.Transparent,
                disabledUncheckedThumbColor = Palette.switchThumbDisabled,
                disabledUncheckedTrackColor = Palette.switchTrackOff,
                disabledUncheckedBorderColor = Color.Transparent,
            ),
        )
        // When checked, the thumb sits at the end of the track, and the check mark fills the free
        // start side, 8dp in from the edge.
        if (checked) {
            Icon(
                painterResource(R.drawable.ico_check),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterStart).padding(start = 8.dp).size(12.dp),
                tint = Palette.primaryDark,
            )
        }
    }
}

@Composable
fun ValueSlider(
    modifier: Modifier = Modifier,
    text: MyPelralioTextFieldConfiguration,
    onValueChange: (String) -> Unit,
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null,
    onDone: (() -> Unit)? = null,
) {
    // The focus manager is captured so that the Done action can clear focus.
    val focusManager = LocalFocusManager.current
    // isFocused remembers the last reported focus state so that only real focus changes trigger
    // onStart or onEnd; rememberSaveable keeps it across recreation.
    var isFocused by rememberSaveable { mutableStateOf(false) }
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(Palette.selectionHandle, Color.Transparent)
    ) {
        // The field shows only the text of text.textFieldValue, and each edit goes to
        // onValueChange, so the caller must update the configuration for the text to change. The
        // Done action clears focus, then calls onDone.
        TextField(
            value = text.textFieldValue.text,
            onValueChange = onValueChange,
            modifier = Modifier.onFocusChanged { state ->
                if (state.isFocused && !isFocused) onStart?.invoke()
                // Callbacks fire only on a change: going from unfocused to focused calls onStart
                // once, going back calls onEnd once, and repeated events with the same state call
                // neither.
                if (!state.isFocused && isFocused) onEnd?.invoke()
                // The flag is updated after both checks, so the next focus event is compared
                // against this one.
                isFocused = state.isFocused
            },
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
                onDone?.invoke()
            }),
            singleLine = true,
        )
    }
}

@Composable
fun TitledDialog(
    modifier: Modifier = Modifier,
    title: String,
    dialogProperties: ImageVector? = null,
    onDismiss: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
) {
    // The back icon appears only when onDismiss is given.
    TopAppBar(
        title = { Text(title) },
        modifier = modifier,
        navigationIcon = {
            if (onDismiss != null) {
                IconButton(onClick = onDismiss) {
                    Icon(painterResource(R.drawable.icon_chevron_left), contentDescription = null)
                }
            }
        },
        actions = {
            if (onConfirm != null && dialogProperties != null) {
                // The action appears only when both onConfirm and dialogProperties are non-null;
                // dialogProperties is drawn as the action's icon vector.
                IconButton(onClick = onConfirm) {
                    Icon(dialogProperties, contentDescription = null)
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            navigationIconContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
            titleContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
            actionIconContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        ),
    )
}

@Composable
fun HeaderSection(
    modifier: Modifier = Modifier,
    headerTitle: String,
    filter: SearchConfiguration? = null,
    items: FilterConfiguration? = null,
    header: EmptyViewConfiguration? = null,
    headerType: Int,
    content: (@Composable ColumnScope.() -> Unit)?,
) {
    // One scroll state for the whole column drives both the scrolling and the header collapse.
    val scrollState = rememberScrollState()
    // headerHeight is 0dp until the image is measured. Until then the collapse distance is
    // negative and progress stays 0.
    var headerHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    // Fraction of the header image that has been scrolled away
    val collapseDistance = with(density) { (headerHeight - 96.dp).toPx() }
    // Progress is scroll over collapse distance, clamped to 0..1. For example, a 300dp header at
    // density 2 leaves (300 − 96) × 2 = 408px; a scroll of 204px gives 0.5, and any scroll of
    // 408px or more gives 1. A header of 96dp or less gives 0.
    val progress = if (collapseDistance > 0f) {
        val limit = collapseDistance.toInt()
        scrollState.value.coerceIn(0, limit).toFloat() / limit
    } else {
        0f
    }

    // The Box stacks its children in order: the scrolling column, the shadow strip, the pinned
    // search bar and the empty-state block. Later children draw on top.
    Box(Modifier) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background, RectangleShape)
                .clip(RoundedCornerShape(Dimens.sheetCornerRadius))
                .verticalScroll(scrollState)
                .windowInsetsPadding(WindowInsets.ime)
        ) {
            Box(Modifier) {
                // headerType is used as the drawable for the header image, which is capped at
                // 300dp. Its measured height feeds headerHeight, and with it the collapse distance
                // and the overlay size.
                Image(
                    painterResource(headerType),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 300.dp)
                        .onSizeChanged { headerHeight = with(density) { it.height.toDp() } },
                    contentScale = ContentScale.Crop,
                )
                // The overlay has the image's height, and its alpha follows progress, so the
                // header fades into Palette.primaryDark as the page scrolls.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 300.dp)
                        .height(headerHeight)
                        .alpha(progress),
                    color = Palette.primaryDark,
                ) {}
                // The 112dp top padding starts the title and content over the lower part of the
                // header image.
                Column(
                    modifier = Modifier.padding(
                        start = Dimens.contentPadding,
                        top = 112.dp,
                        end = Dimens.contentPadding,
                        bottom = Dimens.contentPadding,
                    ),
                    verticalArrangement = Arrangement.spacedBy(Dimens.contentPadding),
                ) {
                    Text(
                        headerTitle,
                        style = MaterialTheme.typography.headlineSmall.copy(color = Palette.primaryDark),
                    )
                    Column(verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
                        // The caller's content runs in a ColumnScope with item spacing and may be
                        // absent.
                        content?.invoke(this)
                    }
                }
            }
        }

        // This transparent 48dp strip is offset 48dp down. It casts a 24dp shadow only when
        // progress is exactly 1, which marks the edge of the collapsed bar.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .offset(y = 48.dp)
                .shadow(if (progress == 1f) 24.dp else 0.dp),
            color = Color.Transparent,
        ) {}

        if (filter != null) {
            // The search bar sits outside the scrolling column, so it stays at the top. Its
            // background is fully transparent until progress reaches exactly 1, then fully opaque,
            // with no fade in between.
            FilterSection(
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .background(Palette.primaryDark.copy(alpha = if (progress == 1f) 1f else 0f), RectangleShape)
                    .padding(Dimens.contentPadding),
                text = filter,
                filter = items,
            )
        }

        if (header != null) {
            // The empty-state block is centred in the Box, then moved down by half the header
            // height minus 30dp. With a 300dp header, it sits 120dp below the centre.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.contentPadding)
                    .offset(y = headerHeight / 2 - 30.dp)
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(Dimens.smallSpacing),
            ) {
                Text(
                    header.title,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall.copy(color = MaterialTheme.colorScheme.onBackground),
                )
                header.subtitle?.let {
                    Text(
                        it,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onBackground),
                    )
                }
                // An action button is shown only when a button configuration is present.
                // isRedButton selects the primary style with the lightning icon; otherwise the
                // secondary style is used.
                header.buttonConfiguration?.let { action ->
                    if (action.isRedButton) {
                        PrimaryButton(
                            onClick = action.onClick,
                            text = action.title,
                            icon = R.drawable.icon_lighting_white,
                        )
                    } else {
                        SecondaryButton(onClick = action.onClick, text = action.title)
                    }
                }
            }
        }
    }
}

@Composable
fun TextWithAction(modifier: Modifier, text: String, onClick: (() -> Unit)?) {
    Row(
        modifier = modifier.fillMaxWidth().defaultMinSize(minHeight = 48.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title sits at the start, and SpaceBetween pushes the optional action to the end.
        Text(text, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.headlineSmall)
        onClick?.let {
            // The action button appears only when onClick is non-null. It shows the chevron
            // rotated 180 degrees on a transparent background.
            TextButton(
                onClick = it,
                colors = ButtonDefaults.textButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = MaterialTheme.colorScheme.primary,
                ),
            ) {
                Icon(
                    painterResource(R.drawable.icon_chevron_left),
                    contentDescription = null,
                    modifier = Modifier.rotate(180f),
                )
            }
        }
    }
}

@Composable
fun ToggleCard(
    modifier: Modifier = Modifier,
    checked: Boolean,
    containerColor: Color,
    borderColor: Color,
    checkedBorderColor: Color,
    image: Int,
    title: String,
    description: String,
    buttonText: String,
    aboutText: String,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Border colour and width animate together when checked changes, from 1dp to 2dp and back.
    val animatedBorderColor by animateColorAsState(if (checked) checkedBorderColor else borderColor)
    val borderWidth by animateDpAsState(if (checked) 2.dp else 1.dp)
    // showAbout is saveable, so the about sheet stays open across activity recreation.
    var showAbout by rememberSaveable { mutableStateOf(false) }

    if (showAbout) {
        // skipPartiallyExpanded opens the sheet fully, without a half-height stop. aboutText is
        // rendered as HTML in a scrollable body.
        InfoBottomSheet(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            title = title,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            onDismiss = { showAbout = false },
            content = { HtmlText(content = aboutText) },
        )
    }

    // The background and border use the same rounded shape, so the border follows the card's
    // corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(containerColor, RoundedCornerShape(Dimens.cornerRadius))
            .border(borderWidth, animatedBorderColor, RoundedCornerShape(Dimens.cornerRadius))
    ) {
        // The image is drawn first, so it lies behind the text row, anchored to the bottom-end
        // corner.
        Image(
            painterResource(image),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomEnd),
            contentScale = ContentScale.Fit,
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(Dimens.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(Dimens.rowSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                Text(
                    title,
                    style = MaterialTheme.typography.titleMedium.copy(color = MaterialTheme.colorScheme.onBackground),
                )
                Text(
                    description,
                    style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onBackground),
                )
                // The link button only opens the about sheet; it does not change checked.
                LinkButton(text = buttonText, onClick = { showAbout = true })
            }
            // checked is controlled by the caller. Each toggle is only reported, and the switch
            // moves when the new value comes back.
            CheckBox(checked = checked, onCheckedChange = { onCheckedChange(it) })
        }
    }
}

@Composable
fun LinkText(modifier: Modifier = Modifier, text: String, id: String, color: Color = Palette.accent) {
    // The id is appended after a space in bold. For example, text "Order" and id "42" render as
    // "Order 42" with "42" bold, and the whole string takes color.
    val annotated = buildAnnotatedString {
        append(text)
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(" $id")
        }
    }

    Text(annotated, modifier = modifier, color = color, style = MaterialTheme.typography.bodySmall)
}

@Composable
fun NoConnectionBanner(modifier: Modifier, onClick: (() -> Unit)?, background: Color, color: Color) {
    // The click handler is added only when onClick is non-null, so the banner without a callback
    // is not interactive.
    val clickModifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    // The clickable modifier comes after the padding, so only the area inside the padding reacts
    // to taps and shows the ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(background, RectangleShape)
            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.smallSpacing)
            .then(clickModifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(R.string.dashboard_no_connection_banner),
            color = color,
            style = MaterialTheme.typography.bodyMedium,
        )

        // The retry-style arrow is shown only when the banner can be tapped.
        if (onClick != null) {
            Icon(painterResource(R.drawable.icon_turning_arrow), contentDescription = null, tint = color)
        }
    }
}
