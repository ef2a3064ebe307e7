/*
 * Shows the documents list from DocumentsViewModel. uiState picks one of three branches: the
 * connection-failure view, the error view or the success branch. isLoading is read on its own and
 * only decides whether the loading indicator is emitted. In the success branch, the chosen type
 * chip and the search text live in saveable state, and the list is filtered by both on each
 * recomposition. HeaderSection then gets the search and filter configurations, an empty view
 * chosen from the unfiltered and filtered lists, and the filtered rows. Retrying from either
 * failure view calls the view model's documents again.
 */
package a

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.serializers.Document
import app.ui.compose.ButtonConfiguration
import app.ui.compose.EmptyViewConfiguration
import app.ui.compose.FilterConfiguration
import app.ui.compose.HeaderSection
import app.ui.compose.SearchConfiguration
import app.ui.compose.TitledDialog
import components.ConnectionErrorView
import components.ErrorWithRetry
import components.LoadingIndicator
import contract.documents.DocumentsError
import contract.documents.DocumentsFailed
import contract.documents.DocumentsSuccess
import contractmodel.ContractType
import contracts.documents.ContractDocuments
import documents2.DocumentsViewModel
import lu.pelralio.localmarket.R
import org.koin.androidx.compose.koinViewModel
import ui.model.FilterItem

/**
 * The user's documents (the compiled copy is a/UiHelpers.kt's DocumentsScreen): a top bar, then by
 * state the no-connection or error view (both reload) or the documents with search and contract-type
 * chips; the loading indicator is drawn over it while loading.
 */
@Composable
fun DocumentsScreen(
    modifier: Modifier,
    onBackClick: () -> Unit,
    onDocumentClick: (Document) -> Unit,
    onEmptyButtonClick: () -> Unit,
    viewModel: DocumentsViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Loading
    // is a flow separate from uiState, so the indicator does not depend on which branch is shown.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    Column(modifier.fillMaxSize()) {
        TitledDialog(title = stringResource(R.string.documents_title), onDismiss = onBackClick)
        // Binding state to current lets the smart cast to DocumentsSuccess reach
        // current.documents, since a delegated property cannot be smart cast. Any state other than
        // these three renders nothing under the top bar.
        when (val current = state) {
            DocumentsFailed -> ConnectionErrorView(viewModel::documents)
            DocumentsError -> ErrorWithRetry(viewModel::documents)
            is DocumentsSuccess -> {
                // Entries that are not Document are dropped before filtering, so both the filter
                // and onDocumentClick only ever see Document values.
                val documents = current.documents.filterIsInstance<Document>()
                // A null type id means no type filter.
                val selectedTypeId = rememberSaveable { mutableStateOf<Int?>(null) }
                // TextFieldValue.Saver stores the text and its selection. Both this and the type
                // id are remembered inside the success branch only, so leaving that branch for a
                // failure view discards them.
                val searchQuery = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
                // The resources go to Document.matches together with the search text.
                val resources = LocalContext.current.resources
                // A document with no contract type never matches a chosen type.
                val filtered = documents.filter { document ->
                    val selectedId = selectedTypeId.value
                    (selectedId == null || document.type?.findIndex() == selectedId) &&
                        document.matches(searchQuery.value.text, resources)
                }
                // The unfiltered list is checked first. With no documents at all, the empty view
                // offers a button wired to onEmptyButtonClick. With documents that all fail the
                // filters, it shows the no-result texts without a button. It is null as soon as
                // one document passes.
                val emptyView = if (documents.isEmpty()) {
                    EmptyViewConfiguration(
                        stringResource(R.string.documents_empty_title),
                        null,
                        ButtonConfiguration(stringResource(R.string.documents_empty_button), onEmptyButtonClick, false),
                    )
                } else if (filtered.isEmpty()) {
                    EmptyViewConfiguration(
                        stringResource(R.string.contracts_no_result_title),
                        stringResource(R.string.contracts_no_result_description),
                    )
                } else {
                    null
                }
                val search = SearchConfiguration(
                    stringResource(R.string.more_documents_search_placeholder),
                    searchQuery.value,
                    { value: TextFieldValue -> searchQuery.value = value },
                    null,
                )
                // There is one chip per ContractType.allTypes, with findIndex as its id. A chip is
                // marked selected when that id equals selectedTypeId. The callback stores the id
                // it receives, so a null id clears the type filter.
                val filterItems = ContractType.allTypes.map { type ->
                    FilterItem(stringResource(type.labelRes), type.findIndex(), selectedTypeId.value == type.findIndex())
                }
                HeaderSection(
                    modifier,
                    stringResource(R.string.documents_title),
                    search,
                    FilterConfiguration(stringResource(R.string.documents_filters_title), filterItems) { id: Int? -> selectedTypeId.value = id },
                    emptyView,
                    R.drawable.img_document_bg,
                ) {
                    // Rows come only from filtered. Whenever the no-result empty view is set, this
                    // loop adds nothing.
                    filtered.forEach { ContractDocuments.documentItem(it, onDocumentClick) }
                }
            }
        }
    }
    // This is checked independently of state, so the indicator can accompany any of the three
    // branches, including a failure view during a retry.
    if (isLoading) {
        LoadingIndicator()
    }
}
