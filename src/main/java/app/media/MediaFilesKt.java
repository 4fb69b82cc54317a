package app.media;

import A4.e_2;

import B1.J;

import R4.f_2;

import S3.EmptyList;
import S3.k;
import S3.m_2;
import S3.o_2;
import S3.x_2;
import S3.y_2;
import S3.z_2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import f4.j_2;

import j5.A_2;
import j5.F_2;
import j5.K_2;
import j5.L_2;
import j5.O_2;
import j5.c_2;
import j5.w_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import k4.d_2;

import app.util.B_2;

import org.slf4j.Logger;

import p4.g_2;

import app.filelist.ApkMetaData;
import app.filelist.AudioMetaData;
import app.filelist.ExtraInfo;
import app.filelist.ImageMetaData;
import app.filelist.Playlist;
import app.filelist.VideoMetaData;
import app.filelist.MediaFileInfo;
import app.filelist.StorageSummary;

import u4.U_2;

import v4.h_2;

import v5.l;

import app.filemgr.media.ColumnIndices;
import app.filemgr.media.MediaFilters;
import app.filemgr.media.AppLog;
import app.filemgr.media.MediaLog;

import app.logging.LogConfig;

import app.util2.AppUtils;

public abstract class MediaFilesKt {
    /**
     * Builds one entry from the current cursor row. A column index below 0 means the column is
     * absent, and the value then comes from the file at the _data path. The given ColumnIndices
     * must therefore match this cursor's projection.
     */
    public static MediaFileInfo readFileInfo(Context context, int dataIndex, Cursor cursor, ColumnIndices columnIndices, int mediaType) {
        File file;
        String string = cursor.getString(dataIndex);
        int idIndex = columnIndices.id;
        long id = -1;
        if (idIndex >= 0) {
            id = cursor.getLong(idIndex);
        }
        String name;
        int displayNameIndex = columnIndices.displayName;
        if (displayNameIndex >= 0) {
            name = cursor.getString(displayNameIndex);
            if (name == null) {
                int titleIndex = columnIndices.title;
                if (titleIndex >= 0) {
                    name = cursor.getString(titleIndex);
                }
            }
            // The name falls back from display name to title to the last path segment. The File is
            // only created when some value must come from the filesystem.
            if (name == null) {
                file = new File(string);
                name = file.getName();
            } else {
                file = null;
            }
        } else {
            file = new File(string);
            name = file.getName();
        }
        // Example: a stored 1500 becomes 1500000 ms. Without the column, the file's own
        // modification time, already in milliseconds, is used.
        int dateIndex = columnIndices.dateModified;
        long lastModified;
        if (dateIndex >= 0) {
            // The column holds seconds.
            lastModified = cursor.getLong(dateIndex) * 1000;
        } else {
            if (file == null) {
                file = new File(string);
            }
            lastModified = file.lastModified();
        }
        int sizeIndex = columnIndices.size;
        long length = sizeIndex >= 0 ? cursor.getLong(sizeIndex) : (file == null ? new File(string) : file).length();
        int mediaTypeIndex = columnIndices.mediaType;
        // A media type column overrides the caller's mediaType. Store types 1, 2, 3 and 6 become
        // 65536, 131072, 262144 and 524288; any other value becomes 0.
        if (mediaTypeIndex >= 0) {
            int storeType = cursor.getInt(mediaTypeIndex);
            mediaType = 0;
            if (storeType != 1) {
                if (storeType == 2) {
                    mediaType = 131072;
                } else if (storeType == 3) {
                    mediaType = 262144;
                } else if (storeType == 6) {
                    mediaType = 524288;
                }
            } else {
                mediaType = 65536;
            }
        }
        // For 524288, the result of d_2.h on the full path replaces the type unless it is 0. A
        // type that is still 0 takes d_2.h as is, so 0 can remain.
        if (mediaType == 524288) {
            Logger logger = AppLog.logger;
            int detectedType = d_2.h(string);
            if (detectedType != 0) {
                mediaType = detectedType;
            }
        }
        if (mediaType == 0) {
            Logger logger2 = AppLog.logger;
            mediaType = d_2.h(string);
        }
        j_2.c(string);
        ExtraInfo extraInfo = readMetadata(context, cursor, mediaType, string, columnIndices);
        Logger logger3 = MediaFileInfo.LOGGER;
        j_2.c(name);
        // Only 131072 entries get a content URI. FileProvider.getUriForFile uses the package name
        // as authority, so a provider with that authority must cover the path, or the call throws
        // IllegalArgumentException.
        return new MediaFileInfo(name, string, lastModified, length, (String) null, extraInfo, mediaType == 131072 ? FileProvider.getUriForFile(context, context.getPackageName(), new File(string)) : null, id, 48);
    }

    /**
     * The same instance is returned when neither the type nor the given annotations carry any.
     */
    public static final w_2 withAnnotations(w_2 type, h_2 annotations) {
        return (type.l().isEmpty() && annotations.isEmpty()) ? type : type.J0().M0(c_2.r(type.z0(), annotations));
    }

