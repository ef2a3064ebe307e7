/*
 * Measures one list item at a time. It looks up the item's key and content type, measures it
 * through u with the given constraints, and wraps the result into a LazyListItemInfo with the
 * helper's spacing, cross-axis size, content offset and the scope's layout direction.
 */
package app.lazy;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

public final class MeasureHelper extends ai.t_2 {
   public final ListItemProvider itemSource;
   public final j0.a0_2 itemMeasure;
   public final int index;
   public final j0.a0_2 itemScope;
   public final LazyListState itemsContext;
   public final int spacing;
   public final int crossAxisSize;
   public final long contentOffset;

   /**
    * The same measureScope is stored twice, as itemMeasure and as itemScope.
    */
   public MeasureHelper(ListItemProvider itemSource, j0.a0_2 measureScope, int index, LazyListState itemsContext, int spacing, int crossAxisSize, long contentOffset) {
      super(5);
      this.itemSource = itemSource;
      this.itemMeasure = measureScope;
      this.index = index;
      this.itemScope = measureScope;
      this.itemsContext = itemsContext;
      this.spacing = spacing;
      this.crossAxisSize = crossAxisSize;
      this.contentOffset = contentOffset;
   }

   /**
    * The local crossAxisSize comes from o3.a_2.j when o3.a_2.f holds, otherwise from o3.a_2.i.
    * e0.b_2.a is called first when o3.a_2.e is false. This local value and the crossAxisSize field
    * are separate and go to different argument positions.
    */
   public final LazyListItemInfo measureItem(int itemIndex, int lane, int span, int mainAxisSpacing, long constraints) {
      ListItemProvider itemSource = this.itemSource;
      Object key = itemSource.getItem(itemIndex);
      Object contentType = itemSource.getItemType(itemIndex);
      List placeables = u(this.itemMeasure, itemIndex, constraints);
      int crossAxisSize;
      if (o3.a_2.f(constraints)) {
         crossAxisSize = o3.a_2.j(constraints);
      } else {
         if (!o3.a_2.e(constraints)) {
            e0.b_2.a("does not have fixed height");
         }

         crossAxisSize = o3.a_2.i(constraints);
      }

      LayoutDirection layoutDirection = this.itemScope.s.getLayoutDirection();
      androidx.compose.foundation.lazy.layout.b_2 layoutState = this.itemsContext.lazyLayoutState;
      int itemCrossAxisSize = this.crossAxisSize;
      long offset = this.contentOffset;
      int spacing = this.spacing;
      return new LazyListItemInfo(itemIndex, key, crossAxisSize, mainAxisSpacing, layoutDirection, spacing, itemCrossAxisSize, placeables, offset, contentType, layoutState, constraints, lane, span);
   }
}
