/*
 * Routes each value from a flow into one owner, chosen by the integer type given at construction.
 * emit switches on type, casts owner and value to the classes that branch expects, and then writes
 * a new state into the owner or calls into it. Most branches turn the four event kinds
 * (ErrorEvent, ErrorException, LoadingState, SuccessEvent) into a screen state. Seven types are
 * passed on to handleResult, which switches on type again and also keeps an isLoading flag for
 * five of its owners. Only owner and type persist between calls, so each emission is handled on
 * its own.
 */
package app.documents

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.ParcelFileDescriptor
import android.view.View
import android.webkit.MimeTypeMap
import androidx.lifecycle.viewModelScope
import app.cache.ProfileCache
import app.claim.details.DetailsViewModel
import app.claim.flow.RiskListError
import app.claim.flow.RiskListFailed
import app.claim.flow.RiskListSuccess
import app.claim.model.ExpectedDocumentGroup
import app.claim.model.NewClaimFileInfo
import app.claim.risk.RiskListViewModel
import app.claim.ui.DetailsError
import app.claim.ui.DetailsFailed
import app.claim.ui.DetailsLoading
import app.claim.ui.DetailsSuccess
import app.claims2.ClaimsError
import app.claims2.ClaimsFailed
import app.claims2.ClaimsSuccess
import app.claims2.ClaimsViewModel
import app.client.AdvisorsEvent
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.contact.ContactViewModel
import app.contact.ui.ContactStateIdle
import app.dashboard.NewsComparator
import app.dashboard.NewsError
import app.dashboard.NewsFailed
import app.dashboard.NewsLoading
import news.NewsSuccess
import app.dashboard.NewsViewModel
import app.dashboard.model.NewsItem
import app.dashboard.model.NewsItemId
import app.document.ui.BitmapsError
import app.document.ui.BitmapsFailed
import app.document.ui.BitmapsLoading
import app.document.ui.BitmapsSuccess
import app.document.ui.PendingDocumentsError
import app.document.ui.PendingDocumentsFailed
import app.document.ui.PendingDocumentsLoading
import app.document.ui.PendingDocumentsSuccess
import app.document.viewer.DocumentStateHolder
import app.document.viewer.DocumentsViewModel
import app.document.viewer.PendingDocumentsViewModel
import app.quotes.QuotesError
import app.quotes.QuotesFailed
import app.quotes.QuotesSuccess
import app.quotes.QuotesViewModel
import app.serializers.ExpectedDocument
import app.session.BankAccount
import account.Profile
import app.ui.advisors.AdvisorsError
import app.ui.advisors.AdvisorsFailed
import ui.advisors.AdvisorsSuccess
import ui.advisors.AdvisorsViewModel
import b.l_2
import claim.model.DocumentGroup
import synomex.ClaimStepViewModel
import synomex.NavigationViewModel
import synomex.state.ClaimStepError
import synomex.state.ClaimStepFailed
import synomex.state.ClaimStepLoaded
import synomex.state.ClaimStepLoading
import com.google.firebase.sessions.SharedSessionRepositoryImpl.NotificationType
import contract.documents.DocumentsError
import contract.documents.DocumentsFailed
import contract.documents.DocumentsSuccess
import app.session.a1
import app.session.g0_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import lu.pelralio.claim.newclaim.data.model.NewClaimFileType
import lu.pelralio.domain.entities.document.DocumentType
import lu.pelralio.login.signup.presentation.viewmodel.UiErrorType
import oj.q_2
import oj.r
import app.flow3.c_2
import t2.c2_2
import x0.k_2
import z4.j0_2
import z4.z_2
import java.io.File
import java.io.FileOutputStream

/**
 * Collects flow values on behalf of [owner]; [type] selects which owner and handling apply.
 */
