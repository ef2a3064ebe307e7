// R8 name of androidx.compose.runtime.MutableState.
package app.ui.lambdas2

typealias g1_2<T> = androidx.compose.runtime.MutableState<T>
