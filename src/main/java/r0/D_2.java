package r0;

import androidx.recyclerview.widget.RecyclerView;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Each method answers for one axis chosen by d. Case 0 reads horizontal values and the default
 * reads vertical ones.
 */
// Stands apart from OrientationHelper, whose constructor is private; it holds the same two fields.
public final class D_2 {
    protected final RecyclerView.LayoutManager mLayoutManager;
    final Rect mTmpRect = new Rect();

    // 0 measures along the horizontal axis, any other value along the vertical axis.
    public final int d;

    public D_2(RecyclerView.LayoutManager layout, int type) {
        this.mLayoutManager = layout;
        this.d = type;
    }

    // OrientationHelper.getDecoratedEnd
    public final int b(View view) {
        switch (this.d) {
            case 0: {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return view.getRight() + this.mLayoutManager.getRightDecorationWidth(view) + layoutParams.rightMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return view.getBottom() + this.mLayoutManager.getBottomDecorationHeight(view) + layoutParams.bottomMargin;
            }
        }
    }

    // OrientationHelper.getDecoratedMeasurement
    public final int c(View view) {
        switch (this.d) {
            case 0: {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return this.mLayoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return this.mLayoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
            }
        }
    }

    // OrientationHelper.getDecoratedMeasurementInOther
    public final int d(View view) {
        switch (this.d) {
            case 0: {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return this.mLayoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return this.mLayoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
            }
        }
    }

    // OrientationHelper.getDecoratedStart
    public final int e(View view) {
        switch (this.d) {
            case 0: {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return view.getLeft() - this.mLayoutManager.getLeftDecorationWidth(view) - layoutParams.leftMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return view.getTop() - this.mLayoutManager.getTopDecorationHeight(view) - layoutParams.topMargin;
            }
        }
    }

    // OrientationHelper.getEnd
    public final int f() {
        switch (this.d) {
            case 0:
                return this.mLayoutManager.getWidth();
            default:
                return this.mLayoutManager.getHeight();
        }
    }

    // OrientationHelper.getEndAfterPadding
    public final int g() {
        switch (this.d) {
            case 0:
                return this.mLayoutManager.getWidth() - this.mLayoutManager.getPaddingRight();
            default:
                return this.mLayoutManager.getHeight() - this.mLayoutManager.getPaddingBottom();
        }
    }

    // OrientationHelper.getEndPadding
    public final int h() {
        switch (this.d) {
            case 0:
                return this.mLayoutManager.getPaddingRight();
            default:
                return this.mLayoutManager.getPaddingBottom();
        }
    }

    // OrientationHelper.getMode
    public final int i() {
        switch (this.d) {
            case 0:
                return this.mLayoutManager.getWidthMode();
            default:
                return this.mLayoutManager.getHeightMode();
        }
    }

    // OrientationHelper.getModeInOther
    public final int j() {
        switch (this.d) {
            case 0:
                return this.mLayoutManager.getHeightMode();
            default:
                return this.mLayoutManager.getWidthMode();
        }
    }

    // OrientationHelper.getStartAfterPadding
    public final int k() {
        switch (this.d) {
            case 0:
                return this.mLayoutManager.getPaddingLeft();
            default:
                return this.mLayoutManager.getPaddingTop();
        }
    }

    // OrientationHelper.getTotalSpace
    public final int l() {
        switch (this.d) {
            case 0:
                return (this.mLayoutManager.getWidth() - this.mLayoutManager.getPaddingLeft()) - this.mLayoutManager.getPaddingRight();
            default:
                return (this.mLayoutManager.getHeight() - this.mLayoutManager.getPaddingTop()) - this.mLayoutManager.getPaddingBottom();
        }
    }

    // OrientationHelper.getTransformedEndWithDecoration
    public final int n(View view) {
        switch (this.d) {
            case 0:
                this.mLayoutManager.getTransformedBoundingBox(view, true, this.mTmpRect);
                return this.mTmpRect.right;
            default:
                this.mLayoutManager.getTransformedBoundingBox(view, true, this.mTmpRect);
                return this.mTmpRect.bottom;
        }
    }

    // OrientationHelper.getTransformedStartWithDecoration
    public final int o(View view) {
        switch (this.d) {
            case 0:
                this.mLayoutManager.getTransformedBoundingBox(view, true, this.mTmpRect);
                return this.mTmpRect.left;
            default:
                this.mLayoutManager.getTransformedBoundingBox(view, true, this.mTmpRect);
                return this.mTmpRect.top;
        }
    }

    // OrientationHelper.offsetChildren
    public final void p(int offset) {
        switch (this.d) {
            case 0:
                this.mLayoutManager.offsetChildrenHorizontal(offset);
                break;
            default:
                this.mLayoutManager.offsetChildrenVertical(offset);
                break;
        }
    }
}
