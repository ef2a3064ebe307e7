package claims

import android.content.Context
import app.advisors.AdvisorsRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import claim.model.NewClaimFile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class UploadViewModel(
    val repository: AdvisorsRepository
) : ViewModel() {
    /** The upload's status; null before the first upload. */
    val state = MutableStateFlow<ApiStatus?>(null)

    /** Sends the files, under the document type's code, with the comment, as a task on the claim. */
    fun submitFiles(
        files: List<NewClaimFile>,
        comment: String,
        claimNumber: String,
        taskCode: String,
        context: Context,
        callbackOnUploadFinished: () -> Unit
    ) {
        viewModelScope.launch {
            SubmitFilesAction(files, claimNumber, taskCode, comment, this@UploadViewModel, context, callbackOnUploadFinished).submit()
        }
    }
}
