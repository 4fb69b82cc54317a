/*
 * Gathers top-level helpers that share no state with one another: reflection shortcuts, annotation
 * proxy creation, media-type codes with name and file-extension lookups, a cached
 * SharedPreferences wrapper, and theme resolution for typefaces, integers and motion easing. The
 * media-type codes are produced by getMediaTypeFromPath and turned into readable names by
 * getMediaTypeName. resolveMotionEasing relies on isCallSyntax to pick its string format and on
 * parseControlPoint to validate each bezier value. getSpUtils and vita both read process-wide
 * singletons, so the application object must already be set up before they are called.
 */
@file:JvmName("AppUtils")

package app.common

import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Path
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import app.R
import application.AppApplication
import calls.AnnotationHandler
import kotlin.reflect.jvm.internal.impl.util.Check
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import androidx.core.graphics.PathParser
import java.lang.reflect.Field
import java.lang.reflect.Method
import lambdas.AnnotationToString
import lambdas.AnnotationHashCode
import androidx.core.view.animation.PathInterpolatorCompat
import prefs.SpUtils
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaField as reflectJavaField
import kotlin.reflect.jvm.javaMethod as reflectJavaMethod
import kotlin.reflect.jvm.internal.ReflectProperties
import com.google.android.material.resources.MaterialAttributes
import viewdata.ViewData

/**
 * Builds a dynamic proxy that implements annotationClass. The hash code and toString text are
 * wrapped in lazy values, so each is computed at most once and only on first use. The same map
 * goes to both lazy computations and to AnnotationHandler, which answers the proxy's method calls.
 */
fun createAnnotationInstance(annotationClass: Class<*>, map: Map<*, *>?, methods: List<*>): Any {
    val hashCodeValue = lazy(AnnotationHashCode(21, map))
    val toStringValue = lazy(AnnotationToString(12, annotationClass, map))
    return java.lang.reflect.Proxy.newProxyInstance(
        annotationClass.classLoader,
        arrayOf(annotationClass),
        AnnotationHandler(annotationClass, map, toStringValue, hashCodeValue, methods)
    )
}

/**
 * Delegates to kotlin.reflect.jvm and yields null when the property has no backing JVM field.
 */
val KProperty<*>.javaField: Field?
    get() = this.reflectJavaField

/**
 * Yields null when the function is not backed by a Java method, for example a constructor.
 */
val KFunction<*>.javaMethod: Method?
    get() {
        // getMember 逻辑
        return this.reflectJavaMethod
    }

/**
 * Accepts 0 and 1 inclusive and throws IllegalArgumentException outside that range. A non-numeric
 * entry throws NumberFormatException from toFloat.
 */
fun parseControlPoint(args: Array<String>, index: Int): Float {
    val value = args[index].toFloat()
    require(!(value < 0f || value > 1f)) { "Motion easing control point value must be between 0 and 1; instead got: $value" }
    return value
}

fun getSpUtils(): SpUtils  {
    // a blank name falls back to "spUtils"
    val name = if ("Utils".all { Character.isWhitespace(it) }) "spUtils" else "Utils"
    // Reads the map once without the lock and again inside it, so two threads that both miss can't
    // each create and store a separate instance.
    return SpUtils.spUtilsMap[name] ?: synchronized(SpUtils::class.java) {
        SpUtils.spUtilsMap[name] ?: SpUtils().also {
            it.sp = AppApplication.get().getSharedPreferences(name, Context.MODE_PRIVATE)
            SpUtils.spUtilsMap[name] = it
        }
    }
}

/**
 * Each category has its own bit above the low 16 bits, and subtypes add a low bit to their
 * category's value, so MEDIA_TYPE_DOCUMENT_PDF and MEDIA_TYPE_DOCUMENT share a bit.
 */
const val MEDIA_TYPE_IMAGE = 0x00010000
const val MEDIA_TYPE_IMAGE_GIF = 0x00010001
const val MEDIA_TYPE_IMAGE_PNG = 0x00010002
const val MEDIA_TYPE_IMAGE_JPG = 0x00010004
const val MEDIA_TYPE_AUDIO = 0x00020000
const val MEDIA_TYPE_VIDEO = 0x00040000
const val MEDIA_TYPE_DOCUMENT = 0x00080000
const val MEDIA_TYPE_DOCUMENT_PDF = 0x00080001
const val MEDIA_TYPE_DOCUMENT_WORD = 0x00080002
const val MEDIA_TYPE_DOCUMENT_EXCEL = 0x00080004
const val MEDIA_TYPE_DOCUMENT_PPT = 0x00080008
const val MEDIA_TYPE_DOCUMENT_TXT = 0x00080010
const val MEDIA_TYPE_APK = 0x00100000
const val MEDIA_TYPE_APP = 0x00200000
const val MEDIA_TYPE_ZIP = 0x00400000


