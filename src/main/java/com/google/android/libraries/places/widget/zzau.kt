/*
 * Scroll listener that toggles the place search bottom border line: hidden once the list cannot
 * scroll further down, shown while it still can if the fragment is vertical with bottom
 * attribution.
 */
package com.google.android.libraries.places.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.R
import com.google.android.libraries.places.widget.model.AttributionPosition
import com.google.android.libraries.places.widget.model.Orientation

class zzau(private val zza: PlaceSearchFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Direction 1 asks about downward scrolling, so false means the end is reached; any case
        // matching neither branch leaves the border as it was.
        if (!recyclerView.canScrollVertically(1)) {
            val placeSearchBigBorderBottomLine: View? =
                zza.requireView().findViewById(R.id.place_search_border_bottom)
            // The safe call skips the change when the layout has no such view.
            placeSearchBigBorderBottomLine?.setVisibility(View.GONE)
        } else if (PlaceSearchFragment.zzc(zza) == Orientation.VERTICAL &&
            zza.zza() == AttributionPosition.BOTTOM
        ) {
            // requireView throws if the fragment currently has no view.
            val placeSearchBigBorderBottomLine: View? =
                zza.requireView().findViewById(R.id.place_search_border_bottom)
            placeSearchBigBorderBottomLine?.setVisibility(View.VISIBLE)
        }
    }

}
