/*
 * Tracks where a list layout pass stands: the adapter position to fill next, the direction
 * positions move in, and an optional list of scrapped view holders. next hands out views one at a
 * time. When mScrapList is null they come from the recycler; otherwise they come from that list,
 * and next calls assignPositionFromScrapList to jump mCurrentPosition to the next usable scrapped
 * view.
 */
package app.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class LayoutState {
    public boolean mRecycle;
    public int mOffset;
    public int mAvailable;
    public int mCurrentPosition;
    public int mItemDirection;
    public int mLayoutDirection;
    public int mScrollingOffset;
    public int mExtraFillSpace;
    public int mNoRecycleSpace;
    public int mLastScrollDelta;
    /**
     * A raw list whose entries are cast to RecyclerView.ViewHolder; null switches next over to the
     * recycler.
     */
    public List mScrapList;
    public boolean mInfinite;

    // Moves mCurrentPosition to the position of the nearest following view in mScrapList, or -1 if there is none.
    public final void assignPositionFromScrapList(View view) {
        int distance;
        List list = this.mScrapList;
        int size = list.size();
        // Starts at the largest int so the first qualifying view always wins.
        int minDistance = Integer.MAX_VALUE;
        View closest = null;
        for (int index = 0; index < size; index++) {
            View candidate = ((RecyclerView.ViewHolder) list.get(index)).itemView;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) candidate.getLayoutParams();
            // Distance is scaled by mItemDirection, so only views at or ahead of mCurrentPosition in that direction qualify.
            // With mCurrentPosition=5 and mItemDirection=-1, a view at 3 scores 2 and a view at 7 is skipped.
            if (candidate != view && !params.isItemRemoved() && (distance = (params.getViewLayoutPosition() - this.mCurrentPosition) * this.mItemDirection) >= 0 && distance < minDistance) {
                closest = candidate;
                minDistance = distance;
                // A distance of 0 cannot be beaten, so the scan stops early.
                if (distance == 0) {
                    break;
                }
            }
        }
        if (closest == null) {
            // -1 marks that no scrapped view is left in this direction.
            this.mCurrentPosition = -1;
            return;
        }
        this.mCurrentPosition = ((RecyclerView.LayoutParams) closest.getLayoutParams()).getViewLayoutPosition();
    }

    // Takes the view for position mCurrentPosition from mScrapList when it is set, otherwise from the recycler.
    public final View next(RecyclerView.Recycler recycler) {
        List list = this.mScrapList;
        if (list == null) {
            // Without a list, mCurrentPosition advances by mItemDirection after every fetch.
            View view = recycler.getViewForPosition(this.mCurrentPosition);
            // For example, position 4 with direction 1 becomes 5; with direction -1 it becomes 3.
            this.mCurrentPosition += this.mItemDirection;
            return view;
        }
        int size = list.size();
        for (int index = 0; index < size; index++) {
            // Entries are checked in list order, and the first non-removed match wins.
            View candidate = ((RecyclerView.ViewHolder) this.mScrapList.get(index)).itemView;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) candidate.getLayoutParams();
            // A matching view moves mCurrentPosition on to the next view in mScrapList, skipping this one.
            if (!params.isItemRemoved() && this.mCurrentPosition == params.getViewLayoutPosition()) {
                // The position moves before the view is returned, so the following next call looks
                // for the nearest other scrapped view.
                assignPositionFromScrapList(candidate);
                return candidate;
            }
        }
        // When no view in mScrapList sits at mCurrentPosition, the result is null and mCurrentPosition is unchanged.
        return null;
    }
}