/**
 * Returns the same shared holder whatever the receiver is, and throws IllegalStateException until
 * AppContextHolder.instance has been set.
 */
val Any.vita: AppContextHolder
    get() = AppContextHolder.instance
        ?: throw IllegalStateException("You should startVita in application onCreate() first")

/**
 * Returns the description only when the check fails; a passing check gives null.
 */
fun getDescriptionOrNull(describable: Check, descriptor: FunctionDescriptor): String? =
    if (!describable.check(descriptor)) describable.description else null

fun getMediaTypeName(mediaType: Int): String {
    // Matches exact values only, so a combined value such as MEDIA_TYPE_IMAGE or MEDIA_TYPE_AUDIO,
    // or the 0 that getMediaTypeFromPath returns, ends up as MEDIA_TYPE_UNKNOWN.
    return when (mediaType) {
        MEDIA_TYPE_IMAGE -> "MEDIA_TYPE_IMAGE"
        MEDIA_TYPE_IMAGE_GIF -> "MEDIA_TYPE_IMAGE_GIF"
        MEDIA_TYPE_IMAGE_PNG -> "MEDIA_TYPE_IMAGE_PNG"
        MEDIA_TYPE_IMAGE_JPG -> "MEDIA_TYPE_IMAGE_JPG"
        MEDIA_TYPE_AUDIO -> "MEDIA_TYPE_AUDIO"
        MEDIA_TYPE_VIDEO -> "MEDIA_TYPE_VIDEO"
        MEDIA_TYPE_DOCUMENT -> "MEDIA_TYPE_DOCUMENT"
        MEDIA_TYPE_DOCUMENT_PDF -> "MEDIA_TYPE_DOCUMENT_PDF"
        MEDIA_TYPE_DOCUMENT_WORD -> "MEDIA_TYPE_DOCUMENT_WORD"
        MEDIA_TYPE_DOCUMENT_EXCEL -> "MEDIA_TYPE_DOCUMENT_EXCEL"
        MEDIA_TYPE_DOCUMENT_PPT -> "MEDIA_TYPE_DOCUMENT_PPT"
        MEDIA_TYPE_DOCUMENT_TXT -> "MEDIA_TYPE_DOCUMENT_TXT"
        MEDIA_TYPE_APK -> "MEDIA_TYPE_APK"
        MEDIA_TYPE_APP -> "MEDIA_TYPE_APP"
        MEDIA_TYPE_ZIP -> "MEDIA_TYPE_ZIP"
        else -> "MEDIA_TYPE_UNKNOWN"
    }
}


/**
 * For example, "path(M0,0 L1,1)" with prefix "path" is true, while "path M0,0" is false.
 */
fun String.isCallSyntax(prefix: String) = startsWith("$prefix(") && endsWith(')')

fun loadClassOrNull(fqName: String, loader: ClassLoader?): Class<*>? {
    return try {
        // Passing false means a found class is not initialized, so its static initializers don't
        // run here. Only ClassNotFoundException is turned into null.
        Class.forName(fqName, false, loader)
    } catch (ignored: ClassNotFoundException) {
        null
    }
}

fun <T> lazySoft(module: T?, initializer: Function0<T>?): ReflectProperties.LazySoftVal<T> {
    // A null initializer throws IllegalArgumentException before any LazySoftVal is built.
    require(initializer != null) { "Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be null" }
    return ReflectProperties.LazySoftVal(module, initializer)
}


fun createAdjustedTypeface(configuration: Configuration, typeface: Typeface?): Typeface? {
    // Configuration.fontWeightAdjustment exists only from API 31, so older devices get null.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        return null
    }
    var adjustedTypeface: Typeface? = null
    val fontWeightAdjustment = configuration.fontWeightAdjustment
    // Int.MAX_VALUE and 0 are treated as no adjustment and leave the result null.
    if (fontWeightAdjustment != Int.MAX_VALUE && fontWeightAdjustment != 0) {
        if (typeface != null) {
            // The weight is clamped to 1..1000; for example, weight 900 with an adjustment of +300
            // gives 1200, which becomes 1000, while 400 + 300 gives 700.
            val newWeight: Int = (fontWeightAdjustment + typeface.weight).coerceIn(1, 1000)
            adjustedTypeface = Typeface.create(typeface, newWeight, typeface.isItalic)
        }
    }
    return adjustedTypeface
}


