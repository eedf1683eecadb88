/*
 * Adds spacing around the items of a RecyclerView laid out by a GridLayoutManager. Every item gets
 * left and bottom spacing, items in the first row also get top spacing, and items at odd positions
 * also get right spacing.
 */
package app.call;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // The parent must use a GridLayoutManager; any other layout manager makes this cast fail.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        int itemPosition = parent.getChildLayoutPosition(view);

        int spanCount =gridLayoutManager.getSpanCount();
        if (itemPosition < spanCount) {
            outRect.top = this.spacing;
        }

        // In two columns, position 0 gets left spacing only and position 1 gets left and right, so
        // both outer edges and the gap between the columns are one spacing wide.
        if (position % 2 != 0) {
            outRect.right = this.spacing;
        }

        outRect.bottom = outRect.left = this.spacing;
    }

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }
}
