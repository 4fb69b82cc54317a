/*
 * Routes several unrelated callbacks through one Function1 whose kind picks the body to run. The
 * bodies cover starting playback once a queue list arrives, with a loading dialog while it is
 * null, and applying waveform samples to a player view or falling back to seek bars. Others hook
 * the audio list LiveData, build the recent-files list, start plain or shuffled playback, and show
 * an audio chooser dialog. target and extra carry the objects each body needs and are cast per
 * kind inside invoke, while obj is the value the caller delivers. Some bodies are called with null
 * first and a value later, and keep state between those calls on the activity or in a shared
 * BooleanRef.
 */
package app.audio;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.welrilio.filemgr.R;
import com.welrilio.filemgr.aplayer.AudioPlayerDialogActivity;
import com.welrilio.filemgr.aplayer.AudioPlayerService;
import com.welrilio.filemgr.pages.ui.files.FilesFragment;
import com.welrilio.filemgr.pages.ui.files.FilesViewModel;

import common.FileUtils;
import app.dialog.CancelAction;
import app.filelist.MediaAdapter;
import app.audio.util.PlayerUiBinder;
import kotlin.Pair;
import kotlin.Unit;
import app.binding.FragmentFilesBinding;
import app.filelist.SelectionCountUpdater;
import app.filelist.FileListAdapter;
import app.filelist.AudioListFragment;
import kotlin.jvm.functions.Function2;
import app.filelist.MediaPreloader;
import kotlin.jvm.functions.Function1;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import listdialog.EntryListAdapter;
import listing.PendingResultHandler;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import waveform.WaveformLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/* One callback class for several call sites; kind selects which body runs. */
public final class AudioActionHandler implements Function1 {
    /**
     * Chooses the branch in invoke; values 0 to 6 have their own bodies, and any other value takes
     * the entry-list dialog branch.
     */
    public final int kind;
    /**
     * The object the branch acts on; its type depends on kind, e.g. the player activity for kind
     * 0, a player view for kinds 1 and 2, a Context for kind 6.
     */
    public final Object target;
    /**
     * Second input whose type also depends on kind: a Uri for kinds 0, 5 and 6, playback info for
     * 1 and 2, a callback for 3, the files view model for 4 and a fragment otherwise.
     */
    public final Object extra;

