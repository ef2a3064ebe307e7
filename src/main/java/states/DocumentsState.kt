package states

/** The documents still expected for the claim (app.claims.ui.DocumentsSuccess once loaded). */
interface DocumentsState {
    object Loading : DocumentsState

    object Failed : DocumentsState

    object Error : DocumentsState
}
