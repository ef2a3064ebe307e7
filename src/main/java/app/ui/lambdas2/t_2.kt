// R8 name of androidx.compose.runtime.Composer.
package app.ui.lambdas2

typealias t_2 = androidx.compose.runtime.Composer
