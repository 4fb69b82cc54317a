package q2;

import C2.h_2;
import C2.l;

import O.M_2;
import O.X_2;

import j.g_2;

import java.util.WeakHashMap;

import k4.d_2;

import app.util.B_2;

import w2.k;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

public final class b_2 extends G1.a_2 {
  public final Rect d;
  public final h_2 c;

  public b_2(Context context) {
    // Both helpers read the same theme attribute, so the wrapped context and the theme id passed
    // up always agree on whether an overlay applies.
    super(resolveSafeOverlay(context), resolveOverlayThemeId(context));
    Context safeContext = ((j.d_2) b).a;
    Resources.Theme theme = safeContext.getTheme();
    int[] attributeSet = e2.a_2.k;
    // The first array is recycled before the colour is read, so the colour needs its own fresh
    // array.
    k.a(safeContext, null, 2130968625, 2132017485);
    k.b(safeContext, null, attributeSet, 2130968625, 2132017485, new int[0]);
    TypedArray attributes = safeContext.obtainStyledAttributes(null, attributeSet, 2130968625, 2132017485);
    // Each inset falls back to a dimension resource when the style leaves it unset; indices 2, 3,
    // 1 and 0 are left, top, right and bottom.
    int insetLeft =
        attributes.getDimensionPixelSize(
            2, safeContext.getResources().getDimensionPixelSize(2131166548));
    int insetTop =
        attributes.getDimensionPixelSize(
            3, safeContext.getResources().getDimensionPixelSize(2131166549));
    int insetRight =
        attributes.getDimensionPixelSize(
            1, safeContext.getResources().getDimensionPixelSize(2131166547));
    int insetBottom =
        attributes.getDimensionPixelSize(
            0, safeContext.getResources().getDimensionPixelSize(2131166546));
    attributes.recycle();
    boolean rtl =
        safeContext.getResources().getConfiguration().getLayoutDirection() == 1;
    // Layout direction 1 is right-to-left, so the left and right insets swap. For example, left 24
    // and right 8 become left 8 and right 24.
    if (rtl) {
      int temp = insetLeft;
      insetLeft = insetRight;
      insetRight = temp;
    }
    this.d = new Rect(insetLeft, insetTop, insetRight, insetBottom);
    int fallbackBackground =
        B_2.j(
            safeContext,
            2130968965,
            b_2.class.getCanonicalName());
    // A TypedArray cannot be read after recycle(), so a second one is obtained for the background
    // colour.
    TypedArray colorAttributes = safeContext.obtainStyledAttributes(null, attributeSet, 2130968625, 2132017485);
    int backgroundColor = colorAttributes.getColor(4, fallbackBackground);
    colorAttributes.recycle();
    h_2 shape = new h_2(safeContext, null, 2130968625, 2132017485);
    shape.j(safeContext);
    shape.m(ColorStateList.valueOf(backgroundColor));
    TypedValue radius = new TypedValue();
    theme.resolveAttribute(android.R.attr.dialogCornerRadius, radius, true);
    float cornerSize =
        radius.getDimension(((j.d_2) b).a.getResources().getDisplayMetrics());
    // Type 5 is a dimension value. Any other type, or a negative radius, leaves the shape's
    // default corners in place.
    if (radius.type == 5 && cornerSize >= 0.0f) {
      l builder = shape.a_5.a.e();
      builder.c(cornerSize);
      shape.setShapeAppearanceModel(builder.a());
    }
    this.c = shape;
  }

  // Wraps the context with the dialog theme and, if one is set, the theme overlay.
  private static Context resolveSafeOverlay(Context context) {
    TypedValue value = d_2.l(context, 2130969552);
    int overlay = value == null ? 0 : value.data;
    Context wrapped = J2.a_2.a(context, null, 2130968625, 2132017485);
    return overlay != 0 ? new n.d_2(wrapped, overlay) : wrapped;
  }

  // Always throws a NullPointerException.
  @Override
  public G1.a_2 h(int i) {
    throw null;
  }

  // Always throws a NullPointerException.
  @Override
  public G1.a_2 f(
      CharSequence text, DialogInterface.OnClickListener listener) {
    throw null;
  }

  /**
   * This delegates to the superclass f because this class overrides f to throw.
   */
  public void j(String text, DialogInterface.OnClickListener listener) {
    super.f(text, listener);
  }

  /**
   * This delegates to the superclass g because this class overrides g to throw.
   */
  public void k(String text, DialogInterface.OnClickListener listener) {
    super.g(text, listener);
  }

  // Always throws a NullPointerException.
  @Override
  public G1.a_2 g(
      CharSequence text, DialogInterface.OnClickListener listener) {
    throw null;
  }

  @Override
  public g_2 c() {
    g_2 dialog = super.c();
    Window window = dialog.getWindow();
    View decorView = window.getDecorView();
    h_2 background = this.c;
    if (background != null) {
      WeakHashMap viewTags = X_2.a;
      background.l(M_2.i(decorView));
    }
    // The background is inset by d, so the window draws its shape inside those margins.
    window.setBackgroundDrawable(
        new InsetDrawable(
            background, d.left, d.top, d.right, d.bottom));
    decorView.setOnTouchListener(new a_2(dialog, d));
    return dialog;
  }

  private static int resolveOverlayThemeId(Context context) {
    // This returns 0 when the attribute does not resolve, and the constructor then passes no
    // overlay theme.
    TypedValue value = d_2.l(context, 2130969552);
    return value == null ? 0 : value.data;
  }
}
