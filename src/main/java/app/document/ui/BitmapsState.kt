package app.document.ui

import android.graphics.Bitmap

/** The document viewer's pages, as bitmaps. */
sealed interface BitmapsState

object BitmapsLoading : BitmapsState

/** The server could not be reached. */
object BitmapsFailed : BitmapsState

/** The server answered with an error status. */
object BitmapsError : BitmapsState

data class BitmapsSuccess(val bitmaps: List<Bitmap>) : BitmapsState
