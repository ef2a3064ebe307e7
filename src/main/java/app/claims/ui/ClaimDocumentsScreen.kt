/*
 * Shows the expected documents of one claim as a searchable list, with an add-document dialog and
 * an empty state. DocumentsList holds three pieces of state: whether the dialog is shown, the
 * saved search text, and a filtered list built from it. The filtered list decides both the content
 * (cards or the empty message) and the column's outer modifier. Each remaining document goes to
 * DocumentItemCard, which turns it into a file card whose click goes to the ItemNavigation passed
 * in.
 */
package app.claims.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import contractmodel.ContractType
import app.navigation.ItemNavigation
import app.serializers.ExpectedDocument
import app.theme.Spacing
import androidx.compose.ui.res.stringResource
import app.ui.compose.ClickableItem
import app.ui.compose.FilterSection
import app.ui.compose.SearchConfiguration
import app.ui.compose.IconTextButton
import app.ui.lambdas.AddDocumentDialog
import androidx.compose.foundation.rememberScrollState as rememberContentScrollState
import lu.pelralio.designsystem.data.model.cardstatus.ClaimStatus
import lu.pelralio.localmarket.R
import ui.filecard.FileCardConfig

/**
 * Shows a search field, an add button for claims that are not closed, and either the matching
 * document cards or an empty state with a contact button.
 */
@Composable
fun DocumentsList(
    modifier: Modifier,
    contractType: ContractType,
    claimNumber: String,
    data: List<ExpectedDocument>,
    claimStatus: ClaimStatus,
    itemNavigation: ItemNavigation,
    onMibeTraClick: () -> Unit,
    onDocumentAdded: () -> Unit,
) {
    // Uses plain remember, not rememberSaveable, so the open dialog is forgotten when the activity
    // is recreated.
    val isAddDocumentDialogVisible = remember {
        mutableStateOf(false)
    }
    // TextFieldValue.Saver keeps both the text and the selection across recreation. The
    // destructured setter is what the search field calls on each edit.
    val (search, onSearchChange) = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue())
    }
    // The list is filtered again when the search text or the documents change. An empty query
    // is passed to matchesSearch like any other text.
    val filteredData = remember(search, data) {
        derivedStateOf {
            data.filter { it.matchesSearch(search.text) }
        }
    }
    val scrollState = rememberContentScrollState()
    // Read here in the composable body because the ime getter is composable and cannot be called
    // inside the derivedStateOf lambda below.
    val imeInsets = WindowInsets.ime
    // An empty result pads the column by the keyboard insets so the empty state stays visible
    // above the keyboard. Any match switches to a vertical scroll instead. For example, a query
    // matching no document gives an empty list, so the column uses inset padding.
    val contentModifier = remember(filteredData.value) {
        derivedStateOf {
            if (filteredData.value.isEmpty()) {
                Modifier.windowInsetsPadding(imeInsets)
            } else {
                Modifier.verticalScroll(scrollState)
            }
        }
    }

    // The dialog is only composed while the flag is true. After a document is added, the parent
    // callback runs first and the dialog then closes itself.
    if (isAddDocumentDialogVisible.value) {
        AddDocumentDialog(
            onDismiss = { isAddDocumentDialogVisible.value = false },
            onDocumentAdded = {
                onDocumentAdded()
                isAddDocumentDialogVisible.value = false
            },
            contractType = contractType,
            claimNumber = claimNumber,
        )
    }
    // The caller's modifier is chained last, so it applies inside the full-size and scroll or
    // inset modifiers.
    Column(
        modifier = Modifier.fillMaxSize().then(contentModifier.value).then(modifier),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
    ) {
        FilterSection(
            text = SearchConfiguration(stringResource(R.string.contracts_details_documents_search_placeholder), search, onSearchChange, null),
        )

        // Any status other than CLOSED shows the add button.
        if (claimStatus != ClaimStatus.CLOSED) {
            IconTextButton(
                onClick = { isAddDocumentDialogVisible.value = true },
                text = stringResource(R.string.claim_detail_document_add_cta),
                icon = R.drawable.ico_plus,
            )
        }
        // Reached both when the claim has no documents and when the search matches none of them.
        if (filteredData.value.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(Spacing.large),
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(Spacing.small),
                    ) {
                        Text(
                            text = stringResource(R.string.contracts_details_documents_empty_title),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.headlineSmall
                                .copy(color = MaterialTheme.colorScheme.onBackground),
                        )

                        Text(
                            text = stringResource(R.string.contracts_details_documents_empty_description),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = MaterialTheme.colorScheme.onBackground,
                            ),
                        )
                    }

                    // Sits under the two texts, spaced by Spacing.large, and hands the click
                    // straight to onMibeTraClick.
                    IconTextButton(
                        onClick = onMibeTraClick,
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.contact_agent_screen_title),
                    )
                }
            }
        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing.small),
            ) {
                // Emits one card per matching document, in the order of the incoming list.
                filteredData.value
                    .filter { it.matchesSearch(search.text) }
                    .forEach { document ->
                        DocumentItemCard(
                            itemNavigation = itemNavigation,
                            documentExpected = document,
                        )
                    }
            }
        }
    }
}

/**
 * Builds the card for a single expected document and makes it clickable.
 */
@Composable
fun DocumentItemCard(
    documentExpected: ExpectedDocument,
    itemNavigation: ItemNavigation,
) {
        // The size comes from Android's Formatter, which turns the byte count into a short
        // localised string using the current context. An empty thumbnail selects the document
        // icon; any other value selects the image icon.
        val infoListItem = FileCardConfig(
            documentExpected.fileName,
            android.text.format.Formatter.formatFileSize(
                LocalContext.current,
                documentExpected.fileSizeOriginal,
            ),
            iconType = if (documentExpected.fileThumbnail.isEmpty()) lu.pelralio.designsystem.data.model.FileCardIconType.DOCUMENT else lu.pelralio.designsystem.data.model.FileCardIconType.IMAGE,
        )
        // The document opens in the viewer (ItemNavigation's expected-document kind).
        ClickableItem(
                            config = infoListItem,
                            onClick = { itemNavigation(documentExpected) },
                        )
}
