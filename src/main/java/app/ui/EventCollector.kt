/*
 * Turns a stream of AdvisorsEvent values into upload states and writes each one to
 * activity.selection.value. Error, exception and loading events map straight to fixed states. A
 * success carrying a FileResponse also records the uploaded file in the matching DocumentGroup
 * before UploadDoneState is published.
 */
package app.ui

import android.net.Uri
import app.client.AdvisorsEvent
import app.client.ErrorEvent
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.claim.FileResponse
import claim.model.DocumentGroup
import claim.model.NewClaimFile
import synomex.NavigationViewModel
import synomex.UploadDoneState
import synomex.UploadErrorState
import synomex.UploadFailedState
import synomex.UploadLoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import lu.pelralio.claim.newclaim.data.model.NewClaimFileType

class EventCollector : FlowCollector<Any?> {
  val kind: Int
  val first: Any?
  val second: Any?
  val third: Any?
  val fourth: Any?

  constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
    this.kind = kind; this.first = first; this.second = second; this.third = third; this.fourth = fourth
  }

  // The scope argument is accepted but not kept.
  constructor(activity: NavigationViewModel, scope: CoroutineScope, imageUri: Uri, selectedFileType: NewClaimFileType, claimGroupId: String) : super() {
    // kind is fixed at 2, and the arguments land in the generic slots emit reads: activity in
    // first, imageUri in second, file type in third and group id in fourth.
    this.kind = 2; this.first = activity; this.second = imageUri; this.third = selectedFileType; this.fourth = claimGroupId
  }

  override suspend fun emit(value: Any?) {
    when (kind) {
      else -> {
        // A value that is not an AdvisorsEvent throws ClassCastException, and any other
        // AdvisorsEvent subtype reaches NoWhenBranchMatchedException. In both cases selection
        // keeps its old value.
        val response = value as AdvisorsEvent<*>
        val activity = first as NavigationViewModel
        val flow = activity.selection
        val state: Any = when (response) {
          is ErrorEvent -> UploadErrorState
          is ErrorException -> UploadFailedState
          is LoadingState -> UploadLoadingState
          is SuccessEvent -> {
            // A success carrying null is published as UploadFailedState and adds nothing to any
            // group.
            val fileResponse = response.value as FileResponse?
            if (fileResponse != null) {
              val fileId = fileResponse.value
              val imageUri = second as Uri
              val selectedFileType = third as NewClaimFileType
              val claimGroupId = fourth as String
              // first throws NoSuchElementException when no group has this id. selection is then
              // left unchanged, because the assignment below is never reached.
              val group = (activity.groups.value as Iterable<*>).first { (it as DocumentGroup).groupId == claimGroupId } as DocumentGroup
              // The file is appended before state is written, so once selection shows
              // UploadDoneState the group already holds the file.
              group.filesList.add(NewClaimFile(imageUri, fileId, selectedFileType, null, null))
              UploadDoneState(fileId)
            } else {
              UploadFailedState
            }
          }
          else -> throw NoWhenBranchMatchedException()
        }
        flow.value = state
      }
    }
  }
}