    public AudioActionHandler(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Puts the uri into extra, where kinds 0, 5 and 6 read it back with a cast; only the argument
     * order differs from the other constructor.
     */
    public AudioActionHandler(Uri uri, Object target, int kind) {
        this.kind = kind;
        this.extra = uri;
        this.target = target;
    }

    /**
     * Casts obj and both fields to the types the kind expects and always returns Unit; a
     * mismatched pairing of kind and objects fails with ClassCastException at the cast.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        Object extra = this.extra;
        switch (this.kind) {
            case 0: {
                ArrayList list = (ArrayList) obj;
                AudioPlayerDialogActivity activity = (AudioPlayerDialogActivity) target;
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
                String string = activity.getString(R.string.audio_loading);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                AlertDialog dialog = app.util.AppUtils.createMessageDialog(activity, layoutInflater, string).create();
                // A null list means the queue is still loading: the dialog is shown and stored on
                // the activity, so the later call that carries the list can dismiss it.
                if (list == null) {
                    dialog.show();
                    activity.loadingDialog = dialog;
                } else {
                    // Clearing the field after dismissing keeps a second list delivery from
                    // touching the already dismissed dialog.
                    if (activity.loadingDialog != null) {
                        activity.loadingDialog.dismiss();
                        activity.loadingDialog = null;
                    }
                    Uri uri = (Uri) extra;
                    File file = FileUtils.resolveFile(activity, uri);
                    // files above 50 MB are flagged as large
                    if (file != null && file.length() > 50000000L) {
                        // The activity's view model must be set before the list arrives; if it is
                        // not, the Kotlin helper throws and the following throw null is never
                        // reached.
                        SiblingsViewModel viewModel = activity.viewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        viewModel.isLargeFile = true;
                    }
                    // Starts playback of uri with the loaded list as the queue; the null last
                    // argument means no extra service action, unlike kind 6.
                    AudioServiceLauncher.start(uri, list, activity, null);
                }
                return unit;
            }
            case 1: {
                int[] samples = (int[]) obj;
                ((AudioPlayerView) target).setLoading(false);
                // setLoading(false) runs before the check, so the loading state clears whether or
                // not samples arrived; null samples mean the fetch failed.
                if (samples != null) {
                    WaveformLoader.applySamples((AudioPlayerView) target, samples);
                } else {
                    ((AudioPlayerView) target).getLogger().warn("failed to fetch sample waves for audio");
                    // On failure, falls back to the plain seek bars set to the track; kind 2 is
                    // the same.
                    PlayerUiBinder.updateSeekBars((AudioPlayerView) target, (AudioPlaybackInfo) extra, true);
                }
                return unit;
            }
            case 2: {
                int[] samples = (int[]) obj;
                ((AudioPlayerView) target).setLoading(false);
                if (samples != null) {
                    WaveformLoader.applySamples((AudioPlayerView) target, samples);
                } else {
                    ((AudioPlayerView) target).getLogger().warn("failed to fetch sample waves for audio");
                    PlayerUiBinder.updateSeekBars((AudioPlayerView) target, (AudioPlaybackInfo) extra, true);
                }
                return unit;
            }
            case 3: {
                Pair pair = (Pair) obj;
                // A null pair and a pair whose second value is null both take the else branch,
                // which reports TRUE with no value to the callback.
                List list = pair != null ? (List) pair.getSecond() : null;
                Function2 callback = (Function2) extra;
                if (list != null) {
                    AudioListFragment fragment = (AudioListFragment) target;
                    LiveData data = fragment.getSharedViewModel().audio();
                    LifecycleOwner owner = fragment.getViewLifecycleOwner();
                    // The observer is bound to the fragment's view lifecycle, so LiveData stops
                    // delivering once the view is destroyed; each call adds a fresh observer.
                    PendingResultHandler handler = new PendingResultHandler(fragment, callback, pair, 0);
                    data.observe(owner, new FunctionObserver(1, handler));
                } else {
                    callback.invoke(Boolean.TRUE, null);
                }
                return unit;
            }
            case 4: {
                List list = (List) obj;
                FilesFragment fragment = (FilesFragment) target;
                FragmentFilesBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // The loading text is set first, so a null list leaves it on screen and nothing
                // else is built.
                String string = fragment.requireContext().getString(R.string.recent_loading);
                binding.recentStatusText.setText(string);
                if (list != null) {
                    // An empty list still builds the adapter but swaps the status text; a
                    // non-empty one hides it.
                    if (list.isEmpty()) {
                        FragmentFilesBinding emptyBinding = fragment.binding;
                        Intrinsics.checkNotNull(emptyBinding);
                        String emptyText = fragment.requireContext().getString(R.string.recent_empty);
                        emptyBinding.recentStatusText.setText(emptyText);
                    } else {
                        FragmentFilesBinding listBinding = fragment.binding;
                        Intrinsics.checkNotNull(listBinding);
                        listBinding.recentStatusText.setVisibility(View.GONE);
                    }
                    // Thumbnails load through the application context rather than the fragment,
                    // and thumbnailLoader must be assigned before the preloader and the adapter
                    // below read it.
                    Application application = ((FilesViewModel) extra).application;
                    fragment.thumbnailLoader = new MediaPreloader(application, R.drawable.explorer_ic_file);
                    ViewPreloadSizeProvider sizeProvider = new ViewPreloadSizeProvider();
                    RequestManager requestManager = Glide.with(application);
                    MediaPreloader thumbnailLoader = fragment.thumbnailLoader;
                    Intrinsics.checkNotNull(thumbnailLoader);
                    int maxPreload = fragment.maxPreload;
                    // maxPreload bounds how many items ahead Glide's RecyclerViewPreloader fetches
                    // while the list scrolls.
                    fragment.preloader = new RecyclerViewPreloader(requestManager, thumbnailLoader, sizeProvider, maxPreload);
                    fragment.layoutManager = new LinearLayoutManager(fragment.requireContext());
                    FragmentActivity activity = fragment.requireActivity();
                    MediaPreloader adapterLoader = fragment.thumbnailLoader;
                    Intrinsics.checkNotNull(adapterLoader);
                    // The adapter gets its own copy of the delivered list, so later changes to
                    // that list do not reach it.
                    ArrayList items = new ArrayList<>(list);
                    SelectionCountUpdater clickHandler = new SelectionCountUpdater(fragment, 1);
                    fragment.recentAdapter = new FileListAdapter(activity, adapterLoader, items, clickHandler);
                    // Every fragment.binding read must be non-null, or checkNotNull throws; the
                    // preloader is attached as a scroll listener before the layout manager and
                    // adapter are set.
                    FragmentFilesBinding scrollBinding = fragment.binding;
                    Intrinsics.checkNotNull(scrollBinding);
                    RecyclerViewPreloader preloader = fragment.preloader;
                    Intrinsics.checkNotNull(preloader);
                    scrollBinding.recentList.addOnScrollListener(preloader);
                    FragmentFilesBinding layoutBinding = fragment.binding;
                    Intrinsics.checkNotNull(layoutBinding);
                    LinearLayoutManager layoutManager = fragment.layoutManager;
                    layoutBinding.recentList.setLayoutManager(layoutManager);
                    FragmentFilesBinding adapterBinding = fragment.binding;
                    Intrinsics.checkNotNull(adapterBinding);
                    adapterBinding.recentList.setAdapter(fragment.recentAdapter);
                }
                return unit;
            }
            case 5: {
                List list = (List) obj;
                // List must be non-null; this plays with no action, using the adapter's activity.
                Intrinsics.checkNotNullParameter(list, "it");
                FragmentActivity activity = ((MediaAdapter) target).getActivity();
                AudioServiceLauncher.start((Uri) extra, list, activity, null);
                return unit;
            }
            case 6: {
                List list = (List) obj;
                // Same as kind 5, except that target is the Context itself and the service
                // receives the shuffle action.
                Intrinsics.checkNotNullParameter(list, "it");
                AudioServiceLauncher.start((Uri) extra, list, (Context) target, AudioPlayerService.ACTION_SHUFFLE);
                return unit;
            }
            default: {
                EntryListAdapter listAdapter = (EntryListAdapter) obj;
                Fragment fragment = (Fragment) extra;
                // A null adapter means the entries are not ready: the first such call shows the
                // loading toast and sets the shared flag, and later null calls show the
                // unavailable toast.
                if (listAdapter == null) {
                    // BooleanRef is shared by reference, so the flag set here is seen by whoever
                    // created this handler.
                    BooleanRef shownOnce = (BooleanRef) target;
                    if (shownOnce.element) {
                        FragmentActivity activity = fragment.requireActivity();
                        String string = fragment.getResources().getString(R.string.audio_list_unavailable);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        FileUtils.showToast(activity, string);
                    } else {
                        FragmentActivity activity = fragment.requireActivity();
                        String string = fragment.getResources().getString(R.string.audio_loading);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        FileUtils.showToast(activity, string);
                        shownOnce.element = true;
                    }
                } else {
                    Context context = fragment.requireActivity();
                    LayoutInflater inflater = fragment.getLayoutInflater();
                    // The dialog uses the message dialog theme and has a single close button whose
                    // listener is CancelAction kind 0.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MessageDialogTheme);
                    builder.setTitle(R.string.audio_chooser_title);
                    CancelAction listener = new CancelAction(0);
                    builder.setPositiveButton(context.getText(R.string.audio_close), listener);
                    // Inflated with a null root because the dialog builder, not a parent view,
                    // hosts the layout.
                    View view = inflater.inflate(R.layout.audio_entry_list_dialog, null);
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                    builder.setView(view);
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.audio_entry_list);
                    TextView emptyView = (TextView) view.findViewById(R.id.audio_entry_empty);
                    // An empty adapter shows the empty text in place of the list.
                    if (listAdapter.items.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setText(context.getResources().getString(R.string.audio_chooser_empty));
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setAdapter(listAdapter);
                    }
                    // A new dialog is built and shown on each call that carries an adapter;
                    // nothing here keeps a reference to it.
                    builder.create().show();
                }
                return unit;
            }
        }
    }
}