fun resolveIntAttr(context: Context, attributeRes: Int, defaultValue: Int): Int {
    val tv = MaterialAttributes.resolve(context, attributeRes)
    // Only decimal integer values are accepted; a hex integer or any other type falls back to
    // defaultValue.
    return if (tv!=null && tv.type == TypedValue.TYPE_INT_DEC) tv.data else defaultValue
}

fun resolveMotionEasing(context: Context, easingAttrId: Int, defaultInterpolator: Interpolator?): TimeInterpolator? {
    val tv = TypedValue()
    // Passing true resolves references, so the type and resourceId checked below describe the
    // final value.
    if (!context.theme.resolveAttribute(easingAttrId, tv, true)) {
        return defaultInterpolator
    }
    if (tv.type != TypedValue.TYPE_STRING) {
        throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
    }
    val easingString = "${tv.string}"
    // A string in neither call form is treated as an interpolator resource and loaded by the
    // resourceId in the last branch.
    if (easingString.isCallSyntax("cubic-bezier") || easingString.isCallSyntax("path")) {
        return if (easingString.isCallSyntax("cubic-bezier")) {
            // Drops the 13-character "cubic-bezier(" prefix and the closing parenthesis. Trailing
            // empty pieces are removed, so "cubic-bezier(0.2,0,0,1,)" still yields 4 points.
            val controlPoints = easingString.substring(13, easingString.length - 1).split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (controlPoints.size != 4) {
                throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${controlPoints.size}")
            }
            PathInterpolatorCompat.create(
                parseControlPoint(controlPoints, 0),
                parseControlPoint(controlPoints, 1),
                parseControlPoint(controlPoints, 2),
                parseControlPoint(controlPoints, 3)
            )
        } else if(easingString.isCallSyntax("path")) {
            // Drops the 5-character "path(" prefix and the closing parenthesis, leaving the SVG
            // path data.
            val pathDef = easingString.substring(5, easingString.length - 1)
            val path = Path()
            val pathData = PathParser.createNodesFromPathData(pathDef)
            try {
                PathParser.PathDataNode.nodesToPath(pathData, path)
            } catch (e: RuntimeException) {
                // Wraps the failure so the message shows which path string could not be turned
                // into nodes.
                throw RuntimeException("Error in parsing $pathDef", e)
            }
            PathInterpolatorCompat.create(path)
        }else{
            throw IllegalArgumentException("Invalid motion easing type: $easingString")
        }
    } else {
        return AnimationUtils.loadInterpolator(context, tv.resourceId)
    }
}

/**
 * Stores the data under the R.id.view_data key; a null argument stores null under that key.
 */
fun View.setViewTag(data: ViewData?)
    = setTag(R.id.view_data,data)

/**
 * The media type of a file from its extension, or 0 when the extension names none. For example,
 * "a/b.PDF" gives MEDIA_TYPE_DOCUMENT_PDF.
 */
fun getMediaTypeFromPath(path: String): Int =
    when (path.substringAfterLast('.', "").lowercase()) {
        "gif", "png", "jpg", "jpeg", "bmp", "webp", "heic" -> MEDIA_TYPE_IMAGE
        "mp3", "wav", "ogg", "m4a", "flac", "aac", "amr" -> MEDIA_TYPE_AUDIO
        "mp4", "mkv", "avi", "webm", "mov", "3gp", "flv" -> MEDIA_TYPE_VIDEO
        "pdf" -> MEDIA_TYPE_DOCUMENT_PDF
        "doc", "docx" -> MEDIA_TYPE_DOCUMENT_WORD
        "xls", "xlsx" -> MEDIA_TYPE_DOCUMENT_EXCEL
        "ppt", "pptx" -> MEDIA_TYPE_DOCUMENT_PPT
        "txt" -> MEDIA_TYPE_DOCUMENT_TXT
        "apk" -> MEDIA_TYPE_APK
        "zip", "rar", "7z", "tar", "gz" -> MEDIA_TYPE_ZIP
        else -> 0
    }
