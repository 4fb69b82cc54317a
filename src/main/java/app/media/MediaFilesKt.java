/*
 * Static helpers that turn MediaStore cursor rows into MediaFileInfo records, plus Glide image
 * header parser loops, kotlin-reflect type and descriptor utilities, dialog view builders and
 * ASCII string helpers. For media listing, listMediaCommon runs a ContentResolver query and, row
 * by row, calls resolveColumnIndices to fill a ColumnIndices object shared by all rows of that
 * cursor. It then calls readFileInfo for name, path, date, size and type, and readFileInfo in turn
 * calls readMetadata for the type-specific fields. getRecentFiles runs its own Bundle-based query
 * and builds records from the file on disk, still through readMetadata. The type helpers recurse
 * over type arguments and upper bounds, with an optional visited set that they read but never add
 * to.
 */
package app.media;

import com.welrilio.filemgr.R;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

import kotlin.NoWhenBranchMatchedException;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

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

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;


import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt;
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;


import kotlin.reflect.jvm.internal.calls.Caller;
import kotlin.reflect.jvm.internal.calls.CallerKt;

import app.filelist.ApkMetaData;
import app.filelist.AudioMetaData;
import app.filelist.ExtraInfo;
import app.filelist.ImageMetaData;
import app.filelist.Playlist;
import app.filelist.VideoMetaData;
import app.filelist.MediaFileInfo;
import app.filelist.StorageSummary;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import kotlin.text.StringsKt;

import app.filemgr.media.ColumnIndices;
import app.filemgr.media.MediaFilters;
import app.filemgr.media.MediaLog;


import app.common.AppUtils;

/**
 * Only static members are declared, and being abstract keeps the class from being instantiated
 * directly. The methods keep no state of their own; what passes between them lives in the caller's
 * ColumnIndices.
 */
public abstract class MediaFilesKt {
    /**
     * Reads the row the cursor currently points at; moving the cursor is up to the caller. A
     * column whose index in columnIndices is negative is replaced by data from the file at path,
     * so indices must be resolved first, normally by resolveColumnIndices. The mediaType argument
     * is only a starting value and is overwritten whenever a media_type column index is present.
     */
    public static MediaFileInfo readFileInfo(Context context, int dataIndex, Cursor cursor, ColumnIndices columnIndices, int mediaType) {
        File file;
        String path = cursor.getString(dataIndex);
        int idIndex = columnIndices.id;
        // Without an _id column the record keeps -1 as its id.
        long id = -1;
        if (idIndex >= 0) {
            id = cursor.getLong(idIndex);
        }
        String name;
        int displayNameIndex = columnIndices.displayName;
        // Name order is _display_name, then title, then the last path segment. Example: a row with
        // a null display name, title "Song" and path "/music/a.mp3" gets "Song"; with both null it
        // gets "a.mp3".
        if (displayNameIndex >= 0) {
            name = cursor.getString(displayNameIndex);
            if (name == null) {
                int titleIndex = columnIndices.title;
                if (titleIndex >= 0) {
                    name = cursor.getString(titleIndex);
                }
            }
            if (name == null) {
                file = new File(path);
                name = file.getName();
            } else {
                // file stays null while no disk fallback is needed, so the date and size steps
                // create it only when their own column is missing. A File already made for the
                // name is reused.
                file = null;
            }
        } else {
            file = new File(path);
            name = file.getName();
        }
        int dateIndex = columnIndices.dateModified;
        long lastModified;
        if (dateIndex >= 0) {
            // The column holds seconds.
            lastModified = cursor.getLong(dateIndex) * 1000;
        } else {
            if (file == null) {
                file = new File(path);
            }
            lastModified = file.lastModified();
        }
        int sizeIndex = columnIndices.size;
        // Without a _size column the length comes from disk, and File.length returns 0 for a file
        // that does not exist, so a stale row gets size 0 rather than an error.
        long length = sizeIndex >= 0 ? cursor.getLong(sizeIndex) : (file == null ? new File(path) : file).length();
        int mediaTypeIndex = columnIndices.mediaType;
        if (mediaTypeIndex >= 0) {
            // The values 1, 2, 3 and 6 are the MediaStore.Files.FileColumns constants for image,
            // audio, video and document. Any other store value, such as 0 for none, leaves the
            // type at 0 for the path-based steps below.
            int storeType = cursor.getInt(mediaTypeIndex);
            // Resetting to 0 discards the caller's type, so whenever this column is present the
            // store's value decides, not the argument.
            mediaType = 0;
            if (storeType != 1) {
                if (storeType == 2) {
                    mediaType = AppUtils.MEDIA_TYPE_AUDIO;
                } else if (storeType == 3) {
                    mediaType = AppUtils.MEDIA_TYPE_VIDEO;
                } else if (storeType == 6) {
                    mediaType = AppUtils.MEDIA_TYPE_DOCUMENT;
                }
            } else {
                mediaType = AppUtils.MEDIA_TYPE_IMAGE;
            }
        }
        // For 524288, the result of getMediaTypeFromPath on the full path replaces the type unless
        // it is 0. A type that is still 0 takes getMediaTypeFromPath as is, so 0 can remain.
        if (mediaType == AppUtils.MEDIA_TYPE_DOCUMENT) {
            int detectedType = AppUtils.getMediaTypeFromPath(path);
            if (detectedType != 0) {
                mediaType = detectedType;
            }
        }
        if (mediaType == 0) {
            mediaType = AppUtils.getMediaTypeFromPath(path);
        }
        Intrinsics.checkNotNull(path);
        // readMetadata reads only indices that are 0 or above, so a type-specific index never
        // resolved for this type yields null fields, not an exception.
        ExtraInfo extraInfo = readMetadata(context, cursor, mediaType, path, columnIndices);
        Intrinsics.checkNotNull(name);
        // Only audio records get a content Uri, built with the package name as FileProvider
        // authority. getUriForFile throws IllegalArgumentException when the path is not under one
        // of that provider's configured roots, and the exception leaves this method.
        return new MediaFileInfo(name, path, lastModified, length, (String) null, extraInfo, mediaType == AppUtils.MEDIA_TYPE_AUDIO ? FileProvider.getUriForFile(context, context.getPackageName(), new File(path)) : null, id, 48);
    }

