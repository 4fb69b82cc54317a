/*
 * Holds the sibling audio uris that the loader posts, plus flags such as the large-file mark set
 * before playback starts.
 */
package app.audio;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public final class SiblingsViewModel extends ViewModel {
    public final MutableLiveData<List<Uri>> siblings = new MutableLiveData<>();
    public boolean isLargeFile;
    public boolean handled;
}
