// R8 name of androidx.compose.runtime.State.
package app.ui.lambdas2

typealias c3_2<T> = androidx.compose.runtime.State<T>
