package app.core

/** The activity base; the DI container is Koin, so no generated Hilt base (GeneratedBaseActivity) sits between. */
typealias BaseActivity = androidx.activity.ComponentActivity
