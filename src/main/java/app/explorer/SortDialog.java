/*
 * Bottom sheet dialog with two layouts chosen by mode. Mode 0 shows the name, path, size and
 * modification date of the first selected file; any other mode shows the sort order picker.
 * onCreate sets up the window the same way in both modes, inflates the layout, looks up each
 * required child view and builds the matching binding. It then sets the content, attaches an
 * insets listener and runs initView before initData. The sort picker hands its radio group to
 * SortCheckListener, which dismisses this dialog and applies the chosen order.
 */
package app.explorer;

import androidx.core.view.ViewCompat;

import app.binding.CardBinding;
import app.audio.util.PlayerUiBinder;
import app.media.MediaFilesKt;
import app.util.AppUtils;
import app.model.FileItem;
import app.text.DateFormatter;
import app.viewutil.InsetsListener;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.garrofen.file.explorer.FileExplorerActivity;
import com.garrofen.file.explorer.R;

import kotlin.NoWhenBranchMatchedException;

public final class SortDialog extends Dialog implements View.OnClickListener {
    /**
     * Null until onCreate assigns it; getBinding throws if it is read before then.
     */
    public ViewBinding binding;

    /**
     * Source of the selected files for the detail view and of the current sort order for the
     * picker.
     */
    public final FileExplorerActivity activity;

    /**
     * This is fixed at construction. onCreate, initView and initData all branch on it, so each
     * binding cast must match it: mode 0 uses FileDetailBinding, any other mode uses CardBinding.
     */
    public final int mode;

    /**
     * Uses the fullScreenDialog theme; the sheet geometry itself is set later in onCreate.
     */
    public SortDialog(FileExplorerActivity activity, int mode) {
        super(activity, R.style.fullScreenDialog);
        this.mode = mode;
        this.activity = activity;
        Intrinsics.checkNotNullParameter(activity, "context");
    }

