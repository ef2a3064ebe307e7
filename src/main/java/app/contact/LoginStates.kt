package app.contact

/** Where the sign-in stands, as the login screen shows it. */
sealed interface LoginState

data object ContactIdle : LoginState
data object LoginLoading : LoginState
data object LoginCompleted : LoginState

/** The sign-in failed with an error; the screen offers its buttons again. */
data object ContactError : LoginState
