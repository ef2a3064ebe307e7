// Stands for androidx.compose.runtime.Composer.Empty, the marker of a slot not yet remembered.
package app.ui.lambdas2

object ComposerEmpty {
    @JvmField
    val EMPTY: Any = androidx.compose.runtime.Composer.Empty

    val marker: Any get() = EMPTY

    val empty: Any get() = EMPTY
}
