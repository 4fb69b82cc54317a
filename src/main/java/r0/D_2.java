package r0;

import a0.f_2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Each method answers for one axis chosen by d. Case 0 reads horizontal values and the default
 * reads vertical ones.
 */
public final class D_2 extends f_2 {
    // 0 measures along the horizontal axis, any other value along the vertical axis.
    public final int d;

    public D_2(P_2 layout, int type) {
        super(layout);
        this.d = type;
    }

    @Override // a0.f_2
    public final int b(View view) {
        switch (this.d) {
            case 0: {
                ViewGroup.MarginLayoutParams layoutParams = (Q_2) view.getLayoutParams();
                return view.getRight() + ((Q_2) view.getLayoutParams()).b.right + layoutParams.rightMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams layoutParams = (Q_2) view.getLayoutParams();
                return view.getBottom() + ((Q_2) view.getLayoutParams()).b.bottom + layoutParams.bottomMargin;
            }
        }
    }

    @Override // a0.f_2
    public final int c(View view) {
        switch (this.d) {
            case 0: {
                ViewGroup.MarginLayoutParams layoutParams = (Q_2) view.getLayoutParams();
                return P_2.A(view) + layoutParams.leftMargin + layoutParams.rightMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams layoutParams = (Q_2) view.getLayoutParams();
                return P_2.z(view) + layoutParams.topMargin + layoutParams.bottomMargin;
            }
        }
    }

    @Override // a0.f_2
    public final int d(View view) {
        switch (this.d) {
            case 0: {
                ViewGroup.MarginLayoutParams layoutParams = (Q_2) view.getLayoutParams();
                return P_2.z(view) + layoutParams.topMargin + layoutParams.bottomMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams layoutParams = (Q_2) view.getLayoutParams();
                return P_2.A(view) + layoutParams.leftMargin + layoutParams.rightMargin;
            }
        }
    }

    @Override // a0.f_2
    public final int e(View view) {
        switch (this.d) {
            case 0: {
                ViewGroup.MarginLayoutParams layoutParams = (Q_2) view.getLayoutParams();
                return view.getLeft() - ((Q_2) view.getLayoutParams()).b.left - layoutParams.leftMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams layoutParams = (Q_2) view.getLayoutParams();
                return view.getTop() - ((Q_2) view.getLayoutParams()).b.top - layoutParams.topMargin;
            }
        }
    }

    @Override // a0.f_2
    public final int f() {
        switch (this.d) {
            case 0:
                return ((P_2) this.b).n;
            default:
                return ((P_2) this.b).o;
        }
    }

    @Override // a0.f_2
    public final int g() {
        switch (this.d) {
            case 0:
                return ((P_2) this.b).n - ((P_2) this.b).F();
            default:
                return ((P_2) this.b).o - ((P_2) this.b).D();
        }
    }

    @Override // a0.f_2
    public final int h() {
        switch (this.d) {
            case 0:
                return ((P_2) this.b).F();
            default:
                return ((P_2) this.b).D();
        }
    }

    @Override // a0.f_2
    public final int i() {
        switch (this.d) {
            case 0:
                return ((P_2) this.b).l;
            default:
                return ((P_2) this.b).m;
        }
    }

    @Override // a0.f_2
    public final int j() {
        switch (this.d) {
            case 0:
                return ((P_2) this.b).m;
            default:
                return ((P_2) this.b).l;
        }
    }

    @Override // a0.f_2
    public final int k() {
        switch (this.d) {
            case 0:
                return ((P_2) this.b).E();
            default:
                return ((P_2) this.b).G();
        }
    }

    @Override // a0.f_2
    public final int l() {
        switch (this.d) {
            case 0:
                return (((P_2) this.b).n - ((P_2) this.b).E()) - ((P_2) this.b).F();
            default:
                return (((P_2) this.b).o - ((P_2) this.b).G()) - ((P_2) this.b).D();
        }
    }

    @Override // a0.f_2
    public final int n(View view) {
        switch (this.d) {
            case 0:
                ((P_2) this.b).K((Rect) this.c, view);
                return ((Rect) this.c).right;
            default:
                ((P_2) this.b).K((Rect) this.c, view);
                return ((Rect) this.c).bottom;
        }
    }

    @Override // a0.f_2
    public final int o(View view) {
        switch (this.d) {
            case 0:
                ((P_2) this.b).K((Rect) this.c, view);
                return ((Rect) this.c).left;
            default:
                ((P_2) this.b).K((Rect) this.c, view);
                return ((Rect) this.c).top;
        }
    }

    @Override // a0.f_2
    public final void p(int offset) {
        switch (this.d) {
            case 0:
                ((P_2) this.b).Q(offset);
                break;
            default:
                ((P_2) this.b).R(offset);
                break;
        }
    }
}
