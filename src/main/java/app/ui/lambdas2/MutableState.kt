// Stand-in name for androidx.compose.runtime.MutableState.
package app.ui.lambdas2

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
