// Stand-in name for androidx.compose.runtime.Composer.
package app.ui.lambdas2

typealias Composer = androidx.compose.runtime.Composer