    /**
     * For both bounds of a j5.q_2, or for a single A_2, each argument becomes new F_2(parameter),
     * one per parameter. This happens only when the constructor has parameters and a non-null p().
     * Any other kind throws J(0). c_2.h then combines the result with the unwrapped input.
     */
    public static final j5.Z_2 projectTypeParameters(w_2 type) {
        j_2.f(type, "<this>");
        j5.Z_2 result;
        j5.Z_2 unwrapped = type.J0();
        if (unwrapped instanceof j5.q_2) {
            A_2 lower = ((j5.q_2) unwrapped).b;
            if (!lower.G0().r().isEmpty() && lower.G0().p() != null) {
                Iterable<U_2> lowerParameters = lower.G0().r();
                j_2.e(lowerParameters, "getParameters(...)");
                ArrayList arrayList = new ArrayList(o_2.u0(lowerParameters));
                for (U_2 parameter : lowerParameters) {
                    arrayList.add(new F_2(parameter));
                }
                lower = c_2.q(lower, arrayList, null, 2);
            }
            A_2 upper = ((j5.q_2) unwrapped).c;
            if (!upper.G0().r().isEmpty() && upper.G0().p() != null) {
                Iterable<U_2> upperParameters = upper.G0().r();
                j_2.e(upperParameters, "getParameters(...)");
                ArrayList arrayList2 = new ArrayList(o_2.u0(upperParameters));
                for (U_2 parameter : upperParameters) {
                    arrayList2.add(new F_2(parameter));
                }
                upper = c_2.q(upper, arrayList2, null, 2);
            }
            result = c_2.e(lower, upper);
        } else if (unwrapped instanceof A_2) {
            A_2 simpleType = (A_2) unwrapped;
            result = simpleType;
            if (!simpleType.G0().r().isEmpty() && simpleType.G0().p() != null) {
                Iterable<U_2> parameters = simpleType.G0().r();
                j_2.e(parameters, "getParameters(...)");
                ArrayList arrayList3 = new ArrayList(o_2.u0(parameters));
                for (U_2 parameter : parameters) {
                    arrayList3.add(new F_2(parameter));
                }
                result = c_2.q(simpleType, arrayList3, null, 2);
            }
        } else {
            throw new J(0);
        }
        return c_2.h(result, unwrapped);
    }

