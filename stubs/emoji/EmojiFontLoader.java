// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader, a package-private library class
// that app.tasks.DispatchRunnable (kind 6, its createMetadata) cannot reach: lock, callback and context are its
// mLock, mCallback and mContext, fetchFonts its private retrieveFontInfo and release its private cleanUp.
package emoji;

import android.content.Context;

import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback;

public abstract class EmojiFontLoader {
    public final Object lock = new Object();
    public MetadataRepoLoaderCallback callback;
    public Context context;

    public abstract FontInfo fetchFonts();

    public abstract void release();
}
