/*
 * Describes one media file in a list: its title, path, date, size, group header, optional
 * ExtraInfo and a cached content uri. MediaComparator groups on the header, and ExtraInfo's
 * mediaType decides what openFile launches. openFile checks that the path exists, then starts an
 * image, video or audio viewer with the uri from getContentUri or a document reader with the raw
 * path. An app entry opens the system app details page and an apk gets a view intent with the
 * package archive type; any other type gets a toast.
 */
package app.filelist;

import static app.common.AppUtils.MEDIA_TYPE_APK;
import static app.common.AppUtils.MEDIA_TYPE_APP;
import static app.common.AppUtils.MEDIA_TYPE_AUDIO;
import static app.common.AppUtils.MEDIA_TYPE_DOCUMENT;
import static app.common.AppUtils.MEDIA_TYPE_DOCUMENT_TXT;
import static app.common.AppUtils.MEDIA_TYPE_IMAGE;
import static app.common.AppUtils.MEDIA_TYPE_VIDEO;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ixbeto.alldocumentreader.activity.All_Document_Reader_Activity;
import com.welrilio.filemgr.R;
import com.welrilio.filemgr.aplayer.AudioPlayerDialogActivity;
import com.welrilio.filemgr.iviewer.ImageViewerDialogActivity;
import com.welrilio.filemgr.vplayer.SimpleVideoPlayerActivity;

import java.io.File;
import java.lang.ref.WeakReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import base.BaseActivity;
import app.filemgr.media.AppLogs;
import app.filemgr.media.AppUtils;

public final class MediaFileInfo {

    /**
     * Shared logger that ExtraInfo.toString also reads.
     */
    public static final Logger LOGGER;

    public final String title;

    public final String path;

    public final long date;

    public final long longSize;

    /**
     * Always false, because the constructor sets it and the field is final.
     */
    public final boolean _isDirectory;

    /**
     * Mutable and non-null, since the constructor rejects null and hashCode calls its hashCode
     * directly.
     */
    public String listHeader;

    /**
     * May be null, in which case openFile ends at its fallback toast and the comparator's duration
     * sort gives 0.
     */
    public ExtraInfo extraInfo;

    /**
     * Cache filled by getContentUri; stays null until the file has been seen to exist.
     */
    public Uri contentUri;
    /**
     * Set to -1 when the 0x100 default bit is set.
     */
    public final long id;

    static {
        Logger loggerCreateLogger = LoggerFactory.getLogger(MediaFileInfo.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loggerCreateLogger, "getLogger(...)");
        LOGGER = loggerCreateLogger;
        kotlin.collections.CollectionsKt.listOf(new Integer[]{65536, 65537, 65538, 65540, 131072, 262144, 524288, 524289, 524290, 524292, 524296,
                524304, 1048576, 2097152, 4194304});
    }

    /**
     * Each parameter covered by a set default bit takes its default instead of the argument: 0x20
     * gives header "", 0x40 extraInfo null, 0x80 uri null and 0x100 id -1. Bits below 0x20 are not
     * checked.
     */
    public MediaFileInfo(String title, String path, long date, long longSize, String listHeader, ExtraInfo extraInfo, Uri uri, long id, int defaults) {
        // set bits in defaults select the default value of the matching parameter
        if ((defaults & 0x20) != 0) {
            listHeader = "";
        }
        // Runs after the default substitution, so a null header passes only when bit 0x20 is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listHeader, "listHeader");
        ExtraInfo extraInfo1 = (defaults & 0x40) != 0 ? null : extraInfo;
        Uri contentUri1 = (defaults & 0x80) != 0 ? null : uri;
        long id1 = (defaults & 0x100) != 0 ? -1L : id;
        this.title = title;
        this.path = path;
        this.date = date;
        this.longSize = longSize;
        this._isDirectory = false;
        this.listHeader = listHeader;
        this.extraInfo = extraInfo1;
        this.contentUri = contentUri1;
        this.id = id1;
    }