    public static int readIntFromParsers(ArrayList arrayList, InputStream inputStream, v1.f_2 pool) throws IOException {
        int result = -1;
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            // mark and reset need stream support, so the wrapper is built with the same pool the
            // parsers receive.
            inputStream = new B1.z_2(inputStream, pool);
        }
        // The mark limit is 5242880 bytes (5 × 1024 × 1024). Each parser must read no further than
        // that, or the reset after it can fail and later parsers would start mid-stream.
        inputStream.mark(5242880);
        int size = arrayList.size();
        // Parsers are tried in list order, and the first value other than -1 wins. The result is
        // -1 for a null stream, an empty list, or when every parser gives -1.
        for (int i = 0; i < size; i++) {
            s1.d_2 parser = (s1.d_2) arrayList.get(i);
            try {
                int value = parser.b(inputStream, pool);
                if (value != -1) {
                    result = value;
                    break;
                }
            } finally {
                // Resetting in finally rewinds the stream even on break or an exception, so the
                // next parser starts from the marked position.
                inputStream.reset();
            }
        }
        return result;
    }

    public static ImageHeaderParser$ImageType getImageTypeFromBuffer(ArrayList arrayList, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser$ImageType.UNKNOWN;
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            s1.d_2 parser = (s1.d_2) arrayList.get(i);
            try {
                ImageHeaderParser$ImageType type = parser.a(byteBuffer);
                if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // The buffer is put back at position 0, not at its entry position, after every
                // parser, including the one whose type is returned. The cast to Buffer binds the
                // call to Buffer.position(int), which every runtime has.
                AtomicReference bufferRef = O1.b_2.a;
                ((Buffer) byteBuffer).position(0);
            }
        }
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    /**
     * The limit of 20 applies in the query, before the date, directory and prefix checks below, so
     * fewer than 20 entries can come back.
     */
    public static ArrayList getRecentFiles(Context context) {
        // Field 6 is Calendar.DAY_OF_YEAR. The lenient calendar carries a day below 1 back into
        // the previous year.
        Calendar instance = Calendar.getInstance();
        // Only files modified within the last 60 days are listed.
        instance.set(6, instance.get(6) - 60);
        Date time = instance.getTime();
        Bundle bundle = new Bundle();
        bundle.putInt("android:query-arg-limit", 20);
        // LIKE '%log%' drops every path containing "log" anywhere, such as in a folder name, not
        // only log files.
        bundle.putString("android:query-arg-sql-selection", "media_type IN (1, 2, 6, 3) AND _data NOT LIKE '%log%' ");
        bundle.putStringArray("android:query-arg-sort-columns", new String[]{"date_modified"});
        // Sort direction 1 is descending, so the newest date_modified comes first.
        bundle.putInt("android:query-arg-sort-direction", 1);
        Uri contentUri = MediaStore.Files.getContentUri("external");
        ContentResolver contentResolver = context.getContentResolver();
        // A query with a Bundle of query arguments needs API level 26 or later.
        Cursor query = contentResolver.query(contentUri, new String[]{"_data", "date_modified", "media_type"}, bundle, (CancellationSignal) null);
        ArrayList arrayList = new ArrayList();
        if (query == null) {
            return arrayList;
        }
        if (query.getCount() > 0 && query.moveToFirst()) {
            ColumnIndices columnIndices = new ColumnIndices();
            int dataIndex = -1;
            do {
                if (dataIndex == -1) {
                    dataIndex = query.getColumnIndex("_data");
                }
                if (columnIndices.mediaType == -1) {
                    columnIndices.mediaType = query.getColumnIndex("media_type");
                }
                if (dataIndex >= 0) {
                    String string = query.getString(dataIndex);
                    File file = new File(string);
                    long lastModified = file.lastModified();
                    // Date.compareTo gives 1 only when the cutoff is later, so files dated exactly
                    // at the cutoff are kept. The check uses the file's own time, not the
                    // date_modified column.
                    if (time.compareTo(new Date(lastModified)) != 1 && !file.isDirectory()) {
                        ArrayList typeFilters = MediaFilters.typeFilters;
                        j_2.c(string);
                        CharSequence[] messages = {"isIdentifiedFileType==path=".concat(string)};
                        int logLevel = LogConfig.level;
                        CharSequence[] messageCopy = Arrays.copyOf(messages, 1);
                        // Only paths for which l.x(path, entry, false) holds for some entry of
                        // MediaFilters.pathPrefixes are listed; the first such entry is enough.
                        Iterator it = MediaFilters.pathPrefixes.iterator();
                        Object match = null;
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (l.x(string, (String) next, false)) {
                                match = next;
                                break;
                            }
                        }
                        String str = (String) match;
                        if (str != null) {
                            // Only mediaType is resolved in this ColumnIndices. readMetadata
                            // therefore gets no width, height or duration columns here, and those
                            // fields stay null.
                            int storeType = query.getInt(columnIndices.mediaType);
                            int mediaType = 0;
                            if (storeType != 1) {
                                if (storeType == 2) {
                                    mediaType = 131072;
                                } else if (storeType == 3) {
                                    mediaType = 262144;
                                } else if (storeType == 6) {
                                    mediaType = 524288;
                                }
                            } else {
                                mediaType = 65536;
                            }
                            if (mediaType == 524288) {
                                Logger logger3 = AppLog.logger;
                                // Here d_2.h gets the file name, while readFileInfo passes the
                                // full path.
                                int detectedType = d_2.h(file.getName());
                                if (detectedType != 0) {
                                    mediaType = detectedType;
                                }
                            }
                            if (mediaType == 0) {
                                Logger logger4 = AppLog.logger;
                                mediaType = d_2.h(file.getName());
                            }
                            Logger logger5 = MediaFileInfo.LOGGER;
                            ExtraInfo extraInfo = readMetadata(context, query, mediaType, string, columnIndices);
                            String name = file.getName();
                            j_2.e(name, "getName(...)");
                            String path = file.getPath();
                            j_2.e(path, "getPath(...)");
                            // Size and modification time are read from the file, not from the
                            // cursor.
                            arrayList.add(new MediaFileInfo(name, path, file.lastModified(), file.length(), (String) null, extraInfo, (Uri) null, 0, 432));
                        }
                    }
                }
            } while (query.moveToNext());
        }
        query.close();
        return arrayList;
    }

    public static ImageHeaderParser$ImageType getImageTypeFromStream(ArrayList arrayList, InputStream inputStream, v1.f_2 pool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser$ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new B1.z_2(inputStream, pool);
        }
        // The same mark limit and reset rules apply as in readIntFromParsers. The first type other
        // than UNKNOWN is returned.
        inputStream.mark(5242880);
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            s1.d_2 parser = (s1.d_2) arrayList.get(i);
            try {
                ImageHeaderParser$ImageType type = parser.d(inputStream);
                if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    public static final w_2 findClassUpperBound(U_2 typeParameter) {
        Collection upperBounds = typeParameter.getUpperBounds();
        j_2.e(upperBounds, "getUpperBounds(...)");
        upperBounds.isEmpty();
        Collection upperBounds2 = typeParameter.getUpperBounds();
        j_2.e(upperBounds2, "getUpperBounds(...)");
        Iterator it = upperBounds2.iterator();
        while (true) {
            u4.f_2 classDescriptor = null;
            if (it.hasNext()) {
                Object next = it.next();
                u4.i_2 classifier = ((w_2) next).G0().p();
                if (classifier instanceof u4.f_2) {
                    classDescriptor = (u4.f_2) classifier;
                }
                // The first bound that is a class, not an interface or annotation, wins.
                if (classDescriptor != null && classDescriptor.j() != u4.g_2.INTERFACE
                        && classDescriptor.j() != u4.g_2.ANNOTATION_CLASS) {
                    return (w_2) next;
                }
            } else {
                // With no class bound, the first upper bound is returned.
                List upperBounds3 = typeParameter.getUpperBounds();
                j_2.e(upperBounds3, "getUpperBounds(...)");
                Object first = m_2.E0(upperBounds3);
                j_2.e(first, "first(...)");
                return (w_2) first;
            }
        }
    }

    /**
     * An index of -1 means not yet looked up. getColumnIndex also returns -1 for an absent column,
     * so absent columns are looked up again on every row. Found indices are kept, so one instance
     * must serve only one cursor.
     */
    public static void resolveColumnIndices(Cursor cursor, int mediaType, ColumnIndices columnIndices) {
        // Images and videos keep width and height in separate slots, so one instance can hold both
        // sets.
        if (mediaType == 65536) {
            if (columnIndices.imageWidth == -1) {
                columnIndices.imageWidth = cursor.getColumnIndex("width");
            }
            if (columnIndices.imageHeight == -1) {
                columnIndices.imageHeight = cursor.getColumnIndex("height");
            }
        } else if (mediaType == 131072) {
            if (columnIndices.audioDuration == -1) {
                columnIndices.audioDuration = cursor.getColumnIndex("duration");
            }
            if (columnIndices.album == -1) {
                columnIndices.album = cursor.getColumnIndex("album");
            }
            if (columnIndices.artist == -1) {
                columnIndices.artist = cursor.getColumnIndex("artist");
            }
            if (columnIndices.albumId == -1) {
                columnIndices.albumId = cursor.getColumnIndex("album_id");
            }
        } else if (mediaType == 262144) {
            if (columnIndices.videoWidth == -1) {
                columnIndices.videoWidth = cursor.getColumnIndex("width");
            }
            if (columnIndices.videoHeight == -1) {
                columnIndices.videoHeight = cursor.getColumnIndex("height");
            }
            if (columnIndices.videoDuration == -1) {
                columnIndices.videoDuration = cursor.getColumnIndex("duration");
            }
        } else {
            if (columnIndices.mediaType == -1) {
                columnIndices.mediaType = cursor.getColumnIndex("media_type");
            }
        }
        if (columnIndices.id == -1) {
            columnIndices.id = cursor.getColumnIndex("_id");
        }
        if (columnIndices.displayName == -1) {
            columnIndices.displayName = cursor.getColumnIndex("_display_name");
        }
        if (columnIndices.title == -1) {
            columnIndices.title = cursor.getColumnIndex("title");
        }
        if (columnIndices.dateModified == -1) {
            columnIndices.dateModified = cursor.getColumnIndex("date_modified");
        }
        if (columnIndices.size == -1) {
            columnIndices.size = cursor.getColumnIndex("_size");
        }
    }

    /**
     * Only fields for the given mediaType are read; the other metadata parts stay null. Any
     * Exception while reading leaves all of them null and logs a warning, and an ExtraInfo is
     * still returned.
     */
    public static ExtraInfo readMetadata(Context context, Cursor cursor, int mediaType, String sourceDir, ColumnIndices columnIndices) {
        ApkMetaData apkMetaData = null;
        AudioMetaData audioMetaData = null;
        VideoMetaData videoMetaData = null;
        ImageMetaData imageMetaData = null;
        try {
            if (mediaType == 65536) {
                int widthIndex = columnIndices.imageWidth;
                Integer width = widthIndex >= 0 ? Integer.valueOf(cursor.getInt(widthIndex)) : null;
                int heightIndex = columnIndices.imageHeight;
                Integer height = heightIndex >= 0 ? Integer.valueOf(cursor.getInt(heightIndex)) : null;
                imageMetaData = new ImageMetaData(width, height);
            } else if (mediaType == 131072) {
                int durationIndex = columnIndices.audioDuration;
                Long duration = durationIndex >= 0 ? Long.valueOf(cursor.getLong(durationIndex)) : null;
                int albumIndex = columnIndices.album;
                String album = albumIndex >= 0 ? cursor.getString(albumIndex) : null;
                int artistIndex = columnIndices.artist;
                String artist = artistIndex >= 0 ? cursor.getString(artistIndex) : null;
                int albumIdIndex = columnIndices.albumId;
                Long albumId = albumIdIndex >= 0 ? Long.valueOf(cursor.getLong(albumIdIndex)) : null;
                int extraIndex = columnIndices.audioExtra;
                Long extra = extraIndex >= 0 ? Long.valueOf(cursor.getLong(extraIndex)) : null;
                audioMetaData = new AudioMetaData(album, artist, duration, albumId, extra);
            } else if (mediaType == 262144) {
                int widthIndex = columnIndices.videoWidth;
                Integer width = widthIndex >= 0 ? Integer.valueOf(cursor.getInt(widthIndex)) : null;
                int heightIndex = columnIndices.videoHeight;
                Integer height = heightIndex >= 0 ? Integer.valueOf(cursor.getInt(heightIndex)) : null;
                int durationIndex = columnIndices.videoDuration;
                Long duration = durationIndex >= 0 ? Long.valueOf(cursor.getLong(durationIndex)) : null;
                videoMetaData = new VideoMetaData(duration, width, height);
            } else if (mediaType == 1048576) {
                Context applicationContext = context.getApplicationContext();
                j_2.e(applicationContext, "getApplicationContext(...)");
                PackageManager packageManager = applicationContext.getPackageManager();
                j_2.e(packageManager, "getPackageManager(...)");
                // Flag 1 is PackageManager.GET_ACTIVITIES. Setting sourceDir and publicSourceDir
                // points resource loading at the archive, which loadIcon needs for a package that
                // is not installed.
                PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(sourceDir, 1);
                if (packageArchiveInfo != null) {
                    ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                    applicationInfo.sourceDir = sourceDir;
                    applicationInfo.publicSourceDir = sourceDir;
                }
                Drawable drawable;
                if (packageArchiveInfo != null) {
                    PackageItemInfo iconInfo = packageArchiveInfo.applicationInfo;
                    j_2.c(iconInfo);
                    try {
                        drawable = iconInfo.loadIcon(packageManager);
                    } catch (OutOfMemoryError error) {
                        Log.e("jdoe", error.toString());
                        drawable = null;
                    }
                } else {
                    drawable = null;
                }
                Context applicationContext1 = context.getApplicationContext();
                j_2.e(applicationContext1, "getApplicationContext(...)");
                PackageManager packageManager1 = applicationContext1.getPackageManager();
                j_2.e(packageManager1, "getPackageManager(...)");
                // The archive is parsed a second time to get the package name.
                PackageInfo packageArchiveInfo1 = packageManager1.getPackageArchiveInfo(sourceDir, 1);
                if (packageArchiveInfo1 != null) {
                    ApplicationInfo applicationInfo = packageArchiveInfo1.applicationInfo;
                    applicationInfo.sourceDir = sourceDir;
                    applicationInfo.publicSourceDir = sourceDir;
                }
                String packageName;
                if (packageArchiveInfo1 != null) {
                    ApplicationInfo applicationInfo = packageArchiveInfo1.applicationInfo;
                    j_2.c(applicationInfo);
                    packageName = applicationInfo.packageName;
                } else {
                    packageName = null;
                }
                j_2.c(packageName);
                apkMetaData = new ApkMetaData(packageName, drawable);
            }
        } catch (Exception e) {
            MediaLog.logger.warn("Error while fetching metadata for " + mediaType, e);
        }
        return new ExtraInfo(mediaType, audioMetaData, videoMetaData, imageMetaData, apkMetaData, 32);
    }

    /**
     * The result does not depend on locale: only 'A' to 'Z' change, so "ÄB" becomes "Äb".
     */
    public static final String toLowerCaseAscii(String s) {
        j_2.f(s, "<this>");
        StringBuilder builder = new StringBuilder(s.length());
        int length = s.length();
        for (int i = 0; i < length; i++) {
            char charAt = s.charAt(i);
            // '[' follows 'Z', so only ASCII upper case letters change.
            if ('A' <= charAt && charAt < '[') {
                charAt = Character.toLowerCase(charAt);
            }
            builder.append(charAt);
        }
        String result = builder.toString();
        j_2.e(result, "toString(...)");
        return result;
    }

    /**
     * The name is followed by the parameter parts from o4.b_2.j, joined with no separator inside
     * parentheses, then by e_2.b of the return type.
     */
    public static final String methodDescriptor(Method method) {
        String name = method.getName();
        Class[] parameterTypes = method.getParameterTypes();
        j_2.e(parameterTypes, "getParameterTypes(...)");
        String parameters = S3.i_2.a0(parameterTypes, "", "(", ")", o4.b_2.j, 24);
        Class returnType = method.getReturnType();
        j_2.e(returnType, "getReturnType(...)");
        return name + parameters + e_2.b(returnType);
    }

    public static final F_2 toProjection(w_2 type) {
        j_2.f(type, "<this>");
        return new F_2(type);
    }

    /**
     * Only a first character from 'a' to 'z' is raised: "ab" becomes "Ab", while "éa" and "" stay
     * as they are.
     */
    public static final String capitalizeAscii(String s) {
        j_2.f(s, "<this>");
        if (s.length() == 0) {
            return s;
        }
        char first = s.charAt(0);
        // '{' follows 'z', so only ASCII lower case letters change.
        if ('a' <= first && first < '{') {
            int length = s.length();
            s = new StringBuilder(length).append(Character.toUpperCase(first)).append(s, 1, s.length()).toString();
            j_2.e(s, "toString(...)");
        }
        return s;
    }

    /**
     * The count from d_2.g must equal args.length. Otherwise an IllegalArgumentException is
     * thrown, e.g. "Callable expects 2 arguments, but 3 were provided."
     */
    public static void checkArgumentCount(g_2 caller, Object[] args) {
        j_2.f(args, "args");
        if (d_2.g(caller) != args.length) {
            throw new IllegalArgumentException(u4.c_2.c(new StringBuilder("Callable expects ").append(d_2.g(caller))
                    .append(" arguments, but "), args.length, " were provided."));
        }
    }

    /**
     * True when the type's constructor is the given one or, recursively, some argument type
     * contains it. Arguments are skipped when argument.c() holds or their parameter is in visited;
     * visited is only read here. An empty argument list gives false.
     */
    public static final boolean containsConstructor(w_2 type, K_2 constructor, Set visited) {
        if (j_2.a(type.G0(), constructor)) {
            return true;
        }
        u4.i_2 classifier = type.G0().p();
        u4.j_2 declaration;
        if (classifier instanceof u4.j_2) {
            declaration = (u4.j_2) classifier;
        } else {
            declaration = null;
        }
        List parameters;
        if (declaration != null) {
            parameters = declaration.t();
        } else {
            parameters = null;
        }
        k indexedArguments = m_2.f1(type.m0());
        if (!((Object) indexedArguments instanceof Collection) || !((Collection) (Object) indexedArguments).isEmpty()) {
            Iterator iterator = indexedArguments.iterator();
            boolean found;
            do {
                y_2 indexingIterator = (y_2) iterator;
                if (!indexingIterator.b.hasNext()) {
                    return false;
                }
                x_2 entry = (x_2) indexingIterator.next();
                int index = entry.a;
                O_2 argument = (O_2) entry.b;
                U_2 parameter;
                if (parameters != null) {
                    parameter = (U_2) m_2.H0(index, parameters);
                } else {
                    parameter = null;
                }
                if (parameter != null && visited != null && visited.contains(parameter) || argument.c()) {
                    found = false;
                } else {
                    w_2 argumentType = argument.b();
                    j_2.e(argumentType, "getType(...)");
                    found = containsConstructor(argumentType, constructor, visited);
                }
            } while (!found);
            return true;
        }
        return false;
    }

    /**
     * This depends on the declaration order of j5.a0_2: ordinals 0, 1 and 2 map to INV, IN and
     * OUT, and anything else throws J(0).
     */
    public static final m5.h_2 toVariance(j5.a0_2 variance) {
        int ordinal = variance.ordinal();
        if (ordinal == 0) {
            return m5.h_2.INV;
        }
        if (ordinal == 1) {
            return m5.h_2.IN;
        }
        if (ordinal == 2) {
            return m5.h_2.OUT;
        }
        throw new J(0);
    }

    public static z4.c_2 createKotlinClass(Class klass) {
        j_2.f(klass, "klass");
        M4.g_2 visitor = new M4.g_2();
        visitor.a = null;
        visitor.b = null;
        visitor.c = 0;
        visitor.d = null;
        visitor.e = null;
        visitor.f = null;
        visitor.g = null;
        visitor.h = null;
        O.c0_2 annotations = f4.x_2.c(klass.getDeclaredAnnotations());
        while (annotations.hasNext()) {
            Annotation annotation = (Annotation) annotations.next();
            j_2.c(annotation);
            Class annotationClass = com.bumptech.glide.c_2.H(com.bumptech.glide.c_2.C(annotation));
            S4.b_2 classId = e_2.a(annotationClass);
            S4.c_2 fqName = classId.a();
            M4.e_2 argumentVisitor;
            // The first two names set up argument visitors 0 and 1 for every match. A kind
            // annotation is only taken while M4.g_2.i is false and no kind is set yet, so the
            // first known one wins.
            if (fqName.equals(D4.y_2.a)) {
                argumentVisitor = new M4.e_2(visitor, 0);
            } else if (fqName.equals(D4.y_2.o)) {
                argumentVisitor = new M4.e_2(visitor, 1);
            } else if (!M4.g_2.i && visitor.g == null) {
                M4.a_2 kind = (M4.a_2) M4.g_2.j.get(classId);
                if (kind != null) {
                    visitor.g = kind;
                    argumentVisitor = new M4.e_2(visitor, 2);
                } else {
                    argumentVisitor = null;
                }
            } else {
                argumentVisitor = null;
            }
            if (argumentVisitor != null) {
                B_2.v(argumentVisitor, annotation, annotationClass);
            }
        }
        f_2 defaultVersion = f_2.g;
        M4.b_2 header;
        build: {
            // A header needs both a kind and version numbers. Bit 8 of visitor.c selects the
            // strict form of the version.
            if (visitor.g != null && visitor.a != null) {
                int[] versionNumbers = visitor.a;
                boolean strict = (visitor.c & 8) != 0;
                f_2 version = new f_2(versionNumbers, strict);
                // When version.b(defaultVersion) is false, d moves to f, d is cleared, and the
                // header is still built. When it is true, a CLASS, FILE_FACADE or
                // MULTIFILE_CLASS_PART kind without d gives null.
                if (!version.b(defaultVersion)) {
                    visitor.f = visitor.d;
                    visitor.d = null;
                } else {
                    M4.a_2 kind = visitor.g;
                    if ((kind == M4.a_2.CLASS || kind == M4.a_2.FILE_FACADE || kind == M4.a_2.MULTIFILE_CLASS_PART)
                            && visitor.d == null) {
                        header = null;
                        break build;
                    }
                }
                String[] strings = visitor.h;
                if (strings != null) {
                    R4.a_2.a(strings);
                }
                header = new M4.b_2(visitor.g, version, visitor.d, visitor.f, visitor.e, visitor.b, visitor.c);
            } else {
                header = null;
            }
        }
        if (header == null) {
            return null;
        }
        return new z4.c_2(klass, header);
    }

    public static View createMessageView(Context context, String message) {
        j_2.f(message, "message");
        // Inflating with a null parent leaves the root's layout attributes unused until the view
        // is added to a parent.
        View view = LayoutInflater.from(context).inflate(2131558474, null);
        TextView messageView = (TextView) view.findViewById(2131362003);
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY. message is parsed as markup, so '<' or '&' in
        // plain text is read as tags or entities.
        Spanned spanned = Html.fromHtml(message, 0);
        j_2.e(spanned, "fromHtml(...)");
        messageView.setText(new SpannableStringBuilder(spanned));
        return view;
    }

    public static View createTitleView(Context context, String title) {
        j_2.f(title, "title");
        View view = LayoutInflater.from(context).inflate(2131558475, null);
        ((TextView) view.findViewById(2131362004)).setText(title);
        return view;
    }

    /**
     * Maps each declared type parameter of from, by position, to a projection of the default type
     * of the parameter of to at the same position.
     */
    public static final L_2 createParameterSubstitution(u4.f_2 from, u4.f_2 to) {
        j_2.f(from, "from");
        j_2.f(to, "to");
        from.t().size();
        to.t().size();
        Iterable fromParameters = from.t();
        j_2.e(fromParameters, "getDeclaredTypeParameters(...)");
        ArrayList constructors = new ArrayList<>(o_2.u0(fromParameters));
        for (U_2 parameter : (Iterable<U_2>) fromParameters) {
            constructors.add(parameter.D());
        }
        Iterable toParameters = to.t();
        j_2.e(toParameters, "getDeclaredTypeParameters(...)");
        ArrayList projections = new ArrayList<>(o_2.u0(toParameters));
        for (U_2 parameter : (Iterable<U_2>) toParameters) {
            A_2 defaultType = parameter.k();
            j_2.e(defaultType, "getDefaultType(...)");
            projections.add(toProjection(defaultType));
        }
        Map map = z_2.T(m_2.g1(constructors, projections));
        return new L_2(map, false);
    }

    public static final F_2 createProjection(w_2 type, j5.a0_2 variance, U_2 typeParameter) {
        j_2.f(type, "type");
        // When the requested variance equals the parameter's declared one, INVARIANT is stored
        // instead. A null parameter keeps the variance as given.
        return new F_2(type, (typeParameter != null ? typeParameter.e0() : null) == variance ? j5.a0_2.INVARIANT : variance);
    }

    /**
     * Adds to result, in discovery order, the type parameters reachable from type. A parameter
     * whose constructor equals baseType's is not added; its upper bounds are walked instead.
     * Arguments are skipped when argument.c() holds, their parameter is in visited, their
     * classifier is already collected, or their constructor equals baseType's.
     */
    public static final void collectTypeParameters(w_2 type, A_2 baseType, LinkedHashSet result, Set visited) {
        u4.i_2 classifier = type.G0().p();
        if (classifier instanceof U_2) {
            if (!j_2.a(type.G0(), baseType.G0())) {
                result.add(classifier);
            } else {
                for (w_2 upperBound : (List<w_2>) ((U_2) classifier).getUpperBounds()) {
                    j_2.c(upperBound);
                    collectTypeParameters(upperBound, baseType, result, visited);
                }
            }
        } else {
            u4.i_2 declarationClassifier = type.G0().p();
            u4.j_2 declaration;
            if (declarationClassifier instanceof u4.j_2) {
                declaration = (u4.j_2) declarationClassifier;
            } else {
                declaration = null;
            }
            List parameters;
            if (declaration != null) {
                parameters = declaration.t();
            } else {
                parameters = null;
            }
            Iterator iterator = type.m0().iterator();
            int index = 0;
            while (iterator.hasNext()) {
                int nextIndex = index + 1;
                O_2 argument = (O_2) iterator.next();
                U_2 parameter;
                if (parameters != null) {
                    parameter = (U_2) m_2.H0(index, parameters);
                } else {
                    parameter = null;
                }
                if ((parameter == null || visited == null || !visited.contains(parameter)) && !argument.c()
                        && !m_2.A0(result, argument.b().G0().p())
                        && !j_2.a(argument.b().G0(), baseType.G0())) {
                    w_2 argumentType = argument.b();
                    j_2.e(argumentType, "getType(...)");
                    collectTypeParameters(argumentType, baseType, result, visited);
                }
                index = nextIndex;
            }
        }
    }

    /**
     * Returns the first annotation whose a() equals fqName, or null.
     */
    public static v4.b_2 findAnnotation(h_2 annotations, S4.c_2 fqName) {
        j_2.f(fqName, "fqName");
        Iterator iterator = annotations.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (j_2.a(((v4.b_2) next).a(), fqName)) {
                return (v4.b_2) next;
            }
        }
        return null;
    }

    /**
     * Only the children are searched, not view itself. The first child in index order holding a
     * match wins, and a non-ViewGroup gives null.
     */
    public static View findViewInChildren(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static ArrayList getPlaylists(Context context) {
        Cursor cursor = null;
        try {
            // Without permission to read playlists, the query throws SecurityException and an
            // empty list is returned. Rows are ordered by name.
            cursor = context.getContentResolver()
                    .query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[]{"_id", "name"}, null, null,
                    "name");
        } catch (SecurityException e) {
            // Without access an empty list is returned.
        }
        ArrayList list = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Column positions 0 and 1 follow the projection order _id, name.
                long id = cursor.getLong(0);
                String name = cursor.getString(1);
                j_2.f(name, "name");
                Playlist playlist = new Playlist();
                playlist.id = id;
                playlist.name = name;
                list.add(playlist);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    public static final r4.i_2 getBuiltIns(w_2 type) {
        j_2.f(type, "<this>");
        r4.i_2 builtIns = type.G0().n();
        j_2.e(builtIns, "getBuiltIns(...)");
        return builtIns;
    }

    public static boolean hasAnnotation(h_2 annotations, S4.c_2 fqName) {
        j_2.f(fqName, "fqName");
        return annotations.e(fqName) != null;
    }

    /**
     * True when some upper bound contains the parameter's own constructor and, if constructor is
     * given, that bound's constructor equals it. No bounds gives false.
     */
    public static final boolean hasRecursiveUpperBound(U_2 typeParameter, K_2 constructor, Set visited) {
        j_2.f(typeParameter, "typeParameter");
        List upperBounds = typeParameter.getUpperBounds();
        j_2.e(upperBounds, "getUpperBounds(...)");
        if (upperBounds.isEmpty()) {
            return false;
        }
        for (Object bound : upperBounds) {
            w_2 upperBound = (w_2) bound;
            j_2.c(upperBound);
            if (containsConstructor(upperBound, typeParameter.k().G0(), visited)
                    && (constructor == null || j_2.a(upperBound.G0(), constructor))) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasRecursiveUpperBoundDefault(U_2 typeParameter, K_2 constructor, int mask) {
        // Bit 2 of mask drops constructor, so any recursive bound matches. visited is always null
        // here.
        return hasRecursiveUpperBound(typeParameter, (mask & 2) != 0 ? null : constructor, null);
    }

    /**
     * index must lie within s, or charAt throws StringIndexOutOfBoundsException.
     */
    public static final boolean isAsciiUpperCaseAt(int index, String s) {
        char charAt = s.charAt(index);
        return 'A' <= charAt && charAt < '[';
    }

    /**
     * Rows without a _data column are skipped. The StorageSummary carries the row count and the
     * sum of sizes alongside the list. A null cursor gives a zero count and an empty list.
     */
    public static R3.h_2 listMediaCommon(Context context, Uri uri, String[] projection, String selection, EmptyList excludedValues, int mediaType, String sortOrder) {
        String finalSelection = selection;
        Integer missingCount = null;
        String[] selectionArgs;
        if (excludedValues != null) {
            Logger trimLogger = MediaLog.logger;
            String column = projection[0];
            // Trims the selection to see whether it is blank.
            int end = selection.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                // Characters up to code 32, the space, count as whitespace.
                boolean whitespace = j_2.h(selection.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (!whitespace) {
                        startFound = true;
                        continue;
                    }
                    start++;
                    continue;
                }
                if (!whitespace) {
                    break;
                }
                end--;
            }
            finalSelection = (!j_2.a(selection.subSequence(start, end + 1).toString(), "") ? selection.concat(" AND ") : "") + column + " NOT LIKE ?";
            Logger argsLogger = MediaLog.logger;
            String[] values = new String[0];
            int length = values.length;
            selectionArgs = new String[length];
            System.arraycopy(values, 0, selectionArgs, 0, values.length);
            int copied = values.length;
            if (copied < length) {
                excludedValues.get(copied - values.length);
                throw null;
            }
        } else {
            selectionArgs = null;
        }
        Cursor cursor = context.getContentResolver().query(uri, projection, finalSelection, selectionArgs, sortOrder);
        ArrayList list = new ArrayList<>();
        Logger infoLogger = MediaFileInfo.LOGGER;
        String typeName = AppUtils.getMediaTypeName(mediaType);
        String argsText = Arrays.toString(selectionArgs);
        j_2.e(argsText, "toString(...)");
        CharSequence[] messages = {"listMediaCommon===mediaType=" + typeName + "==selection=" + finalSelection
                + "=======selectionValues===" + argsText + " ===sortOrder==" + sortOrder};
        int logLevel = LogConfig.level;
        CharSequence[] messageCopy = Arrays.copyOf(messages, 1);
        CharSequence[] sizeMessage = Arrays.copyOf(new CharSequence[]{"listMediaCommon===mediaType=" + AppUtils.getMediaTypeName(mediaType)
                + "=======cursor ===size==" + (cursor != null ? Integer.valueOf(cursor.getCount()) : missingCount)}, 1);
        if (cursor == null) {
            return new R3.h_2(new StorageSummary(0, 0, null, null, null, null, 124), list);
        }
        int count = cursor.getCount();
        long totalSize = 0L;
        if (count > 0 && cursor.moveToFirst()) {
            ColumnIndices columnIndices = new ColumnIndices();
            int dataIndex = -1;
            do {
                if (dataIndex == -1) {
                    dataIndex = cursor.getColumnIndex("_data");
                }
                if (dataIndex >= 0) {
                    resolveColumnIndices(cursor, mediaType, columnIndices);
                    // When the first projected column is audio_id, its value, not _id, becomes the
                    // entry id. It is looked up on every row.
                    if (j_2.a(projection[0], "audio_id")) {
                        columnIndices.id = cursor.getColumnIndex("audio_id");
                    }
                    MediaFileInfo info = readFileInfo(context, dataIndex, cursor, columnIndices, mediaType);
                    list.add(info);
                    // totalSize is a long, so sizes summing beyond the int range are kept.
                    totalSize += info.size;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return new R3.h_2(new StorageSummary(list.size(), 0, totalSize, null, null, null, 120), list);
    }
}
