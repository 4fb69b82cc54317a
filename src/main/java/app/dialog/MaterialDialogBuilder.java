/*
 * Builds AlertDialogs in the Material style. The constructor resolves the dialog theme overlay,
 * reads the background insets and tint from the MaterialAlertDialog style, swaps the insets for
 * right-to-left layouts, and prepares a MaterialShapeDrawable with the theme's corner radius.
 * create() then draws that shape, inset by backgroundInsets, behind the built dialog's window and
 * installs a touch listener that uses the same insets. Button text goes through
 * setPositiveButtonText and setNegativeButtonText, which call the base builder's setters directly.
 * The two static helpers run inside the super() call and read the same theme attribute.
 */
package app.dialog;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.InsetDialogOnTouchListener;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewCompat;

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

public final class MaterialDialogBuilder extends AlertDialog.Builder {
  /**
   * Holds physical left, top, right and bottom, already swapped for RTL; create() passes this one
   * rectangle both to the InsetDrawable and to the touch listener.
   */
  public final Rect backgroundInsets;
  /**
   * Its elevation is set only in create(), from the window's decor view, because the dialog window
   * does not exist until then.
   */
  public final MaterialShapeDrawable background;

  /**
   * All styling is resolved once here and create() only applies it, so theme changes after
   * construction are not picked up.
   */
  public MaterialDialogBuilder(Context context) {
    // Both helpers read the same theme attribute, so the wrapped context and the theme id passed
    // up always agree on whether an overlay applies.
    super(resolveSafeOverlay(context), resolveOverlayThemeId(context));
    // getContext() returns the themed context handed to super, so every read below sees the
    // overlay rather than the caller's raw context.
    Context safeContext = getContext();
    Resources.Theme theme = safeContext.getTheme();
    // The same styleable array, default attribute and default style are used for both TypedArrays
    // and for the shape drawable, so all three resolve against one style.
    int[] attributeSet = R.styleable.MaterialAlertDialog;
    // The first array is recycled before the colour is read, so the colour needs its own fresh
    // array.
    TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(safeContext, null, attributeSet, R.attr.alertDialogStyle, 2132017485);
    // Each inset falls back to a dimension resource when the style leaves it unset; indices 2, 3,
    // 1 and 0 are left, top, right and bottom.
    int insetLeft =
        attributes.getDimensionPixelSize(
            R.styleable.MaterialAlertDialog_backgroundInsetStart, safeContext.getResources().getDimensionPixelSize(2131166548));
    int insetTop =
        attributes.getDimensionPixelSize(
            R.styleable.MaterialAlertDialog_backgroundInsetTop, safeContext.getResources().getDimensionPixelSize(2131166549));
    int insetRight =
        attributes.getDimensionPixelSize(
            R.styleable.MaterialAlertDialog_backgroundInsetEnd, safeContext.getResources().getDimensionPixelSize(2131166547));
    int insetBottom =
        attributes.getDimensionPixelSize(
            R.styleable.MaterialAlertDialog_backgroundInsetBottom, safeContext.getResources().getDimensionPixelSize(2131166546));
    attributes.recycle();
    // The start and end attributes are logical, but Rect and InsetDrawable take physical left and
    // right, so the direction decides the swap below.
    boolean rtl =
        safeContext.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    // Layout direction 1 is right-to-left, so the left and right insets swap. For example, left 24
    // and right 8 become left 8 and right 24.
    if (rtl) {
      int temp = insetLeft;
      insetLeft = insetRight;
      insetRight = temp;
    }
    // Rect takes left, top, right and bottom in the same order that create() later passes them to
    // InsetDrawable.
    this.backgroundInsets = new Rect(insetLeft, insetTop, insetRight, insetBottom);
    // colorSurface is used only when the style sets no backgroundTint; MaterialColors uses the
    // class name in the error it raises if the attribute does not resolve.
    int fallbackBackground =
        MaterialColors.getColor(
            safeContext,
            R.attr.colorSurface,
            MaterialDialogBuilder.class.getCanonicalName());
    // A TypedArray cannot be read after recycle(), so a second one is obtained for the background
    // colour.
    TypedArray colorAttributes = safeContext.obtainStyledAttributes(null, attributeSet, R.attr.alertDialogStyle, 2132017485);
    int backgroundColor = colorAttributes.getColor(R.styleable.MaterialAlertDialog_backgroundTint, fallbackBackground);
    colorAttributes.recycle();
    // Giving the drawable the same style means its shape appearance comes from the dialog style
    // before the corner override below.
    MaterialShapeDrawable shape = new MaterialShapeDrawable(safeContext, null, R.attr.alertDialogStyle, 2132017485);
    // Turns on the theme's elevation overlay, so the elevation set in create() can tint the fill
    // colour.
    shape.initializeElevationOverlay(safeContext);
    shape.setFillColor(ColorStateList.valueOf(backgroundColor));
    TypedValue radius = new TypedValue();
    // Passing true follows references to the final value; if the theme lacks the attribute, radius
    // keeps its default type and fails the check below.
    theme.resolveAttribute(android.R.attr.dialogCornerRadius, radius, true);
    // getDimension converts the value to pixels with the display density; for example, 28dp at
    // density 2.0 gives 56.0.
    float cornerSize =
        radius.getDimension(getContext().getResources().getDisplayMetrics());
    // Type 5 is a dimension value. Any other type, or a negative radius, leaves the shape's
    // default corners in place.
    if (radius.type == TypedValue.TYPE_DIMENSION && cornerSize >= 0.0f) {
      // The current appearance is copied into a builder so that only the corner sizes change and
      // the other shape settings from the style stay.
      ShapeAppearanceModel.Builder builder = shape.getShapeAppearanceModel().toBuilder();
      builder.setAllCornerSizes(cornerSize);
      shape.setShapeAppearanceModel(builder.build());
    }
    this.background = shape;
  }

