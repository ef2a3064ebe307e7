package app.ui

import android.net.Uri
import app.client.ClientEvent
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
import java.time.LocalDate
import lu.pelralio.claim.newclaim.data.model.NewClaimFileType

/**
 * A collector whose behaviour depends on kind; the four value fields are cast per kind.
 */
class EventCollector : pj.j<Any?> {
  val kind: Int
  val first: Any?
  val second: Any?
  val third: Any?
  val fourth: Any?

  constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
    this.kind = kind; this.first = first; this.second = second; this.third = third; this.fourth = fourth
  }

  // The scope argument is accepted but not kept.
  constructor(activity: NavigationViewModel, scope: mj.e0_2, imageUri: Uri, selectedFileType: NewClaimFileType, claimGroupId: String) : super() {
    // This constructor always selects the upload branch, kind 2.
    this.kind = 2; this.first = activity; this.second = imageUri; this.third = selectedFileType; this.fourth = claimGroupId
  }

  override suspend fun emit(value: Any?) {
    when (kind) {
      0 -> {
        (value as Number).toInt()
        val pagerState = (first as h0.a0_2).e
        // The page index counts months. For example, page 27 gives yearOffset 2 and month 4 (27 %
        // 12 + 1), so the date is the first of April in range.first + 2.
        val yearOffset = pagerState.b.j() / 12
        val month = pagerState.b.j() % 12 + 1
        @Suppress("UNCHECKED_CAST")
        val onClick = second as (Long) -> Any?
        val calendarModel = third as g1.z_2
        val year = (fourth as IntRange).first + yearOffset
        val utcTimeMillis = (calendarModel as g1.b0_2).e(LocalDate.of(year, month, 1)).e
        onClick(utcTimeMillis)
      }
      1 -> {
        val focused = value as Boolean
        val fieldState = third as z0.p0_2
        val inputState = first as o0.r0_2
        // Only a focus gain while inputState.b() holds calls t. Losing focus, or any other case,
        // calls m.
        if (focused && inputState.b()) {
          o0.n0_2.t(second as h3.w_2, inputState, fieldState.m(), fourth as h3.k_2, fieldState.b)
        } else {
          o0.n0_2.m(inputState)
        }
      }
      else -> {
        val response = value as ClientEvent
        val activity = first as NavigationViewModel
        val flow = activity.selection
        val state: Any = when (response) {
          is ErrorEvent -> UploadErrorState
          is ErrorException -> UploadFailedState
          is LoadingState -> UploadLoadingState
          is SuccessEvent -> {
            val fileResponse = response.value as FileResponse?
            if (fileResponse != null) {
              val fileId = fileResponse.value
              val imageUri = second as Uri
              val selectedFileType = third as NewClaimFileType
              val claimGroupId = fourth as String
              // first throws NoSuchElementException when no group has claimGroupId. The file is
              // added to the group before UploadDoneState is reported.
              val group = (activity.groups.value as Iterable<*>).first { (it as DocumentGroup).groupId == claimGroupId } as DocumentGroup
              group.filesList.add(NewClaimFile(imageUri, fileId, selectedFileType, null, null))
              UploadDoneState(fileId)
            } else {
              // A success without a body is reported as a failure.
              UploadFailedState
            }
          }
          else -> throw NoWhenBranchMatchedException()
        }
        // Every event, loading included, replaces the selection state.
        flow.i(null, state)
      }
    }
  }
}
