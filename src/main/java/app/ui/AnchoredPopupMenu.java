/*
 * Bundles a row's root with either an arrow and a label or a cancel and paste button pair,
 * depending on which constructor builds it.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a small group of views, told apart by kind: 13 is a breadcrumb (root, arrow, label), 14
 * the paste bar (root, cancel button, paste button).
 */
public final class AnchoredPopupMenu {
  public final int kind;
  public final LinearLayout root;
  public final ImageView arrow;
  public final TextView label;
  /** Cancels the paste. */
  public final LinearLayout cancelButton;
  /** Pastes or finishes the move. */
  public final LinearLayout pasteButton;

  /**
   * Breadcrumb form: cancelButton and pasteButton stay null.
   */
  public AnchoredPopupMenu(int kind, LinearLayout root, ImageView arrow, TextView label) {
    this.kind = kind;
    this.root = root;
    this.arrow = arrow;
    this.label = label;
    this.cancelButton = null;
    this.pasteButton = null;
  }

  /**
   * Paste-bar form: arrow and label stay null, so callers must check kind or null before touching
   * either group.
   */
  public AnchoredPopupMenu(int kind, LinearLayout root, LinearLayout cancelButton, LinearLayout pasteButton) {
    this.kind = kind;
    this.root = root;
    this.arrow = null;
    this.label = null;
    this.cancelButton = cancelButton;
    this.pasteButton = pasteButton;
  }
}