    private final void init() {
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreate has built the
     * binding.
     */
    public final ViewBinding getBinding() {
        ViewBinding viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Mode 0 reads selectedFiles.get(0), so at least one file must be selected. With an empty list
     * the get call throws, onCreate's catch logs it, and the detail fields keep their inflated
     * text.
     */
    public final void initData() {
        switch (mode){
            case 0:
                FileExplorerActivity activity = this.activity;
                ((FileDetailBinding) getBinding()).detailName.setText("名称：".concat(((FileItem) activity.selectedFiles.get(0)).name));
                ((FileDetailBinding) getBinding()).detailPath.setText("路径：".concat(((FileItem) activity.selectedFiles.get(0)).path));
                ((FileDetailBinding) getBinding()).detailSize.setText("大小：".concat(AppUtils.formatByteSize(((FileItem) activity.selectedFiles.get(0)).size)));
                ((FileDetailBinding) getBinding()).detailModifyTime.setText(DateFormatter.format("修改日期：", ((FileItem) activity.selectedFiles.get(0)).getModified()));
                break;
            // The sort picker needs no data here; its checked state comes from initView.
            default:
                Log.i(
                        "FileExplorerActivity", "initData"
                );
        }

    }

    /**
     * Mode 0 has nothing to prepare. Other modes check the radio button for the activity's current
     * sortOrder and then attach the listener.
     */
    public final void initView() {
        switch (mode){
            case 0:
                break;
            default:
                Log.i(
                        "FileExplorerActivity", "initView"
                );
                // The button is checked before the listener is attached. This keeps the initial
                // check from firing SortCheckListener, which would dismiss the dialog and re-sort
                // at once.
                FileExplorerActivity activity = this.activity;
                // A null sortOrder fails here with NullPointerException, which onCreate's catch
                // logs.
                switch (activity.sortOrder) {
                    case SORT_NAME_ASC:
                        ((CardBinding) getBinding()).radioGroup.check(R.id.sortByNameAsc);
                        break;
                    case SORT_NAME_DESC:
                        ((CardBinding) getBinding()).radioGroup.check(R.id.sortByNameDesc);
                        break;
                    case SORT_TIME_ASC:
                        ((CardBinding) getBinding()).radioGroup.check(R.id.sortByTimeAsc);
                        break;
                    case SORT_TIME_DESC:
                        ((CardBinding) getBinding()).radioGroup.check(R.id.sortByTimeDesc);
                        break;
                    case SORT_SIZE_ASC:
                        ((CardBinding) getBinding()).radioGroup.check(R.id.sortBySizeAsc);
                        break;
                    case SORT_SIZE_DESC:
                        ((CardBinding) getBinding()).radioGroup.check(R.id.sortBySizeDesc);
                        break;
                    default:
                        // Not reached while every SortOrder constant has a case above; a new
                        // constant without a case lands here.
                        throw new NoWhenBranchMatchedException();
                }

                ((CardBinding) getBinding()).radioGroup.setOnCheckedChangeListener(new SortCheckListener(this, activity));
                break;
        }

    }

    /**
     * The sort layout's cancel button closes the dialog. Mode 0 falls through to the default branch.
     */
    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:

            default:
                // Dismissal is the only action, whichever view was clicked.
                Intrinsics.checkNotNullParameter(v, "v");
                dismiss();
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        switch (mode){
            case 0: {
                // Each getWindow result below is null-checked before use; checkNotNull throws if
                // the window is absent.
                super.onCreate(bundle);
                Window window = getWindow();
                Intrinsics.checkNotNull(window);
                // The window may extend into a display cutout on the short edges.
                window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window = getWindow();
                Intrinsics.checkNotNull(window);
                PlayerUiBinder.setDecorFitsSystemWindows(window, false);
                window = getWindow();
                Intrinsics.checkNotNull(window);
                // Transparent bars and background, so only the card is visible.
                window.setStatusBarColor(Color.TRANSPARENT);
                window = getWindow();
                Intrinsics.checkNotNull(window);
                window.setNavigationBarColor(Color.TRANSPARENT);
                window = getWindow();
                Intrinsics.checkNotNull(window);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window = getWindow();
                Intrinsics.checkNotNull(window);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window = getWindow();
                Intrinsics.checkNotNull(window);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // A full-width sheet, sized to its content and pinned to the bottom.
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.BOTTOM;
                // Each lookup below moves missingId forward before searching, so the thrown
                // message names the first view that is absent.
                View inflate = getLayoutInflater().inflate(R.layout.file_detail, null, false);
                // id of the view that is checked next, reported if it is missing
                int missingId = R.id.detail_modify_time;
                TextView modifyTimeView = (TextView) MediaFilesKt.findChildView(inflate, R.id.detail_modify_time);
                if (modifyTimeView != null) {
                    missingId = R.id.detail_name;
                    TextView nameView = (TextView) MediaFilesKt.findChildView(inflate, R.id.detail_name);
                    if (nameView != null) {
                        missingId = R.id.detail_path;
                        TextView pathView = (TextView) MediaFilesKt.findChildView(inflate, R.id.detail_path);
                        if (pathView != null) {
                            missingId = R.id.detail_size;
                            TextView sizeView = (TextView) MediaFilesKt.findChildView(inflate, R.id.detail_size);
                            if (sizeView != null) {
                                // break leaves the switch and skips the throw; this binding keeps
                                // all four text views.
                                binding = new FileDetailBinding((CardView) inflate, modifyTimeView, nameView, pathView, sizeView);
                                break;
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. For example, if detail_path is absent,
                // missingId was set to it just before its lookup, so the message ends with that
                // resource's name.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }

        default: {
                // Same window setup as mode 0: transparent bars and background, cutout use, and a
                // full-width bottom sheet that wraps its content.
                super.onCreate(bundle);
                Window window = getWindow();
                Intrinsics.checkNotNull(window);
                window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window = getWindow();
                Intrinsics.checkNotNull(window);
                PlayerUiBinder.setDecorFitsSystemWindows(window, false);
                window = getWindow();
                Intrinsics.checkNotNull(window);
                window.setStatusBarColor(Color.TRANSPARENT);
                window = getWindow();
                Intrinsics.checkNotNull(window);
                window.setNavigationBarColor(Color.TRANSPARENT);
                window = getWindow();
                Intrinsics.checkNotNull(window);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window = getWindow();
                Intrinsics.checkNotNull(window);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window = getWindow();
                Intrinsics.checkNotNull(window);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.BOTTOM;
                // Lookups run in this order: the cancel button, the two time buttons, the two name
                // buttons, the group, then the two size buttons.
                View inflate = getLayoutInflater().inflate(R.layout.sort_check, null, false);
                // id of the view that is checked next, reported if it is missing
                int missingId = R.id.buttonCancel;
                // The cancel button gets this dialog as its click listener; each radio button is
                // only checked for presence. CardBinding keeps just the root and the group.
                LinearLayout linearLayout = (LinearLayout) MediaFilesKt.findChildView(inflate, R.id.buttonCancel);
                if (linearLayout != null) {
                    // The listener is set as soon as the cancel button is found, even though later
                    // lookups may still throw.
                    linearLayout.setOnClickListener(this);
                    missingId = R.id.sortByTimeAsc;
                    RadioButton radioButton = (RadioButton) MediaFilesKt.findChildView(inflate, R.id.sortByTimeAsc);
                    if (radioButton != null) {
                        missingId = R.id.sortByTimeDesc;
                        radioButton = (RadioButton) MediaFilesKt.findChildView(inflate, R.id.sortByTimeDesc);
                        if (radioButton != null) {
                            missingId = R.id.sortByNameAsc;
                            radioButton = (RadioButton) MediaFilesKt.findChildView(inflate, R.id.sortByNameAsc);
                            if (radioButton != null) {
                                missingId = R.id.sortByNameDesc;
                                radioButton = (RadioButton) MediaFilesKt.findChildView(inflate, R.id.sortByNameDesc);
                                if (radioButton != null) {
                                    missingId = R.id.sortCheckGroup;
                                    RadioGroup radioGroup = (RadioGroup) MediaFilesKt.findChildView(inflate, R.id.sortCheckGroup);
                                    if (radioGroup != null) {
                                        missingId = R.id.sortBySizeAsc;
                                        radioButton = (RadioButton) MediaFilesKt.findChildView(inflate, R.id.sortBySizeAsc);
                                        if (radioButton != null) {
                                            missingId = R.id.sortBySizeDesc;
                                            radioButton = (RadioButton) MediaFilesKt.findChildView(inflate, R.id.sortBySizeDesc);
                                            if (radioButton != null) {
                                                // Only the root and the radio group are kept; the
                                                // buttons are reached by id through the group's
                                                // check calls.
                                                binding = new CardBinding((CardView) inflate, radioGroup);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }

        }

        // Reached only after a branch has assigned binding, since each branch either breaks with a
        // binding or throws.
        setContentView(getBinding().getRoot());
        View root = getBinding().getRoot();
        InsetsListener insetsListener = new InsetsListener(this);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
        // A failure in initView or initData is logged under the Engine tag. The dialog still
        // shows, keeping whatever was set before the exception.
        try {
            initView();
            initData();
        } catch (Exception e) {
            Log.e("Engine", "Initializing failure", e);
        }

    }
}
