/*
 * Runnable that opens a category list in MediaFileListActivity from the files home screen. run
 * first marks the second page active in SearchModeState. It then starts the activity for a result,
 * passing the page's fragment class, title and media type, and finally records analytics events
 * through MobclickAgent.
 */
package app.filelist;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.filemgr.media.AppUtils;
import app.filemgr.state.SearchModeState;
import com.umeng.analytics.MobclickAgent;
import com.welrilio.filemgr.modules.files.MediaFileListActivity;
import com.welrilio.filemgr.pages.ui.files.FilesFragment;
import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;

public final class OpenMediaListTask implements Runnable {

    public final FilesFragment fragment;

    /**
     * Only the class name of this fragment is sent, so the activity receives the name, not this
     * instance or any state set on it.
     */
    public final Fragment page;

    public final int titleRes;

    public final CategoryType featureType;

    public OpenMediaListTask(FilesFragment fragment, Fragment page, int titleRes, CategoryType featureType) {
        this.fragment = fragment;
        this.page = page;
        this.titleRes = titleRes;
        this.featureType = featureType;
    }

    @Override
    public final void run() {
        FilesFragment fragment = this.fragment;
        SearchModeState searchModeState = (SearchModeState) fragment.searchModeState.getValue();
        Logger log = AppUtils.LOG;
        log.warn("setSecondPageActive===true");
        // The flag is set before the activity is started, and it stays set even if a later step,
        // such as the featureType check, throws.
        searchModeState.secondPageActive.setValue(true);

        Fragment page = this.page;
        CategoryType featureType = this.featureType;
        Intrinsics.checkNotNullParameter(featureType, "featureType");
        log.info("MediaFileListActivity openActivity: " + featureType + " ");
        Intent intent = new Intent();
        intent.putExtra("key_fragment_clz", page.getClass().getName());
        intent.putExtra("key_fragment_title", this.titleRes);
        intent.putExtra("media_type_key", featureType.mediaType);
        intent.setClassName(fragment.requireContext(), MediaFileListActivity.class.getName());
        // Request code 1000 identifies this launch when the result comes back to the fragment.
        fragment.startActivityForResult(intent, 1000, null);

        Context context = fragment.requireContext();
        String featureName = featureType.name();
        Log.i("jdoe", "onEvent====key=home_model_click,value="+featureName);
        MobclickAgent.onEvent(context, "home_model_click", featureName);

        Context appContext = fragment.requireContext();
        Log.i("jdoe", "onEvent====key=test_jisuan");
        MobclickAgent.onEvent(appContext, "test_jisuan");

    }
}
