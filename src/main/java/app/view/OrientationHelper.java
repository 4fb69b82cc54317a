/*
 * Wraps a RecyclerView.LayoutManager so layout code can ask for edges, sizes, padding and measure
 * modes along one axis without branching on orientation itself. Every method switches on the
 * orientation fixed at construction, reading horizontal values for RecyclerView.HORIZONTAL and
 * vertical ones otherwise. Edge and size results include item decorations and margins, and the
 * transformed variants share mTmpRect as scratch space.
 */
package app.view;

import androidx.recyclerview.widget.RecyclerView;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Each method answers for one axis chosen by orientation. Case HORIZONTAL reads horizontal values and the default
 * reads vertical ones.
 */
// Stands apart from the library's OrientationHelper, whose constructor is private; it holds the same two fields.
public final class OrientationHelper {
    protected final RecyclerView.LayoutManager mLayoutManager;
    /**
     * A scratch rectangle refilled by each transformed call, so its contents hold only until the
     * next such call.
     */
    final Rect mTmpRect = new Rect();

    // 0 measures along the horizontal axis, any other value along the vertical axis.
    public final int orientation;

    public OrientationHelper(RecyclerView.LayoutManager layout, int type) {
        this.mLayoutManager = layout;
        this.orientation = type;
    }

    /**
     * The far edge, including decoration and margin: right 100, decoration 4 and margin 8 give
     * 112. The view's params must be RecyclerView.LayoutParams, or the cast throws.
     */
    public final int getDecoratedEnd(View view) {
        switch (this.orientation) {
            case RecyclerView.HORIZONTAL: {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return view.getRight() + this.mLayoutManager.getRightDecorationWidth(view) + layoutParams.rightMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return view.getBottom() + this.mLayoutManager.getBottomDecorationHeight(view) + layoutParams.bottomMargin;
            }
        }
    }

    /**
     * The full extent along the axis: decorated measured size plus both margins, for example 200 +
     * 8 + 8 = 216.
     */
    public final int getDecoratedMeasurement(View view) {
        switch (this.orientation) {
            case RecyclerView.HORIZONTAL: {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return this.mLayoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return this.mLayoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
            }
        }
    }

    /**
     * The same sum as getDecoratedMeasurement, but across the axis, such as an item's width in a
     * vertical list.
     */
    public final int getDecoratedMeasurementInOther(View view) {
        switch (this.orientation) {
            case RecyclerView.HORIZONTAL: {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return this.mLayoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return this.mLayoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
            }
        }
    }

    /**
     * The near edge, pushed out by decoration and margin: left 20, decoration 4 and margin 8 give
     * 8, and the result can go negative.
     */
    public final int getDecoratedStart(View view) {
        switch (this.orientation) {
            case RecyclerView.HORIZONTAL: {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return view.getLeft() - this.mLayoutManager.getLeftDecorationWidth(view) - layoutParams.leftMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return view.getTop() - this.mLayoutManager.getTopDecorationHeight(view) - layoutParams.topMargin;
            }
        }
    }

    /**
     * The whole size along the axis, padding included.
     */
    public final int getEnd() {
        switch (this.orientation) {
            case RecyclerView.HORIZONTAL:
                return this.mLayoutManager.getWidth();
            default:
                return this.mLayoutManager.getHeight();
        }
    }

    /**
     * The last usable coordinate before the end padding: a width of 1080 with right padding 16
     * gives 1064.
     */
    public final int getEndAfterPadding() {
        switch (this.orientation) {
            case RecyclerView.HORIZONTAL:
                return this.mLayoutManager.getWidth() - this.mLayoutManager.getPaddingRight();
            default:
                return this.mLayoutManager.getHeight() - this.mLayoutManager.getPaddingBottom();
        }
    }

    /**
     * Only the padding at the far end.
     */
    public final int getEndPadding() {
        switch (this.orientation) {
            case RecyclerView.HORIZONTAL:
                return this.mLayoutManager.getPaddingRight();
            default:
                return this.mLayoutManager.getPaddingBottom();
        }
    }

    /**
     * The MeasureSpec mode the layout manager was measured with along this axis.
     */
    public final int getMode() {
        switch (this.orientation) {
            case RecyclerView.HORIZONTAL:
                return this.mLayoutManager.getWidthMode();
            default:
                return this.mLayoutManager.getHeightMode();
        }
    }

    /**
     * The MeasureSpec mode across the axis.
     */
    public final int getModeInOther() {
        switch (this.orientation) {
            case RecyclerView.HORIZONTAL:
                return this.mLayoutManager.getHeightMode();
            default:
                return this.mLayoutManager.getWidthMode();
        }
    }

    /**
     * The first usable coordinate, equal to the start padding.
     */
    public final int getStartAfterPadding() {
        switch (this.orientation) {
            case RecyclerView.HORIZONTAL:
                return this.mLayoutManager.getPaddingLeft();
            default:
                return this.mLayoutManager.getPaddingTop();
        }
    }

    /**
     * The space between both paddings, which equals getEndAfterPadding minus getStartAfterPadding:
     * 1080 - 16 - 16 = 1048.
     */
    public final int getTotalSpace() {
        switch (this.orientation) {
            case RecyclerView.HORIZONTAL:
                return (this.mLayoutManager.getWidth() - this.mLayoutManager.getPaddingLeft()) - this.mLayoutManager.getPaddingRight();
            default:
                return (this.mLayoutManager.getHeight() - this.mLayoutManager.getPaddingTop()) - this.mLayoutManager.getPaddingBottom();
        }
    }

    /**
     * The far edge of the view's bounding box after its transforms, with decorations included,
     * read out of mTmpRect.
     */
    public final int getTransformedEndWithDecoration(View view) {
        switch (this.orientation) {
            case RecyclerView.HORIZONTAL:
                this.mLayoutManager.getTransformedBoundingBox(view, true, this.mTmpRect);
                return this.mTmpRect.right;
            default:
                this.mLayoutManager.getTransformedBoundingBox(view, true, this.mTmpRect);
                return this.mTmpRect.bottom;
        }
    }

    /**
     * The near edge of the same transformed, decorated bounding box.
     */
    public final int getTransformedStartWithDecoration(View view) {
        switch (this.orientation) {
            case RecyclerView.HORIZONTAL:
                this.mLayoutManager.getTransformedBoundingBox(view, true, this.mTmpRect);
                return this.mTmpRect.left;
            default:
                this.mLayoutManager.getTransformedBoundingBox(view, true, this.mTmpRect);
                return this.mTmpRect.top;
        }
    }

    /**
     * Shifts every child by offset pixels along the axis; negative values move them toward the
     * start.
     */
    public final void offsetChildren(int offset) {
        switch (this.orientation) {
            case RecyclerView.HORIZONTAL:
                this.mLayoutManager.offsetChildrenHorizontal(offset);
                break;
            default:
                this.mLayoutManager.offsetChildrenVertical(offset);
                break;
        }
    }
}
