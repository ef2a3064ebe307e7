// Stand-in name for androidx.compose.runtime.Composer.
package app.ui.lambdas2

typealias UiComposer = androidx.compose.runtime.Composer
