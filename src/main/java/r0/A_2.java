package r0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class A_2 {
    public boolean a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
    public int i;
    public int j;
    public List k;
    public boolean l;

    // Moves d to the position of the nearest following view in k, or -1 if there is none.
    public final void a(View view) {
        int distance;
        List list = this.k;
        int size = list.size();
        int minDistance = Integer.MAX_VALUE;
        View closest = null;
        for (int index = 0; index < size; index++) {
            View candidate = ((RecyclerView.ViewHolder) list.get(index)).itemView;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) candidate.getLayoutParams();
            // Distance is scaled by e, so only views at or ahead of d in the e direction qualify.
            // With d=5 and e=-1, a view at 3 scores 2 and a view at 7 is skipped.
            if (candidate != view && !params.isItemRemoved() && (distance = (params.getViewLayoutPosition() - this.d) * this.e) >= 0 && distance < minDistance) {
                closest = candidate;
                minDistance = distance;
                // A distance of 0 cannot be beaten, so the scan stops early.
                if (distance == 0) {
                    break;
                }
            }
        }
        if (closest == null) {
            this.d = -1;
            return;
        }
        this.d = ((RecyclerView.LayoutParams) closest.getLayoutParams()).getViewLayoutPosition();
    }

    // Takes the view for position d from k when it is set, otherwise from the recycler.
    public final View b(RecyclerView.Recycler recycler) {
        List list = this.k;
        if (list == null) {
            // Without a list, d advances by e after every fetch.
            View view = recycler.getViewForPosition(this.d);
            this.d += this.e;
            return view;
        }
        int size = list.size();
        for (int index = 0; index < size; index++) {
            View candidate = ((RecyclerView.ViewHolder) this.k.get(index)).itemView;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) candidate.getLayoutParams();
            // A matching view moves d on to the next view in k, skipping this one.
            if (!params.isItemRemoved() && this.d == params.getViewLayoutPosition()) {
                a(candidate);
                return candidate;
            }
        }
        // When no view in k sits at d, the result is null and d is unchanged.
        return null;
    }
}
