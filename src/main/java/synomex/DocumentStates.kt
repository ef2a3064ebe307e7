package synomex

/** NavigationViewModel's states before anything is loaded, uploaded or deleted. */
object DocumentsIdle

/** The claim request's document groups: loading (LoginSuspendLambda.loadGroups), then loaded. */
object GroupsLoading
object GroupsLoaded

/** A picked file's upload (app.ui.EventCollector): under way, done with the server's file id, no connection, error. */
object UploadLoadingState
class UploadDoneState(val fileId: Int)
object UploadErrorState
object UploadFailedState

/** A file's deletion (ItemRemover): under way, done, no connection, error. */
object DocumentDeleting
object DocumentDeleted
object DeleteErrorState
object DeleteFailedState
