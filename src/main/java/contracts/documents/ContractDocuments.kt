/*
 * Compose UI for a list of documents, with a search field above either the matching documents or
 * an empty state with a button. documentsContent keeps the search text in saved state, filters the
 * documents by it and sorts them. It then picks the layout modifier and the content based on
 * whether any result remains. Each result is drawn by documentItem as a clickable file card that
 * passes the document back through the caller's click callback.
 */
package contracts.documents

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.res.stringResource as localizedString
import app.serializers.Document
import app.theme.Spacing
import app.ui.compose.ClickableItem
import app.ui.compose.FilterSection
import app.ui.compose.OutlinedIconButton
import app.ui.compose.SearchConfiguration
import app.util5.DateTexts.formatDate
import lu.pelralio.designsystem.data.model.FileCardIconType
import lu.pelralio.localmarket.R
import ui.filecard.FileCardConfig

object ContractDocuments {
    /**
     * Draws nothing when name, entryDate or documentId is null. Otherwise it shows a card titled
     * with the name, described by the entry date passed to formatDate with 3 as its second
     * argument. A click on the card hands the whole document to onDocumentClick.
     */
    @Composable
    fun documentItem(document: Document, onDocumentClick: (Document) -> Unit) {
        val name = document.name ?: return
        val entryDate = document.entryDate ?: return
        if (document.documentId != null) {

            ClickableItem(
                config = FileCardConfig(
                    title = name,
                    description = formatDate(entryDate, 3),
                    iconType = FileCardIconType.DOCUMENT,
                ),
            ) { onDocumentClick(document) }
        }
    }

    /**
     * The caller's modifier is applied last, after the internal fillMaxSize and the scroll or
     * keyboard-inset modifier.
     */
    @Composable
    fun documentsContent(
        documents: List<Document>,
        onMibeTraClick: () -> Unit,
        onDocumentClick: (Document) -> Unit,
        modifier: Modifier,
    ) {
        // Resources are captured here because document.matches takes them for every document
        // during filtering.
        val context = LocalContext.current
        val resources = context.resources
        // rememberSaveable keeps the search text and cursor across configuration changes (through
        // TextFieldValue's saver: the value itself cannot be saved).
        // Destructuring gives the search bar both the value and its setter.
        val (searchBarValue, onSearchBarValueChange) = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }
        // Recomputed whenever the search text or the documents change. Matching uses the current resources, so
        // localized text can take part. Results are ordered by descending documentId.
        val filtered by remember(searchBarValue, documents) {
            derivedStateOf {
                documents.filter { document -> document.matches(searchBarValue.text, resources) }
                    .sortedByDescending(Document::documentId)
            }
        }
        // Remembered and saved, so the list keeps its scroll position across recompositions while
        // the user types.
        val scroll = rememberScrollState()
        val imeInsets = WindowInsets.ime
        // With no results, the column is padded by the on-screen keyboard's insets instead of
        // scrolling, which keeps the centered empty state out from under the keyboard. With
        // results, the column scrolls vertically. The choice is recomputed whenever filtered
        // changes.
        val contentModifier by remember(filtered) {
            derivedStateOf {
                if (filtered.isEmpty()) Modifier.windowInsetsPadding(imeInsets) else Modifier.verticalScroll(scroll)
            }
        }

        Column(
            modifier = Modifier.fillMaxSize().then(contentModifier).then(modifier),
            verticalArrangement = Arrangement.spacedBy(Spacing.sectionGap),
        ) {
            // The search bar is shown in both branches, so the user can still change a query that
            // matched nothing.
            FilterSection(
                text = SearchConfiguration(
                    searchPlaceholder = localizedString(R.string.contracts_details_documents_search_placeholder),
                    searchBarValue = searchBarValue,
                    onValueChange = onSearchBarValueChange,
                    onFocusChanged = null,
                ),
            )
            if (filtered.isEmpty()) {
                // In this branch the outer column does not scroll, so its height is bounded and
                // Center places the empty state vertically in the middle of the remaining space.
                Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
                    // The outer spacing (groupGap) separates the text block from the button, and
                    // the inner spacing (itemGap) separates the title from the description.
                    Column(verticalArrangement = Arrangement.spacedBy(Spacing.groupGap)) {
                        Column(verticalArrangement = Arrangement.spacedBy(Spacing.itemGap)) {
                            Text(
                                text = localizedString(R.string.contracts_details_documents_empty_title),
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.headlineSmall.copy(
                                    color = MaterialTheme.colorScheme.onBackground,
                                ),
                            )
                            Text(
                                text = localizedString(R.string.contracts_details_documents_empty_description),
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodySmall.copy(
                                    color = MaterialTheme.colorScheme.onBackground,
                                ),
                            )
                        }

                        // Shown only when the filter leaves no document, and a tap calls
                        // onMibeTraClick.
                        OutlinedIconButton(
                            onClick = onMibeTraClick,
                            modifier = Modifier.fillMaxWidth(),
                            text = localizedString(R.string.contact_agent_screen_title),
                        )
                    }
                }
            } else {
                Column(verticalArrangement = Arrangement.spacedBy(Spacing.itemGap)) {
                    // Matches filtered again against the current text, keeping the descending
                    // documentId order.
                    filtered
                        .filter { document -> document.matches(searchBarValue.text, resources) }
                        .forEach {
                            // documentItem skips documents whose name, entryDate or documentId is
                            // null, so fewer cards can appear than filtered holds.
                            documentItem(it, onDocumentClick)
                        }
                }

            }
        }
    }

}
