package app.contact

/** Where the sign-in stands, as the login screen shows it. */
sealed interface LoginState

data object LoginIdle : LoginState
data object LoginLoading : LoginState
data object LoginCompleted : LoginState
