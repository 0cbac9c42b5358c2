/*
 * Adds a bottom offset to every list item except the last, so gaps appear only between items.
 */
package com.normelor.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space pixels below every list item but the last.
 */
public class SpaceItemDecorator extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpaceItemDecorator(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position gets no offset. For example, with 5 items, positions
        // 0 to 3 get mSpace and position 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = mSpace;
        }
    }
}