class DocumentStateCollector(
    @JvmField val owner: Any,
    @JvmField val type: Int,
) : FlowCollector<Any?> {

    /**
     * type and the runtime classes of owner and value must match. Any mismatch throws
     * ClassCastException from the casts, and nothing here catches it.
     */
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val event = value as AdvisorsEvent<*>
                val state = (owner as SignupViewModel).state
                when (event) {
                    is ErrorEvent -> state.value = SignupFailed
                    is ErrorException -> {
                        // The error payload is read as a nullable BankAccount. Only the exact
                        // status "phoneNumberDifferent" gives PHONE_ERROR; a null payload or any
                        // other status, such as "expired", gives GENERIC_ERROR.
                        val error = event.value as BankAccount?
                        if (error?.status == "phoneNumberDifferent")
                            state.value = SignupError(UiErrorType.PHONE_ERROR)
                        else
                            state.value = SignupError(UiErrorType.GENERIC_ERROR)
                    }
                    is LoadingState -> state.value = SignupLoading
                    is SuccessEvent -> state.value = SignupSuccess
                }
            }
            1 -> {
                val event = value as AdvisorsEvent<*>
                val viewModel = owner as DetailsViewModel
                when (event) {
                    is ErrorEvent -> viewModel.state.value = DetailsFailed
                    is ErrorException -> viewModel.state.value = DetailsError
                    is LoadingState -> viewModel.state.value = DetailsLoading
                    is SuccessEvent -> {
                        // A success that carries null is shown as DetailsError, the same as
                        // ErrorException, so DetailsSuccess is never built without a group.
                        val group = event.value as DocumentGroup?
                        viewModel.state.value = if (group != null) DetailsSuccess(group) else DetailsError
                    }
                }
            }
            // These types are handled by handleResult, which branches on type a second time; the
            // value must be an AdvisorsEvent or the cast fails.
            2, 3, 5, 7, 11, 13, 14 -> handleResult(value as AdvisorsEvent<*>)
            4 -> {
                val event = value as AdvisorsEvent<*>
                val state = (owner as PendingDocumentsViewModel).state
                // A success with no payload becomes an empty PendingDocumentsSuccess list, not a
                // failure.
                val newState = when (event) {
                    is ErrorEvent -> PendingDocumentsFailed
                    is ErrorException -> PendingDocumentsError
                    is LoadingState -> PendingDocumentsLoading
                    is SuccessEvent -> PendingDocumentsSuccess(event.listOrEmpty())
                }
                // The state is written once, after the event kind has chosen its new value.
                state.value = newState
            }
            6 -> {
                val sessionData = value as g0_2
                val repository = owner as a1
                // h is set before the call that receives the same repository, so anything that
                // call reads from h already sees this emission's data.
                repository.h = sessionData
                a1.a(repository, sessionData.a.a, NotificationType.GENERAL)
            }
            // A null value is sent as the null surrogate
            8 -> ((owner as r) as q_2).u.k(value ?: c_2.b)
            9 -> {
                // A null payload skips the whole branch. Otherwise each document becomes a
                // NewClaimFileInfo typed IMAGE when fileThumbnail is non-empty and DOCUMENT when
                // it is empty.
                @Suppress("UNCHECKED_CAST")
                val documents = (value as AdvisorsEvent<*>).value as List<ExpectedDocument>?
                if (documents != null) {
                    // The group is looked up only by the first document's fileGroupId, and every
                    // document in this emission is appended to that one group. If no group
                    // matches, or the list is empty, nothing is added.
                    val group: ExpectedDocumentGroup? = (owner as NavigationViewModel).expectedDocumentGroups.value
                        .firstOrNull { it.id == documents.firstOrNull()?.fileGroupId }
                    group?.files?.addAll(documents.map { document ->
                        NewClaimFileInfo(
                            null,
                            document.documentExpectedId,
                            if (document.fileThumbnail.length > 0) NewClaimFileType.IMAGE else NewClaimFileType.DOCUMENT,
                            document,
                            null
                        )
                    })
                }
            }
            10 -> {
                val event = value as AdvisorsEvent<*>
                val state = (owner as ClaimStepViewModel).state
                // This follows the same mapping as type 4: a success with no payload yields an
                // empty ClaimStepLoaded.
                val newState = when (event) {
                    is ErrorEvent -> ClaimStepFailed
                    is ErrorException -> ClaimStepError
                    is LoadingState -> ClaimStepLoading
                    is SuccessEvent -> ClaimStepLoaded(event.listOrEmpty())
                }
                state.value = newState
            }
            // Any Number is accepted and converted to Float, so an Int 3 arrives as 3.0f, and a
            // Double keeps only Float precision.
            12 -> (owner as c2_2).r.k((value as Number).toFloat())
            15 -> {
                value as Unit
                val manager = owner as k_2
                // The call runs only on API level 34 or higher; on older devices the Unit value is
                // consumed and nothing happens.
                if (Build.VERSION.SDK_INT >= 34) {
                    l_2.l(manager.f(), manager.s as View)
                }
            }
            16 -> {
                val event = value as AdvisorsEvent<*>
                // LoadingState is ignored entirely, so the contact state changes only when a
                // request has ended, whether it succeeded or failed.
                if (event !is LoadingState) {
                    if (event is SuccessEvent) {
                        // On success the payload replaces the cached profile, even when it is
                        // null. Both error kinds leave the cache unchanged but still reset the
                        // state to idle.
                        ProfileCache.profile = event.value as Profile?
                    }
                    (owner as ContactViewModel).state.value = ContactStateIdle
                }
            }
            else -> {
                // Any type not matched above lands here, including negative values and types above
                // 16, and the value must be Unit.
                value as Unit
                val store = owner as z_2
                if (store.h.l() !is j0_2) {
                    z_2.f(store, true)
                }
            }
        }
    }

    /**
     * emit calls this for types 2, 3, 5, 7, 11, 13 and 14. Its else branch handles 14 and any
     * other type passed in directly, and casts owner to RiskListViewModel.
     */
    suspend fun handleResult(event: AdvisorsEvent<*>) {
        when (type) {
            // The whole event is passed to show unchanged; this branch does no mapping of its own.
            2 -> (owner as DocumentStateHolder).show(event)
            3 -> {
                val viewModel = owner as DocumentsViewModel
                val state = viewModel.state
                val isLoading = viewModel.isLoading
                // isLoading is cleared before every final state and set on LoadingState without
                // touching state. The previous list or error therefore stays in place while a new
                // load runs.
                when (event) {
                    is ErrorEvent -> {
                        isLoading.value = false
                        state.value = DocumentsFailed
                    }
                    is ErrorException -> {
                        isLoading.value = false
                        state.value = DocumentsError
                    }
                    is LoadingState -> isLoading.value = true
                    is SuccessEvent -> {
                        isLoading.value = false
                        state.value = DocumentsSuccess(event.listOrEmpty())
                    }
                }
            }
            5 -> {
                val viewModel = owner as QuotesViewModel
                val state = viewModel.state
                val isLoading = viewModel.isLoading
                // This uses the same loading pattern as type 3; a success with no payload gives an
                // empty QuotesSuccess.
                when (event) {
                    is ErrorEvent -> {
                        isLoading.value = false
                        state.value = QuotesFailed
                    }
                    is ErrorException -> {
                        isLoading.value = false
                        state.value = QuotesError
                    }
                    is LoadingState -> isLoading.value = true
                    is SuccessEvent -> {
                        isLoading.value = false
                        state.value = QuotesSuccess(event.listOrEmpty())
                    }
                }
            }
            7 -> {
                val viewModel = owner as AdvisorsViewModel
                val state = viewModel.state
                val isLoading = viewModel.isLoading
                // This uses the same loading pattern as type 3, writing the Advisors states.
                when (event) {
                    is ErrorEvent -> {
                        isLoading.value = false
                        state.value = AdvisorsFailed
                    }
                    is ErrorException -> {
                        isLoading.value = false
                        state.value = AdvisorsError
                    }
                    is LoadingState -> isLoading.value = true
                    is SuccessEvent -> {
                        isLoading.value = false
                        state.value = AdvisorsSuccess(event.listOrEmpty())
                    }
                }
            }
            11 -> {
                val viewModel = owner as NewsViewModel
                val state = viewModel.state
                when (event) {
                    is ErrorEvent -> state.value = NewsFailed
                    is ErrorException -> state.value = NewsError
                    is LoadingState -> state.value = NewsLoading
                    is SuccessEvent -> {
                        // A null payload is shown as an empty NewsSuccess. Otherwise the items are
                        // shown sorted by NewsComparator.
                        @Suppress("UNCHECKED_CAST")
                        val items = event.value as List<NewsItem>?
                        state.value = NewsSuccess((items ?: emptyList()).sortedWith(NewsComparator()))
                        // The ids come from the unsorted payload, so their order is the order in
                        // which the items arrived, not the order shown.
                        val ids = items?.map { NewsItemId(it.id) }
                        // The update is skipped for a null or empty payload, so an empty news list
                        // triggers no call.
                        if (ids != null && ids.isNotEmpty()) {
                            // The update is launched in viewModelScope and not awaited, so emit
                            // returns before it finishes, and it is cancelled if that scope is
                            // cancelled.
                            viewModel.viewModelScope.launch { viewModel.updateNewsItems(ids) }
                        }
                    }
                }
            }
            13 -> {
                val viewModel = owner as ClaimsViewModel
                val state = viewModel.state
                val isLoading = viewModel.isLoading
                // This uses the same loading pattern as type 3; a success with no payload gives an
                // empty ClaimsSuccess.
                when (event) {
                    is ErrorEvent -> {
                        isLoading.value = false
                        state.value = ClaimsFailed
                    }
                    is ErrorException -> {
                        isLoading.value = false
                        state.value = ClaimsError
                    }
                    is LoadingState -> isLoading.value = true
                    is SuccessEvent -> {
                        isLoading.value = false
                        state.value = ClaimsSuccess(event.listOrEmpty())
                    }
                }
            }
            else -> {
                val viewModel = owner as RiskListViewModel
                val state = viewModel.state
                val isLoading = viewModel.isLoading
                // This uses the same loading pattern as type 3; a success with no payload gives an
                // empty RiskListSuccess.
                when (event) {
                    is ErrorEvent -> {
                        isLoading.value = false
                        state.value = RiskListFailed
                    }
                    is ErrorException -> {
                        isLoading.value = false
                        state.value = RiskListError
                    }
                    is LoadingState -> isLoading.value = true
                    is SuccessEvent -> {
                        isLoading.value = false
                        state.value = RiskListSuccess(event.listOrEmpty())
                    }
                }
            }
        }
    }

    /** The event's data as a list, or an empty list when it has none. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> AdvisorsEvent<*>.listOrEmpty(): List<T> = (value as List<T>?) ?: emptyList()
}