    /**
     * Returns the same instance only when both the current and the new annotation sets are empty.
     * Otherwise the unwrapped type gets its attributes with the annotations replaced, so passing
     * an empty set to an annotated type clears its annotations.
     */
    public static final KotlinType withAnnotations(KotlinType type, Annotations annotations) {
        return (type.getAnnotations().isEmpty() && annotations.isEmpty()) ? type : type.unwrap().replaceAttributes(TypeAttributesKt.replaceAnnotations(type.getAttributes(), annotations));
    }

    /**
     * For both bounds of a FlexibleType, or for a single SimpleType, each argument becomes new
     * StarProjectionImpl(parameter), one per parameter. This happens only when the constructor has
     * parameters and a non-null declaration descriptor. Any other kind throws
     * NoWhenBranchMatchedException. inheritEnhancement then combines the result with the unwrapped
     * input.
     */
    public static final UnwrappedType projectTypeParameters(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        UnwrappedType result;
        // unwrap gives the concrete FlexibleType or SimpleType so the branches can test the kind;
        // the wrapper's enhancement is carried over again at the end.
        UnwrappedType unwrapped = type.unwrap();
        if (unwrapped instanceof FlexibleType) {
            SimpleType lower = ((FlexibleType) unwrapped).getLowerBound();
            // A bound with no parameters, or whose constructor has no declaration descriptor, is
            // kept as it is and still goes into the rebuilt flexible type. Example: a bound Map<K,
            // V> becomes Map<*, *>.
            if (!lower.getConstructor().getParameters().isEmpty() && lower.getConstructor().getDeclarationDescriptor() != null) {
                Iterable<TypeParameterDescriptor> lowerParameters = lower.getConstructor().getParameters();
                Intrinsics.checkNotNullExpressionValue(lowerParameters, "getParameters(...)");
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(lowerParameters, 10));
                for (TypeParameterDescriptor parameter : lowerParameters) {
                    arrayList.add(new StarProjectionImpl(parameter));
                }
                lower = TypeSubstitutionKt.replace(lower, arrayList, lower.getAttributes());
            }
            SimpleType upper = ((FlexibleType) unwrapped).getUpperBound();
            if (!upper.getConstructor().getParameters().isEmpty() && upper.getConstructor().getDeclarationDescriptor() != null) {
                Iterable<TypeParameterDescriptor> upperParameters = upper.getConstructor().getParameters();
                Intrinsics.checkNotNullExpressionValue(upperParameters, "getParameters(...)");
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(upperParameters, 10));
                for (TypeParameterDescriptor parameter : upperParameters) {
                    arrayList2.add(new StarProjectionImpl(parameter));
                }
                upper = TypeSubstitutionKt.replace(upper, arrayList2, upper.getAttributes());
            }
            // flexibleType rebuilds the pair from the bounds, whether or not they were replaced.
            result = KotlinTypeFactory.flexibleType(lower, upper);
        } else if (unwrapped instanceof SimpleType) {
            SimpleType simpleType = (SimpleType) unwrapped;
            result = simpleType;
            if (!simpleType.getConstructor().getParameters().isEmpty() && simpleType.getConstructor().getDeclarationDescriptor() != null) {
                Iterable<TypeParameterDescriptor> parameters = simpleType.getConstructor().getParameters();
                Intrinsics.checkNotNullExpressionValue(parameters, "getParameters(...)");
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(parameters, 10));
                for (TypeParameterDescriptor parameter : parameters) {
                    arrayList3.add(new StarProjectionImpl(parameter));
                }
                result = TypeSubstitutionKt.replace(simpleType, arrayList3, simpleType.getAttributes());
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return TypeWithEnhancementKt.inheritEnhancement(result, unwrapped);
    }

    /**
     * Asks the parsers in list order for an orientation value and returns the first that is not
     * -1. It returns -1 for a null stream, an empty list, or when every parser answers -1. The
     * stream is rewound to the mark after each attempt, including the successful one. A stream
     * that already supports mark is rewound itself; otherwise the rewinding applies to the local
     * wrapper.
     */
    public static int readIntFromParsers(ArrayList arrayList, InputStream inputStream, ArrayPool pool) throws IOException {
        int result = -1;
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            // The wrapper takes its buffers from pool so that mark and reset work on any stream.
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        // Reset can return to this mark only while no more than 5242880 bytes have been read past
        // it, so each parser must reach its answer within that many bytes.
        inputStream.mark(5242880);
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) arrayList.get(i);
            try {
                int value = parser.getOrientation(inputStream, pool);
                if (value != -1) {
                    result = value;
                    break;
                }
            } finally {
                // The finally block also runs on break and when getOrientation throws. The
                // exception still leaves the loop and reaches the caller, so later parsers are not
                // tried.
                inputStream.reset();
            }
        }
        return result;
    }

    /**
     * Same first-answer-wins search as the stream version. It returns UNKNOWN when no parser
     * recognizes the bytes or when the buffer is null.
     */
    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(ArrayList arrayList, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) arrayList.get(i);
            // The finally block rewinds to position 0, not to the position the buffer had on
            // entry. A buffer passed in with its position advanced is therefore seen from its
            // start by every parser after the first, and is left at 0 on return.
            try {
                ImageHeaderParser.ImageType type = parser.getType(byteBuffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                ((Buffer) byteBuffer).position(0);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Lists recently changed media files under MediaFilters.pathPrefixes, newest first by the
     * store's date. Filtering has two stages: the query applies the type, name and count limits,
     * then each returned row is checked on disk for age, directory and prefix. A null cursor gives
     * an empty list.
     */
    public static ArrayList getRecentFiles(Context context) {
        // The lenient calendar carries a day below 1 back into the previous year.
        Calendar instance = Calendar.getInstance();
        // Only files modified within the last 60 days are listed.
        instance.set(Calendar.DAY_OF_YEAR, instance.get(Calendar.DAY_OF_YEAR) - 60);
        // Example: run on day 70 of a year, the cutoff is day 10 of that year at the current time
        // of day.
        Date time = instance.getTime();
        Bundle bundle = new Bundle();
        // The provider applies this limit before the disk checks below, so at most 20 rows are
        // examined and fewer than 20 records can come back.
        bundle.putInt("android:query-arg-limit", 20);
        // LIKE '%log%' matches the text anywhere in the path and, in SQLite, ignores ASCII case,
        // so "/Music/Catalog/a.mp3" is excluded as well.
        bundle.putString("android:query-arg-sql-selection", "media_type IN (1, 2, 6, 3) AND _data NOT LIKE '%log%' ");
        bundle.putStringArray("android:query-arg-sort-columns", new String[]{"date_modified"});
        // The newest date_modified comes first.
        bundle.putInt("android:query-arg-sort-direction", ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
        Uri contentUri = MediaStore.Files.getContentUri("external");
        ContentResolver contentResolver = context.getContentResolver();
        // This ContentResolver.query overload takes the limit, selection and sort order from the
        // Bundle.
        Cursor query = contentResolver.query(contentUri, new String[]{"_data", "date_modified", "media_type"}, bundle, (CancellationSignal) null);
        ArrayList arrayList = new ArrayList();
        if (query == null) {
            return arrayList;
        }
        if (query.getCount() > 0 && query.moveToFirst()) {
            // Only mediaType is resolved in this loop, so readMetadata below finds the other
            // indices in whatever state a new ColumnIndices starts with.
            ColumnIndices columnIndices = new ColumnIndices();
            int dataIndex = -1;
            do {
                // Column indices are looked up on the first row and reused for the rest.
                if (dataIndex == -1) {
                    dataIndex = query.getColumnIndex("_data");
                }
                if (columnIndices.mediaType == -1) {
                    columnIndices.mediaType = query.getColumnIndex("media_type");
                }
                if (dataIndex >= 0) {
                    String filePath = query.getString(dataIndex);
                    File file = new File(filePath);
                    long lastModified = file.lastModified();
                    // Date.compareTo returns 1 only when the cutoff is later than the file time,
                    // so files modified at or after the cutoff pass. A missing file has
                    // lastModified 0, the epoch, and is dropped. Example: with the cutoff on day
                    // 10 and the file changed on day 5, the result is 1 and the file is skipped.
                    if (time.compareTo(new Date(lastModified)) != 1 && !file.isDirectory()) {
                        Intrinsics.checkNotNull(filePath);
                        // Only paths that start with some entry of MediaFilters.pathPrefixes (case
                        // sensitive) are listed; the first such entry is enough.
                        Iterator it = MediaFilters.pathPrefixes.iterator();
                        Object match = null;
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (StringsKt.startsWith(filePath, (String) next, false)) {
                                match = next;
                                break;
                            }
                        }
                        String prefix = (String) match;
                        if (prefix != null) {
                            // Same store-type mapping as readFileInfo: 1 image, 2 audio, 3 video,
                            // 6 document, anything else 0.
                            int storeType = query.getInt(columnIndices.mediaType);
                            int mediaType = 0;
                            if (storeType != 1) {
                                if (storeType == 2) {
                                    mediaType = AppUtils.MEDIA_TYPE_AUDIO;
                                } else if (storeType == 3) {
                                    mediaType = AppUtils.MEDIA_TYPE_VIDEO;
                                } else if (storeType == 6) {
                                    mediaType = AppUtils.MEDIA_TYPE_DOCUMENT;
                                }
                            } else {
                                mediaType = AppUtils.MEDIA_TYPE_IMAGE;
                            }
                            if (mediaType == AppUtils.MEDIA_TYPE_DOCUMENT) {
                                // Here getMediaTypeFromPath gets the file name, while readFileInfo
                                // passes the full path.
                                int detectedType = AppUtils.getMediaTypeFromPath(file.getName());
                                if (detectedType != 0) {
                                    mediaType = detectedType;
                                }
                            }
                            if (mediaType == 0) {
                                mediaType = AppUtils.getMediaTypeFromPath(file.getName());
                            }
                            ExtraInfo extraInfo = readMetadata(context, query, mediaType, filePath, columnIndices);
                            String name = file.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                            String path = file.getPath();
                            Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                            // The date and length come from disk, not from the row. The record has
                            // no Uri and id 0.
                            arrayList.add(new MediaFileInfo(name, path, file.lastModified(), file.length(), (String) null, extraInfo, (Uri) null, 0, 432));
                        }
                    }
                }
            } while (query.moveToNext());
        }
        // The cursor is closed after the last row has been visited.
        query.close();
        return arrayList;
    }

    /**
     * Same search as readIntFromParsers but for the image type, with UNKNOWN meaning no answer.
     * Returning from inside the try still runs the finally block, so the stream is reset to the
     * mark before the type is returned.
     */
    public static ImageHeaderParser.ImageType getImageTypeFromStream(ArrayList arrayList, InputStream inputStream, ArrayPool pool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        inputStream.mark(5242880);
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) arrayList.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Prefers the first upper bound that is a real class, so for T : Comparable<T>, Number the
     * result is Number. If no bound qualifies, the first bound is returned, and
     * CollectionsKt.first throws NoSuchElementException on an empty list.
     */
    public static final KotlinType findClassUpperBound(TypeParameterDescriptor typeParameter) {
        Collection upperBounds = typeParameter.getUpperBounds();
        Intrinsics.checkNotNullExpressionValue(upperBounds, "getUpperBounds(...)");
        upperBounds.isEmpty();
        Collection upperBounds2 = typeParameter.getUpperBounds();
        Intrinsics.checkNotNullExpressionValue(upperBounds2, "getUpperBounds(...)");
        Iterator it = upperBounds2.iterator();
        // The loop has no normal exit. It returns either a qualifying bound or, once the iterator
        // is exhausted, the first bound.
        while (true) {
            ClassDescriptor classDescriptor = null;
            if (it.hasNext()) {
                Object next = it.next();
                ClassifierDescriptor classifier = ((KotlinType) next).getConstructor().getDeclarationDescriptor();
                if (classifier instanceof ClassDescriptor) {
                    classDescriptor = (ClassDescriptor) classifier;
                }
                // The first bound that is a class, not an interface or annotation, wins.
                if (classDescriptor != null && classDescriptor.getKind() != ClassKind.INTERFACE
                        && classDescriptor.getKind() != ClassKind.ANNOTATION_CLASS) {
                    return (KotlinType) next;
                }
            } else {
                List upperBounds3 = typeParameter.getUpperBounds();
                Intrinsics.checkNotNullExpressionValue(upperBounds3, "getUpperBounds(...)");
                Object first = CollectionsKt.first(upperBounds3);
                Intrinsics.checkNotNullExpressionValue(first, "first(...)");
                return (KotlinType) first;
            }
        }
    }

    /**
     * Fills indices lazily: a field is looked up only while it is -1. getColumnIndex returns -1
     * for a missing column, so absent columns are looked up again on every row, while found ones
     * are fixed after the first row. Image and video read the same width and height columns into
     * separate fields.
     */
    public static void resolveColumnIndices(Cursor cursor, int mediaType, ColumnIndices columnIndices) {
        if (mediaType == AppUtils.MEDIA_TYPE_IMAGE) {
            if (columnIndices.imageWidth == -1) {
                columnIndices.imageWidth = cursor.getColumnIndex("width");
            }
            if (columnIndices.imageHeight == -1) {
                columnIndices.imageHeight = cursor.getColumnIndex("height");
            }
        } else if (mediaType == AppUtils.MEDIA_TYPE_AUDIO) {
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
        } else if (mediaType == AppUtils.MEDIA_TYPE_VIDEO) {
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
            // For types other than image, audio and video, the media_type column is resolved here,
            // which lets readFileInfo replace the caller's type with the store's value on each
            // row. For image, audio and video this field is left as it was.
            if (columnIndices.mediaType == -1) {
                columnIndices.mediaType = cursor.getColumnIndex("media_type");
            }
        }
        // These common columns are resolved whatever the type.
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
     * Builds at most one metadata object, chosen by mediaType; any other type gives an ExtraInfo
     * with all four left null. Each object is assigned only at the end of its branch. An Exception
     * thrown while reading therefore leaves that slot null, is logged, and does not reach the
     * caller.
     */
    public static ExtraInfo readMetadata(Context context, Cursor cursor, int mediaType, String sourceDir, ColumnIndices columnIndices) {
        ApkMetaData apkMetaData = null;
        AudioMetaData audioMetaData = null;
        VideoMetaData videoMetaData = null;
        ImageMetaData imageMetaData = null;
        try {
            if (mediaType == AppUtils.MEDIA_TYPE_IMAGE) {
                int widthIndex = columnIndices.imageWidth;
                // A negative index means the column is absent and gives null rather than 0.
                Integer width = widthIndex >= 0 ? Integer.valueOf(cursor.getInt(widthIndex)) : null;
                int heightIndex = columnIndices.imageHeight;
                Integer height = heightIndex >= 0 ? Integer.valueOf(cursor.getInt(heightIndex)) : null;
                imageMetaData = new ImageMetaData(width, height);
            } else if (mediaType == AppUtils.MEDIA_TYPE_AUDIO) {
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
            } else if (mediaType == AppUtils.MEDIA_TYPE_VIDEO) {
                int widthIndex = columnIndices.videoWidth;
                Integer width = widthIndex >= 0 ? Integer.valueOf(cursor.getInt(widthIndex)) : null;
                int heightIndex = columnIndices.videoHeight;
                Integer height = heightIndex >= 0 ? Integer.valueOf(cursor.getInt(heightIndex)) : null;
                int durationIndex = columnIndices.videoDuration;
                Long duration = durationIndex >= 0 ? Long.valueOf(cursor.getLong(durationIndex)) : null;
                videoMetaData = new VideoMetaData(duration, width, height);
            } else if (mediaType == AppUtils.MEDIA_TYPE_APK) {
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                PackageManager packageManager = applicationContext.getPackageManager();
                Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
                // Setting sourceDir and publicSourceDir
                // points resource loading at the archive, which loadIcon needs for a package that
                // is not installed.
                PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(sourceDir, PackageManager.GET_ACTIVITIES);
                if (packageArchiveInfo != null) {
                    ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                    applicationInfo.sourceDir = sourceDir;
                    applicationInfo.publicSourceDir = sourceDir;
                }
                Drawable drawable;
                if (packageArchiveInfo != null) {
                    PackageItemInfo iconInfo = packageArchiveInfo.applicationInfo;
                    Intrinsics.checkNotNull(iconInfo);
                    // OutOfMemoryError is an Error, not an Exception, so the outer catch would not
                    // see it; here it is logged and the icon becomes null.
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
                Intrinsics.checkNotNullExpressionValue(applicationContext1, "getApplicationContext(...)");
                PackageManager packageManager1 = applicationContext1.getPackageManager();
                Intrinsics.checkNotNullExpressionValue(packageManager1, "getPackageManager(...)");
                // The archive is parsed again, and the package name is taken from this second
                // result.
                PackageInfo packageArchiveInfo1 = packageManager1.getPackageArchiveInfo(sourceDir, PackageManager.GET_ACTIVITIES);
                if (packageArchiveInfo1 != null) {
                    ApplicationInfo applicationInfo = packageArchiveInfo1.applicationInfo;
                    applicationInfo.sourceDir = sourceDir;
                    applicationInfo.publicSourceDir = sourceDir;
                }
                String packageName;
                if (packageArchiveInfo1 != null) {
                    ApplicationInfo applicationInfo = packageArchiveInfo1.applicationInfo;
                    Intrinsics.checkNotNull(applicationInfo);
                    packageName = applicationInfo.packageName;
                } else {
                    packageName = null;
                }
                // A null package name throws NullPointerException here, which the outer catch
                // logs. apkMetaData then stays null and the icon already loaded is dropped.
                Intrinsics.checkNotNull(packageName);
                apkMetaData = new ApkMetaData(packageName, drawable);
            }
        } catch (Exception e) {
            // The message carries only the numeric type, not the path.
            MediaLog.logger.warn("Error while fetching metadata for " + mediaType, e);
        }
        return new ExtraInfo(mediaType, audioMetaData, videoMetaData, imageMetaData, apkMetaData, 32);
    }

    /**
     * No Locale is involved, so the result does not depend on device settings. Example: "ÄBC"
     * becomes "Äbc", since only A to Z are lowered.
     */
    public static final String toLowerCaseAscii(String s) {
        Intrinsics.checkNotNullParameter(s, "<this>");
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
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    /**
     * The name is followed by the parameter descriptors from getDesc, joined with no separator
     * inside parentheses, then by getDesc of the return type.
     */
    public static final String methodDescriptor(Method method) {
        String name = method.getName();
        Class[] parameterTypes = method.getParameterTypes();
        Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
        // A limit of -1 means no truncation, so the "..." marker is never added.
        String parameters = ArraysKt.joinToString(parameterTypes, "", "(", ")", -1, "...", (Function1<Class, CharSequence>) ReflectClassUtilKt::getDesc);
        Class returnType = method.getReturnType();
        Intrinsics.checkNotNullExpressionValue(returnType, "getReturnType(...)");
        return name + parameters + ReflectClassUtilKt.getDesc(returnType);
    }

    public static final TypeProjectionImpl toProjection(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        // createParameterSubstitution uses this to wrap the default type of each target parameter.
        return new TypeProjectionImpl(type);
    }

    /**
     * Example: "abc" becomes "Abc", while "été" and "1st" are returned unchanged; an empty string
     * is returned as it is.
     */
    public static final String capitalizeAscii(String s) {
        Intrinsics.checkNotNullParameter(s, "<this>");
        if (s.length() == 0) {
            return s;
        }
        char first = s.charAt(0);
        // '{' follows 'z', so only ASCII lower case letters change.
        if ('a' <= first && first < '{') {
            int length = s.length();
            // The new string is the upper-cased first char followed by the original's characters
            // from index 1 to the end.
            s = new StringBuilder(length).append(Character.toUpperCase(first)).append(s, 1, s.length()).toString();
            Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        }
        return s;
    }

    /**
     * The count from getArity must equal args.length. Otherwise an IllegalArgumentException is
     * thrown, e.g. "Callable expects 2 arguments, but 3 were provided."
     */
    public static void checkArgumentCount(Caller caller, Object[] args) {
        Intrinsics.checkNotNullParameter(args, "args");
        if (CallerKt.getArity(caller) != args.length) {
            throw new IllegalArgumentException(new StringBuilder("Callable expects ").append(CallerKt.getArity(caller))
                    .append(" arguments, but ").append(args.length).append(" were provided.").toString());
        }
    }

    /**
     * True when the type's constructor is the given one or, recursively, some argument type
     * contains it. Arguments are skipped when they are star projections or their parameter is in
     * visited; visited is only read here. An empty argument list gives false.
     */
    public static final boolean containsConstructor(KotlinType type, TypeConstructor constructor, Set visited) {
        if (Intrinsics.areEqual(type.getConstructor(), constructor)) {
            return true;
        }
        ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
        ClassifierDescriptorWithTypeParameters declaration;
        if (classifier instanceof ClassifierDescriptorWithTypeParameters) {
            declaration = (ClassifierDescriptorWithTypeParameters) classifier;
        } else {
            declaration = null;
        }
        List parameters;
        if (declaration != null) {
            parameters = declaration.getDeclaredTypeParameters();
        } else {
            parameters = null;
        }
        Iterable indexedArguments = CollectionsKt.withIndex(type.getArguments());
        // withIndex returns a plain Iterable, not a Collection, so this test lets the loop run; an
        // empty argument list then returns false at the first hasNext check.
        if (!((Object) indexedArguments instanceof Collection) || !((Collection) (Object) indexedArguments).isEmpty()) {
            Iterator iterator = indexedArguments.iterator();
            boolean found;
            do {
                Iterator indexingIterator = iterator;
                if (!indexingIterator.hasNext()) {
                    return false;
                }
                IndexedValue entry = (IndexedValue) indexingIterator.next();
                int index = entry.getIndex();
                TypeProjection argument = (TypeProjection) entry.getValue();
                TypeParameterDescriptor parameter;
                if (parameters != null) {
                    // getOrNull gives null when the type has more arguments than the declaration
                    // has parameters, and such an argument is then checked without consulting
                    // visited.
                    parameter = (TypeParameterDescriptor) CollectionsKt.getOrNull(parameters, index);
                } else {
                    parameter = null;
                }
                if (parameter != null && visited != null && visited.contains(parameter) || argument.isStarProjection()) {
                    found = false;
                } else {
                    KotlinType argumentType = argument.getType();
                    Intrinsics.checkNotNullExpressionValue(argumentType, "getType(...)");
                    // Recursion goes down one argument level at a time, and the loop stops at the
                    // first argument whose subtree contains the constructor.
                    found = containsConstructor(argumentType, constructor, visited);
                }
            } while (!found);
            return true;
        }
        return false;
    }

    /**
     * This depends on the declaration order of Variance: ordinals 0, 1 and 2 map to INV, IN and
     * OUT, and anything else throws NoWhenBranchMatchedException.
     */
    public static final TypeVariance toVariance(Variance variance) {
        int ordinal = variance.ordinal();
        if (ordinal == 0) {
            return TypeVariance.INV;
        }
        if (ordinal == 1) {
            return TypeVariance.IN;
        }
        if (ordinal == 2) {
            return TypeVariance.OUT;
        }
        throw new NoWhenBranchMatchedException();
    }

    public static ReflectKotlinClass createKotlinClass(Class klass) {
        Intrinsics.checkNotNullParameter(klass, "klass");
        // The shrunk copy read the class's annotations into ReadKotlinClassHeaderAnnotationVisitor's
        // fields and built the header itself; those fields and ReflectKotlinClass's constructor are
        // private to kotlin-reflect, so its own factory does the same: null when the class has no
        // Kotlin header.
        return ReflectKotlinClass.Factory.create(klass);
    }

    public static View createMessageView(Context context, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Inflating with a null root means the layout's own root layout parameters are not applied
        // until the view is added to a parent, such as a dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message_view, null);
        TextView messageView = (TextView) view.findViewById(R.id.dialog_message_text);
        // message is parsed as markup, so '<' or '&' in plain text is read as tags or entities.
        Spanned spanned = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(...)");
        // SpannableStringBuilder copies the text together with its spans, for example bold from a
        // <b> tag.
        messageView.setText(new SpannableStringBuilder(spanned));
        return view;
    }

    public static View createTitleView(Context context, String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        // The title is set as plain text, unlike createMessageView, so markup characters show
        // literally.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_title_view, null);
        ((TextView) view.findViewById(R.id.dialog_title_text)).setText(title);
        return view;
    }

    /**
     * Maps the type constructors of from's parameters to the default types of to's parameters,
     * paired by position. zip stops at the shorter list, so with from<A, B> and to<X> only A maps
     * to X and B is left unsubstituted.
     */
    public static final TypeConstructorSubstitution createParameterSubstitution(ClassDescriptor from, ClassDescriptor to) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        from.getDeclaredTypeParameters().size();
        to.getDeclaredTypeParameters().size();
        Iterable fromParameters = from.getDeclaredTypeParameters();
        Intrinsics.checkNotNullExpressionValue(fromParameters, "getDeclaredTypeParameters(...)");
        ArrayList constructors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fromParameters, 10));
        for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) fromParameters) {
            constructors.add(parameter.getTypeConstructor());
        }
        Iterable toParameters = to.getDeclaredTypeParameters();
        Intrinsics.checkNotNullExpressionValue(toParameters, "getDeclaredTypeParameters(...)");
        ArrayList projections = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(toParameters, 10));
        for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) toParameters) {
            SimpleType defaultType = parameter.getDefaultType();
            Intrinsics.checkNotNullExpressionValue(defaultType, "getDefaultType(...)");
            projections.add(toProjection(defaultType));
        }
        Map map = MapsKt.toMap(CollectionsKt.zip(constructors, projections));
        return TypeConstructorSubstitution.Companion.createByConstructorsMap(map, false);
    }

    public static final TypeProjectionImpl createProjection(KotlinType type, Variance variance, TypeParameterDescriptor typeParameter) {
        Intrinsics.checkNotNullParameter(type, "type");
        // When the parameter already declares the requested variance, the projection is made
        // invariant so the variance is not stated twice. Example: for a parameter declared out T,
        // OUT gives an invariant projection and IN stays IN. With no parameter, the requested
        // variance is used unless it is null too.
        return new TypeProjectionImpl((typeParameter != null ? typeParameter.getVariance() : null) == variance ? Variance.INVARIANT : variance, type);
    }

    /**
     * Adds to result, in discovery order, the type parameters reachable from type. A parameter
     * whose constructor equals baseType's is not added; its upper bounds are walked instead.
     * Arguments are skipped when they are star projections, their parameter is in visited, their
     * classifier is already collected, or their constructor equals baseType's.
     */
    public static final void collectTypeParameters(KotlinType type, SimpleType baseType, LinkedHashSet result, Set visited) {
        ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
        if (classifier instanceof TypeParameterDescriptor) {
            // A type parameter other than baseType's is added and not explored further. baseType's
            // own parameter is not added; its bounds are searched instead.
            if (!Intrinsics.areEqual(type.getConstructor(), baseType.getConstructor())) {
                result.add(classifier);
            } else {
                for (KotlinType upperBound : (List<KotlinType>) ((TypeParameterDescriptor) classifier).getUpperBounds()) {
                    Intrinsics.checkNotNull(upperBound);
                    collectTypeParameters(upperBound, baseType, result, visited);
                }
            }
        } else {
            ClassifierDescriptor declarationClassifier = type.getConstructor().getDeclarationDescriptor();
            ClassifierDescriptorWithTypeParameters declaration;
            if (declarationClassifier instanceof ClassifierDescriptorWithTypeParameters) {
                declaration = (ClassifierDescriptorWithTypeParameters) declarationClassifier;
            } else {
                declaration = null;
            }
            List parameters;
            if (declaration != null) {
                parameters = declaration.getDeclaredTypeParameters();
            } else {
                parameters = null;
            }
            Iterator iterator = type.getArguments().iterator();
            int index = 0;
            while (iterator.hasNext()) {
                // index counts arguments so that each one is paired with the declared parameter at
                // the same position.
                int nextIndex = index + 1;
                TypeProjection argument = (TypeProjection) iterator.next();
                TypeParameterDescriptor parameter;
                if (parameters != null) {
                    parameter = (TypeParameterDescriptor) CollectionsKt.getOrNull(parameters, index);
                } else {
                    parameter = null;
                }
                // Skipping classifiers already in result, and arguments with baseType's
                // constructor, stops the recursion on self-referencing bounds. Example: with
                // baseType T where T : Comparable<T>, the bound Comparable<T> is walked, its
                // argument T matches baseType and is skipped, so nothing is added and the walk
                // ends.
                if ((parameter == null || visited == null || !visited.contains(parameter)) && !argument.isStarProjection()
                        && !CollectionsKt.contains(result, argument.getType().getConstructor().getDeclarationDescriptor())
                        && !Intrinsics.areEqual(argument.getType().getConstructor(), baseType.getConstructor())) {
                    KotlinType argumentType = argument.getType();
                    Intrinsics.checkNotNullExpressionValue(argumentType, "getType(...)");
                    collectTypeParameters(argumentType, baseType, result, visited);
                }
                index = nextIndex;
            }
        }
    }

    /**
     * Returns the first annotation whose getFqName() equals fqName, or null.
     */
    public static AnnotationDescriptor findAnnotation(Annotations annotations, FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Iterator iterator = annotations.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (Intrinsics.areEqual(((AnnotationDescriptor) next).getFqName(), fqName)) {
                return (AnnotationDescriptor) next;
            }
        }
        return null;
    }

    /**
     * Searches only the children, each with its whole subtree through findViewById, and returns
     * the first match in child order. The view itself is not matched, and a view that is not a
     * ViewGroup gives null even if its own id equals id.
     */
    public static View findChildView(View view, int id) {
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

    /**
     * Returns playlists sorted by name. The list is empty when the query throws SecurityException,
     * returns null or has no rows.
     */
    public static ArrayList<Playlist> getPlaylists(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[]{"_id", "name"}, null, null,
                    "name");
        } catch (SecurityException e) {
            // Without access an empty list is returned.
        }
        ArrayList list = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Columns are read by position, so these indices follow the projection order _id,
                // name.
                long id = cursor.getLong(0);
                String name = cursor.getString(1);
                // A null name throws NullPointerException here and ends the listing.
                Intrinsics.checkNotNullParameter(name, "name");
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

    public static final KotlinBuiltIns getBuiltIns(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        KotlinBuiltIns builtIns = type.getConstructor().getBuiltIns();
        Intrinsics.checkNotNullExpressionValue(builtIns, "getBuiltIns(...)");
        return builtIns;
    }

    public static boolean hasAnnotation(Annotations annotations, FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // The lookup goes through the Annotations object's own findAnnotation, not the static
        // helper of the same name.
        return annotations.findAnnotation(fqName) != null;
    }

    /**
     * True when some upper bound mentions the parameter's own type and, if constructor is given,
     * that bound's constructor is constructor. Example: for T : Comparable<T>, containsConstructor
     * finds T as the argument of Comparable<T>, so the result is true with constructor null or
     * Comparable's, and false with List's. A parameter with no bounds gives false.
     */
    public static final boolean hasRecursiveUpperBound(TypeParameterDescriptor typeParameter, TypeConstructor constructor, Set visited) {
        Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
        List upperBounds = typeParameter.getUpperBounds();
        Intrinsics.checkNotNullExpressionValue(upperBounds, "getUpperBounds(...)");
        if (upperBounds.isEmpty()) {
            return false;
        }
        for (Object bound : upperBounds) {
            KotlinType upperBound = (KotlinType) bound;
            Intrinsics.checkNotNull(upperBound);
            if (containsConstructor(upperBound, typeParameter.getDefaultType().getConstructor(), visited)
                    && (constructor == null || Intrinsics.areEqual(upperBound.getConstructor(), constructor))) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasRecursiveUpperBoundDefault(TypeParameterDescriptor typeParameter, TypeConstructor constructor, int mask) {
        // The bit with value 2 in mask drops constructor, so any bound qualifies, and this call
        // passes no visited set. Example: mask 3 passes null, mask 1 passes constructor.
        return hasRecursiveUpperBound(typeParameter, (mask & 2) != 0 ? null : constructor, null);
    }

    public static final boolean isAsciiUpperCaseAt(int index, String s) {
        char charAt = s.charAt(index);
        // charAt throws StringIndexOutOfBoundsException when index is outside the string;
        // otherwise the result is true only for A to Z.
        return 'A' <= charAt && charAt < '[';
    }

    /**
     * Queries uri, turns each row that has a _data column into a MediaFileInfo, and returns a
     * summary with the record count and total size alongside the list. Each excluded value adds a
     * condition that projection[0] is NOT LIKE it. projection must have at least one column, and
     * selection must be non-null when excludedValues is non-empty.
     */
    public static kotlin.Pair<StorageSummary, ArrayList<MediaFileInfo>> listMediaCommon(Context context, Uri uri, String[] projection, String selection, List excludedValues, int mediaType, String sortOrder) {
        String finalSelection = selection;
        String[] selectionArgs;
        if (excludedValues != null && !excludedValues.isEmpty()) {
            String column = projection[0];
            // Trims the selection to see whether it is blank.
            int end = selection.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                // Characters up to the space, code 32, count as whitespace, including tabs and
                // newlines, as in String.trim.
                boolean whitespace = Intrinsics.compare(selection.charAt(!startFound ? start : end), 32) <= 0;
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
            // Example: selection "is_music != 0", column _data and two values give "is_music != 0
            // AND _data NOT LIKE ? AND _data NOT LIKE ?". A blank selection is dropped together
            // with its AND.
            finalSelection = (!Intrinsics.areEqual(selection.subSequence(start, end + 1).toString(), "") ? selection.concat(" AND ") : "")
                    // one placeholder for each excluded value
                    + android.text.TextUtils.join(" AND ", java.util.Collections.nCopies(excludedValues.size(), column + " NOT LIKE ?"));
            // The values are bound in list order, one per placeholder. As LIKE patterns, any % or
            // _ inside them acts as a wildcard.
            String[] values = (String[]) excludedValues.toArray(new String[0]);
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
        if (cursor == null) {
            // A null cursor gives an empty list and a summary with zero counts.
            return new kotlin.Pair(new StorageSummary(0, 0, null, null, null, null, 124), list);
        }
        int count = cursor.getCount();
        long totalSize = 0L;
        try {
            if (count > 0 && cursor.moveToFirst()) {
                // One ColumnIndices serves all rows of this cursor, so indices resolved on the
                // first row are reused.
                ColumnIndices columnIndices = new ColumnIndices();
                int dataIndex = -1;
                do {
                    if (dataIndex == -1) {
                        dataIndex = cursor.getColumnIndex("_data");
                    }
                    if (dataIndex >= 0) {
                        resolveColumnIndices(cursor, mediaType, columnIndices);
                        // When the first projected column is audio_id, the id index is pointed at
                        // that column on every row. resolveColumnIndices then leaves it alone as
                        // long as it is no longer -1.
                        if (Intrinsics.areEqual(projection[0], "audio_id")) {
                            columnIndices.id = cursor.getColumnIndex("audio_id");
                        }
                        MediaFileInfo info = readFileInfo(context, dataIndex, cursor, columnIndices, mediaType);
                        list.add(info);
                        // totalSize adds up each record's size, taken from the _size column or
                        // from disk.
                        totalSize += info.longSize;
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed even when reading a row throws; the exception then reaches the
            // caller.
            cursor.close();
        }
        // The count is the number of records built, which is 0 when the cursor has no _data
        // column, since every row is then skipped.
        return new kotlin.Pair(new StorageSummary(list.size(), 0, totalSize, null, null, null, 120), list);
    }
}