  // Wraps the context with the dialog theme and, if one is set, the theme overlay.
  private static Context resolveSafeOverlay(Context context) {
    TypedValue value = MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
    int overlay = value == null ? 0 : value.data;
    // The overlay id must match the value from resolveOverlayThemeId, because the same id goes to
    // super as the dialog theme.
    Context wrapped = MaterialThemeOverlay.wrap(context, null, R.attr.alertDialogStyle, 2132017485);
    // An attribute that does not resolve gives 0, which is never a valid theme resource, so only
    // the wrapped context is returned.
    return overlay != 0 ? new ContextThemeWrapper(wrapped, overlay) : wrapped;
  }

  // Always throws a NullPointerException.
  @Override
  public AlertDialog.Builder setTitle(int i) {
    throw null;
  }

  // Always throws a NullPointerException.
  @Override
  public AlertDialog.Builder setNegativeButton(
      CharSequence text, DialogInterface.OnClickListener listener) {
    throw null;
  }

  /**
   * This delegates to the superclass setNegativeButton because this class overrides it to throw.
   */
  public void setNegativeButtonText(String text, DialogInterface.OnClickListener listener) {
    super.setNegativeButton(text, listener);
  }

  /**
   * This delegates to the superclass setPositiveButton because this class overrides it to throw.
   */
  public void setPositiveButtonText(String text, DialogInterface.OnClickListener listener) {
    super.setPositiveButton(text, listener);
  }

  // Always throws a NullPointerException.
  @Override
  public AlertDialog.Builder setPositiveButton(
      CharSequence text, DialogInterface.OnClickListener listener) {
    throw null;
  }

  @Override
  public AlertDialog create() {
    // A built Dialog already owns its window, so getWindow() and getDecorView() can be styled here
    // before show().
    AlertDialog dialog = super.create();
    Window window = dialog.getWindow();
    View decorView = window.getDecorView();
    MaterialShapeDrawable background = this.background;
    if (background != null) {
      // Matching the decor view's elevation lets the elevation overlay tint the surface as it
      // would for a raised dialog.
      background.setElevation(ViewCompat.getElevation(decorView));
    }
    // The background is inset by backgroundInsets, so the window draws its shape inside those margins.
    window.setBackgroundDrawable(
        new InsetDrawable(
            background, backgroundInsets.left, backgroundInsets.top, backgroundInsets.right, backgroundInsets.bottom));
    // The listener gets the same insets as the background, so a tap in the transparent margin
    // around the shape counts as outside the dialog.
    decorView.setOnTouchListener(new InsetDialogOnTouchListener(dialog, backgroundInsets));
    return dialog;
  }

  /**
   * Static because it runs inside the super() argument list, before the instance exists.
   */
  private static int resolveOverlayThemeId(Context context) {
    // This returns 0 when the attribute does not resolve, and the constructor then passes no
    // overlay theme.
    TypedValue value = MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
    return value == null ? 0 : value.data;
  }
}