    /** The Kotlin callers' form: a file with no header, extra info, uri or id. */
    public MediaFileInfo(String title, String path, long date, long longSize) {
        // 0x1E0 is 0x20 + 0x40 + 0x80 + 0x100, so all four defaults apply and the stored id is -1,
        // not the 0L passed.
        this(title, path, date, longSize, "", null, null, 0L, 0x1E0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaFileInfo)) {
            return false;
        }
        MediaFileInfo mediaFileInfo = (MediaFileInfo) obj;
        // All nine fields are compared, so two entries for the same path differ once one of them
        // has built its content uri or gained a header.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.title, mediaFileInfo.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.path, mediaFileInfo.path) && this.date == mediaFileInfo.date && this.longSize == mediaFileInfo.longSize && this._isDirectory == mediaFileInfo._isDirectory && kotlin.jvm.internal.Intrinsics.areEqual(this.listHeader, mediaFileInfo.listHeader) && kotlin.jvm.internal.Intrinsics.areEqual(this.extraInfo, mediaFileInfo.extraInfo) && kotlin.jvm.internal.Intrinsics.areEqual(this.contentUri, mediaFileInfo.contentUri) && this.id == mediaFileInfo.id;
    }

    @Override
    public final int hashCode() {
        // title, path and listHeader are hashed without null checks, so hashing needs all three to
        // be non-null.
        int iHashCode = this.title.hashCode() * 31;
        int iHashCode2 = (this.path.hashCode() + iHashCode) * 31;
        int iHashCode3 = (Long.hashCode(this.date) + iHashCode2) * 31;
        int iHashCode4 = (Long.hashCode(this.longSize) + iHashCode3) * 31;
        int iHashCode5 = (Boolean.hashCode(this._isDirectory) + iHashCode4) * 31;
        int iC = (this.listHeader.hashCode() + iHashCode5) * 31;
        ExtraInfo extraInfo = this.extraInfo;
        int iHashCode6 = (iC + (extraInfo == null ? 0 : extraInfo.hashCode())) * 31;
        Uri uri = this.contentUri;
        int iHashCode7 = (iHashCode6 + (uri != null ? uri.hashCode() : 0)) * 31;
        return Long.hashCode(this.id) + iHashCode7;
    }

    @Override
    public final String toString() {
        String str = this.title;
        String str2 = this.path;
        long j = this.date;
        long j2 = this.longSize;
        boolean z = this._isDirectory;
        String str3 = this.listHeader;
        ExtraInfo extraInfo = this.extraInfo;
        Uri uri = this.contentUri;
        long j3 = this.id;
        StringBuilder sbCloseBracket = new StringBuilder("MediaFileInfo(title=");
        sbCloseBracket.append(str);
        sbCloseBracket.append(", path=");
        sbCloseBracket.append(str2);
        sbCloseBracket.append(", date=");
        sbCloseBracket.append(j);
        sbCloseBracket.append(", longSize=");
        sbCloseBracket.append(j2);
        sbCloseBracket.append(", _isDirectory=");
        sbCloseBracket.append(z);
        sbCloseBracket.append(", listHeader=");
        sbCloseBracket.append(str3);
        sbCloseBracket.append(", extraInfo=");
        sbCloseBracket.append(extraInfo);
        sbCloseBracket.append(", contentUri=");
        sbCloseBracket.append(uri);
        sbCloseBracket.append(", id=");
        sbCloseBracket.append(j3);
        sbCloseBracket.append(")");
        return sbCloseBracket.toString();
    }

    public final Uri getContentUri(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // the content uri is created once, and only for an existing file
        if (this.contentUri == null && new File(this.path).exists()) {
            // The app's package name serves as the FileProvider authority, so a provider must be
            // declared under that name with a root covering this path, or getUriForFile throws
            // IllegalArgumentException.
            this.contentUri = FileProvider.getUriForFile(context, context.getPackageName(), new File(this.path));
        }
        // Returns null when the file is missing and nothing is cached; a cached uri is returned
        // even if the file was later deleted.
        return this.contentUri;
    }

    /**
     * The reference must hold a Context that is a BaseActivity, because the cast happens before
     * any type check; a cleared reference makes the call do nothing.
     */
    public final void openFile(WeakReference weakReference) {
        // A missing file only produces the error toast, before any media type is looked at.
        if (!new File(this.path).exists()) {
            Context context = (Context) weakReference.get();
            if (context != null) {
                String string = context.getResources().getString(R.string.error);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                AppUtils.showToast(context, string);
                return;
            }
            return;
        }
        Context context2 = (Context) weakReference.get();
        if (context2 != null) {
            BaseActivity baseActivity = (BaseActivity) context2;
            ExtraInfo extraInfo = this.extraInfo;
            // A null extraInfo gives a null type, which fails every branch and ends at the final
            // toast.
            Integer numValueOf = extraInfo != null ? Integer.valueOf(extraInfo.mediaType) : null;
            if (numValueOf != null && numValueOf.intValue() == MEDIA_TYPE_IMAGE) {
                Intent intent = new Intent(context2, ImageViewerDialogActivity.class);
                // The file was just found to exist, so getContentUri builds or reuses the cached
                // uri here.
                intent.setData(getContentUri(context2));
                context2.startActivity(intent);
                return;
            }
            if (numValueOf != null && numValueOf.intValue() == MEDIA_TYPE_VIDEO) {
                Intent intent2 = new Intent(context2, SimpleVideoPlayerActivity.class);
                intent2.setData(getContentUri(context2));
                context2.startActivity(intent2);
                return;
            }
            if (numValueOf != null && numValueOf.intValue() == MEDIA_TYPE_AUDIO) {
                Intent intent3 = new Intent(context2, AudioPlayerDialogActivity.class);
                intent3.setData(getContentUri(context2));
                context2.startActivity(intent3);
                return;
            }
            // document media types
            kotlin.ranges.IntProgression documentTypes = new kotlin.ranges.IntRange(MEDIA_TYPE_DOCUMENT, MEDIA_TYPE_DOCUMENT_TXT);
            if (numValueOf != null) {
                int intValue = numValueOf;
                // Inclusive range check from MEDIA_TYPE_DOCUMENT up to getLast(), which is
                // MEDIA_TYPE_DOCUMENT_TXT.
                if (MEDIA_TYPE_DOCUMENT <= intValue && intValue <= documentTypes.getLast()) {
                    Intent intent4 = new Intent(context2, All_Document_Reader_Activity.class);
                    // The document reader gets the file path rather than a uri.
                    intent4.putExtra("path", this.path);
                    intent4.putExtra("fromAppActivity", true);
                    intent4.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context2.startActivity(intent4);
                    return;
                }
            }
            // An app entry with no apk metadata in its ExtraInfo returns silently, with no toast.
            if (numValueOf != null && numValueOf.intValue() == MEDIA_TYPE_APP) {
                ExtraInfo extraInfo2 = this.extraInfo;
                if (extraInfo2 != null) {
                    ApkMetaData apkMetaData = extraInfo2.apkMetaData;
                    if (apkMetaData != null) {
                        String str = apkMetaData.packageName;
                        try {
                            Intent intent5 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // Opens the system settings page for the package named in apkMetaData.
                            // Only this branch catches ActivityNotFoundException, which it logs
                            // before showing a toast.
                            intent5.setData(Uri.parse("package:".concat(str)));
                            context2.startActivity(intent5);
                            return;
                        } catch (ActivityNotFoundException e) {
                            AppLogs.logger.warn("app not found to open", e);
                            AppUtils.showToast(context2, "操作失败");
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            // Any remaining type other than MEDIA_TYPE_APK, including a null type, stops here with
            // a toast.
            if (numValueOf == null || numValueOf.intValue() != MEDIA_TYPE_APK) {
                AppUtils.showToast(context2, "无法打开");
                return;
            }
            Intent intent6 = new Intent("android.intent.action.VIEW");
            intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent6.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The apk is passed as a FileProvider uri with the package archive mime type, and the
            // read permission flag lets the receiving app open it.
            intent6.setDataAndType(FileProvider.getUriForFile(baseActivity, baseActivity.getPackageName(), new File(this.path)), "application/vnd.android.package-archive");
            baseActivity.startActivity(intent6);
        }
    }
}
