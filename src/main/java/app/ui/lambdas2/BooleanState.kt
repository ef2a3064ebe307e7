// Stand-in name for androidx.compose.runtime.State.
package app.ui.lambdas2

typealias BooleanState<T> = androidx.compose.runtime.State<T>
