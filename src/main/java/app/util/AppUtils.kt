/*
 * Gathers static helpers used across the app: Android view and resource helpers (marquee reset,
 * font-scale check, message dialogs, colors and drawables from styled attributes, palette color
 * picking and darkening), storage helpers (recursive file sizes, per-app storage totals with a
 * file-system fallback, byte formatting), and helpers over kotlin-reflect's descriptor model for
 * value classes and function types. The reflection helpers call each other: unboxInlineValue runs
 * through getReceiverType, getJavaClassForType, getJavaClass and getUnboxMethod, while the
 * function-type readers share getContextReceiverCount and getFunctionTypeKind. createFunctionType
 * lays out arguments and annotations in the same order those readers expect. The companion holds
 * no fields, so its helpers can be called in any order.
 */
package app.util

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.usage.StorageStatsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import parcel.DrawableUtils
import app.filemgr.media.AppLogs
import app.filemgr.media.SwatchesComparator
import app.filemgr.media.SwatchesSorter
import app.tasks.DispatchRunnable
import androidx.appcompat.widget.TintTypedArray
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames
import calls.Caller
import calls.ValueClassAwareCaller
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.MultiFieldValueClassRepresentation
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import androidx.appcompat.app.AlertDialog
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor
import futures.Listener
import androidx.concurrent.futures.AbstractResolvableFuture
import futures.Waiter
import kotlin.reflect.jvm.javaConstructor
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.KCallable
import kotlin.reflect.KProperty
import androidx.appcompat.content.res.AppCompatResources
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KFunction
import reflection.ReflectUtils
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.utils.CollectionsKt
import java.io.File
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Collections
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Palette.Swatch
import androidx.palette.graphics.Target
import com.welrilio.filemgr.R

/**
 * Concrete subclasses must implement the compare-and-set and put operations over a future's value,
 * listeners and waiters, plus handleEvent and getLabel; every on* hook has an empty default, so
 * overriding those is optional.
 */
abstract class AppUtils
{
    abstract fun casValue(future: AbstractResolvableFuture<*>, expect: Any, update: Any): Boolean
    open fun onClear() { }
    abstract fun handleEvent(event: Event)
    abstract fun casListeners(future: AbstractResolvableFuture<*>, expect: Listener, update: Listener): Boolean
    open fun onShow() { }
    abstract fun putThread(waiter: Waiter, newValue: Thread)
    abstract fun getLabel(): String
    open fun onReset() { }
    abstract fun casWaiters(future: AbstractResolvableFuture<*>, expect: Waiter, update: Waiter): Boolean

    abstract fun putNext(waiter: Waiter, newValue: Waiter)
    open fun onRemove() { }
    open fun onUpdate(event: Event) { }
    open fun onAdd(event: Event) { }
    open fun onCancel() { }
    open fun onDismiss() { }
    open fun onHide() { }

    companion object
    {
        @JvmStatic
        fun resetMarqueeAfterDelay(marqueeView: TextView, delayMs: Int)
        {
            // Deselecting the view stops its marquee at once; the runnable posted below receives
            // the view and decides what happens to it after the delay.
            marqueeView.isSelected = false
            val r = DispatchRunnable(14, marqueeView);
            // Handler() with no arguments binds to the calling thread's Looper, so this must be
            // called from a thread that has one, such as the main thread; delayMs is widened to
            // Long as postDelayed requires.
            Handler().postDelayed(r, delayMs.toLong());
        }

        @JvmStatic
        fun traverseParentViews(attr: EditorInfo, inputCon: InputConnection?, autoCompleteTextView: TextView)
        {
            // The walk only happens when there is an input connection and the editor has no hint
            // text; in every other case the method returns at once.
            if (inputCon != null && attr.hintText == null)
            {
                // Walks up to the root of the view hierarchy
                var viewParent: ViewParent? = autoCompleteTextView.parent
                // The climb ends at the first parent that is not a View, which is the top-most
                // ViewParent of the hierarchy.
                while (viewParent is View)
                {
                    viewParent = viewParent.parent
                }
            }
        }

        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean
        {
            // The threshold is inclusive: a font scale of 1.3 returns true, 1.15 returns false.
            return context.resources.configuration.fontScale >= 1.3f
        }

        @JvmStatic
        fun unboxInlineValue(value: Any?, descriptor: CallableDescriptor): Any?
        {
            // Each guard in this chain returns value unchanged, so a receiver that is not an
            // inline class passes through untouched; the underlying property of an inline class is
            // likewise returned as is.
            if (descriptor is PropertyDescriptor && InlineClassesUtilsKt.isUnderlyingPropertyOfInlineClass(descriptor)) return value
            val receiverType = getReceiverType(descriptor) ?: return value
            val javaClass = getJavaClassForType(receiverType) ?: return value
            val unboxMethod = getUnboxMethod(javaClass, descriptor) ?: return value
            // The unbox method takes no arguments, so value itself is the receiver; if value is
            // not an instance of that class, Method.invoke throws IllegalArgumentException.
            return unboxMethod.invoke(value)
        }

        @JvmStatic
        fun getJavaClassForType(boxedType: KotlinType): Class<*>?
        {
            // Only inline classes produce a Java class here (see getJavaClass); any other type
            // yields null.
            val boxedClass = getJavaClass(boxedType.constructor.declarationDescriptor) ?: return null
            // For a nullable type the class is returned only when its underlying type is neither
            // nullable nor primitive: a nullable inline class wrapping String returns the class,
            // one wrapping Int returns null.
            if (!TypeUtils.isNullableType(boxedType)) return boxedClass
            val unboxedType = InlineClassesUtilsKt.unsubstitutedUnderlyingType(boxedType) ?: return null
            if (!TypeUtils.isNullableType(unboxedType) && !KotlinBuiltIns.isPrimitiveType(unboxedType)) return boxedClass
            return null
        }

        @JvmStatic
        fun getJavaClass(descriptor: DeclarationDescriptor?): Class<*>?
        {
            // A null descriptor or any non-inline declaration falls through to null; an inline
            // class whose Java class cannot be found throws instead of returning null.
            if (descriptor is ClassDescriptor && InlineClassesUtilsKt.isInlineClass(descriptor))
            {
                return ReflectUtils.getJavaClass(descriptor)
                    ?: throw KotlinReflectionInternalError("Class object for the class ${descriptor.name} cannot be found (classId=${DescriptorUtilsKt.getClassId(descriptor)})")
            }
            return null
        }

        @JvmStatic
        fun getFunctionTypeKind(descriptor: ClassifierDescriptor?): FunctionTypeKind?
        {
            // Non-class classifiers such as type parameters, and classes outside the kotlin
            // package, never have a function type kind.
            if (descriptor !is ClassDescriptor)
            {
                return null
            }
            if (!KotlinBuiltIns.isUnderKotlinPackage(descriptor))
            {
                return null
            }
            val fqName = DescriptorUtils.getFqName(descriptor)
            // Only classes with a safe, non-empty FqName are looked up, by their parent package
            // and short name.
            // kotlin-reflect's shaded classes carry no Kotlin metadata, so Kotlin reads a companion as a
            // Java static field; the casts below make it take the field, not the nested class.
            if (fqName.isSafe() && !fqName.isRoot())
            {
                // The lookup splits the name into its parent package and short name, so
                // kotlin.Function2 is looked up as package kotlin with name Function2; only the
                // kind of the match is kept, and null comes back when nothing matches.
                return (FunctionTypeKindExtractor.Companion as FunctionTypeKindExtractor.Companion).getDefault().getFunctionalClassKindWithArity(fqName.toSafe().parent(), fqName.shortName().asString())?.kind
            }
            return null
        }

        @JvmStatic
        fun isFunctionLike(type: KotlinType): Boolean
        {
            // A type with no declaration descriptor is not function-like; of all kinds, only plain
            // and suspend functions count, and any other kind returns false.
            val descriptor = type.constructor.declarationDescriptor ?: return false
            val kind = getFunctionTypeKind(descriptor)
            return kind == FunctionTypeKind.Function.INSTANCE || kind == FunctionTypeKind.SuspendFunction.INSTANCE
        }

        @JvmStatic
        fun isSuspendFunctionType(type: KotlinType): Boolean
        {
            val descriptor = type.constructor.declarationDescriptor
            // A missing descriptor yields null, which never equals the suspend kind, so such types
            // return false.
            return (if (descriptor != null) getFunctionTypeKind(descriptor) else null) == FunctionTypeKind.SuspendFunction.INSTANCE
        }

        @JvmStatic
        fun getUnboxMethod(clazz: Class<*>, descriptor: CallableDescriptor): Method?
        {
            try
            {
                // getDeclaredMethod sees only methods declared on clazz itself, not inherited
                // ones; a missing method throws KotlinReflectionInternalError naming both the
                // class and the descriptor, so this method never returns null.
                return clazz.getDeclaredMethod("unbox-impl");
            }
            catch (e: NoSuchMethodException)
            {
                throw KotlinReflectionInternalError("No unbox method found in inline class: " + clazz + " (calling " + descriptor + ")");
            }
        }

        @JvmStatic
        fun charsEqualIgnoreCase(a: Char, b: Char, ignoreCasing: Boolean): Boolean
        {
            // Identical characters match in both modes; with ignoreCasing false, 'a' and 'A' do
            // not match.
            if (a == b)
                return true
            if (!ignoreCasing)
                return false
            val upperCaseA = Character.toUpperCase(a)
            val upperCaseB = Character.toUpperCase(b)
            // 'a' against 'A' upper-cases both to 'A' and matches; the lower-case comparison of
            // the upper-cased forms also catches pairs whose upper-case forms still differ.
            return upperCaseA == upperCaseB || Character.toLowerCase(upperCaseA) == Character.toLowerCase(upperCaseB)
        }

        @JvmStatic
        fun getReceiverType(descriptor: CallableDescriptor): KotlinType?
        {
            val extendedReceiver = descriptor.getExtensionReceiverParameter()
            val dispatchReceiver = descriptor.getDispatchReceiverParameter()
            // An extension receiver takes precedence over a dispatch receiver, so a member
            // extension reports its extension receiver's type.
            if (extendedReceiver != null)
            {
                return extendedReceiver.type
            }
            if (dispatchReceiver != null)
            {
                // Constructors use the dispatch receiver's own type, while other members use the
                // containing class's default type; a dispatch receiver whose container is not a
                // class, and a top-level function with no receivers, both give null.
                if (descriptor is ConstructorDescriptor)
                {
                    return dispatchReceiver.type
                }
                val containingClass = descriptor.containingDeclaration as? ClassDescriptor
                if (containingClass != null)
                {
                    return containingClass.defaultType
                }
            }
            return null
        }

        @JvmStatic
        fun getUnboxMethods(boxedType: SimpleType): ArrayList<Method>?
        {
            // Null means the type needs no multi-field flattening, and the caller then receives
            // null as well.
            val propertyNames = getInlineClassPropertyNames(TypeSubstitutionKt.asSimpleType(boxedType)) ?: return null
            val methodNames = ArrayList<String>(propertyNames.size)
            for (propertyName in propertyNames)
            {
                // Names follow the flattened property path, so properties a, b-c and b-d become
                // unbox-impl-a, unbox-impl-b-c and unbox-impl-b-d, in the same order.
                methodNames.add("unbox-impl-$propertyName")
            }
            // The type's declaration must be a class descriptor with a resolvable Java class;
            // otherwise the cast or the !! throws, and getDeclaredMethod throws if any listed
            // method is missing.
            val jClass = ReflectUtils.getJavaClass(boxedType.constructor.declarationDescriptor as ClassDescriptor)!!
            return ArrayList(methodNames.map { jClass.getDeclaredMethod(it) })
        }

        @JvmStatic
        fun getInlineClassPropertyNames(unboxedType: SimpleType): ArrayList<String>?
        {
            // Only types that need multi-field flattening get names; any other type returns null,
            // which the recursion below uses to mark a leaf property.
            if (InlineClassesUtilsKt.needsMfvcFlattening(unboxedType))
            {
                val classDescriptor = unboxedType.constructor.declarationDescriptor as ClassDescriptor
                val representation = classDescriptor.valueClassRepresentation as? MultiFieldValueClassRepresentation<SimpleType>
                val propertyNames = ArrayList<String>()
                for ((name, innerType) in representation!!.underlyingPropertyNamesToTypes)
                {
                    val innerNames = getInlineClassPropertyNames(innerType)
                    // Nested value classes are flattened with "-": properties a (a leaf) and b
                    // (itself holding c and d) give a, b-c, b-d, because a's inner names are null
                    // and b's inner names are c and d.
                    propertyNames.addAll(innerNames?.map { name.identifier + "-" + it } ?: listOf(name.identifier))
                }
                return propertyNames
            }
            return null
        }

        @JvmStatic
        fun getReceiverTypeFromFunctionType(type: KotlinType): KotlinType?
        {
            isFunctionLike(type)
            // Only types carrying the extension-function annotation have a receiver; any other
            // type gives null.
            if (type.annotations.findAnnotation(FqNames.extensionFunctionType) != null)
            {
                // The receiver comes right after the context receivers: for context(A) B.(C) -> D
                // the arguments are A, B, C, D, the count is 1, and index 1 gives B.
                val index = getContextReceiverCount(type)
                return type.arguments[index].type
            }
            return null
        }

        @JvmStatic
        fun getContextReceiverTypes(type: KotlinType): List<KotlinType>
        {
            isFunctionLike(type)
            val contextReceiverCount = getContextReceiverCount(type)
            // Context receivers occupy the first arguments, so for context(A) B.(C) -> D this
            // returns just A; with none the result is an empty list.
            if (contextReceiverCount == 0)
            {
                return emptyList()
            }
            return type.arguments.subList(0, contextReceiverCount).map { it.type }
        }

        @JvmStatic
        fun getValueArguments(type: KotlinType): List<TypeProjection>
        {
            val functionLike = isFunctionLike(type)
            val receiverTypeOffset =
                if (functionLike && type.annotations.findAnnotation(FqNames.extensionFunctionType) != null) 1 else 0
            val contextReceiverTypeOffset = getContextReceiverCount(type)
            // The last argument is the return type and is always dropped: for the arguments A, B,
            // C, D with one context receiver and a receiver, subList(2, 3) leaves just C.
            return type.arguments.subList(receiverTypeOffset + contextReceiverTypeOffset, type.arguments.size - 1)
        }

        @JvmStatic
        fun getContextReceiverCount(type: KotlinType): Int
        {
            // Without the context-parameters annotation the count is 0; when present, the
            // annotation must carry the count argument as an IntValue, otherwise getValue or the
            // cast throws.
            val annotation = type.annotations.findAnnotation(FqNames.contextFunctionTypeParams) ?: return 0
            return (annotation.allValueArguments.getValue(StandardNames.CONTEXT_FUNCTION_TYPE_PARAMETER_COUNT_NAME) as IntValue).value
        }

        @JvmStatic
        fun extractParameterName(type: KotlinType): Name?
        {
            val annotation = type.annotations.findAnnotation(FqNames.parameterName) ?: return null
            // Only an annotation with exactly one argument, and that argument a string, yields a
            // name; zero or several arguments, or a non-string value, give null.
            val name = (annotation.allValueArguments.values.singleOrNull() as? StringValue)?.value ?: return null
            // A string that is not a valid Kotlin identifier also gives null rather than throwing.
            if (!Name.isValidIdentifier(name))
            {
                return null
            }
            return Name.identifier(name)
        }

        @JvmStatic
        fun createFunctionType(
            builtIns: KotlinBuiltIns,
            annotations: Annotations,
            receiverType: KotlinType?,
            contextReceiverTypes: List<KotlinType>,
            parameterTypes: ArrayList<KotlinType>,
            returnType: KotlinType,
            suspendFunction: Boolean
        ): SimpleType
        {
            // The capacity is exact: context receivers, the optional receiver, the parameters and
            // one slot for the return type.
            val arguments = ArrayList<TypeProjection>(
                contextReceiverTypes.size + parameterTypes.size + (if (receiverType != null) 1 else 0) + 1
            )
            arguments.addAll(contextReceiverTypes.map { TypeUtilsKt.asTypeProjection(it) })
            // The receiver slot is added only when receiverType is non-null, which keeps the
            // layout the readers above expect: context receivers, receiver, parameters, return
            // type.
            CollectionsKt.addIfNotNull(arguments, if (receiverType != null) TypeUtilsKt.asTypeProjection(receiverType) else null)
            parameterTypes.forEachIndexed { _, parameterType ->
                arguments.add(TypeUtilsKt.asTypeProjection(parameterType))
            }
            arguments.add(TypeUtilsKt.asTypeProjection(returnType))

            // The arity excludes the return type: one context receiver, a receiver and two
            // parameters give 4, selecting Function4 or SuspendFunction4 for five type arguments.
            val parameterCount = contextReceiverTypes.size + parameterTypes.size + (if (receiverType == null) 0 else 1)
            val classDescriptor = if (suspendFunction)
            {
                builtIns.getSuspendFunction(parameterCount)
            }
            else
            {
                builtIns.getFunction(parameterCount)
            }

            var typeAnnotations = annotations
            if (receiverType != null)
            {
                val fqName = FqNames.extensionFunctionType
                // An extension-function annotation already present in annotations is kept and not
                // added a second time.
                if (!typeAnnotations.hasAnnotation(fqName))
                {
                    val newAnnotations = typeAnnotations + BuiltInAnnotationDescriptor(builtIns, fqName, emptyMap(), false)
                    // An empty combined set maps to the shared empty Annotations instance rather
                    // than a new empty AnnotationsImpl.
                    typeAnnotations = if (newAnnotations.isEmpty()) (Annotations.Companion as Annotations.Companion).getEMPTY() else AnnotationsImpl(newAnnotations)
                }
            }
            if (!contextReceiverTypes.isEmpty())
            {
                val contextReceiverCount = contextReceiverTypes.size
                val fqName = FqNames.contextFunctionTypeParams
                // The count annotation is added only when missing, so one already present in
                // annotations keeps its own count even if it differs from
                // contextReceiverTypes.size.
                if (!typeAnnotations.hasAnnotation(fqName))
                {
                    val countArguments = mapOf(StandardNames.CONTEXT_FUNCTION_TYPE_PARAMETER_COUNT_NAME to IntValue(contextReceiverCount))
                    val newAnnotations = typeAnnotations + BuiltInAnnotationDescriptor(builtIns, fqName, countArguments, false)
                    typeAnnotations = if (!newAnnotations.isEmpty()) AnnotationsImpl(newAnnotations) else (Annotations.Companion as Annotations.Companion).getEMPTY()
                }
            }
            // The resulting type is always not-null, whatever the nullability of the inputs.
            return KotlinTypeFactory.simpleNotNullType(TypeAttributesKt.toDefaultAttributes(typeAnnotations), classDescriptor, arguments)
        }

        @JvmStatic
        fun createValueClassAwareCallerIfNeeded(caller: Caller, descriptor: FunctionDescriptor, isDefault: Boolean): Caller
        {
            // The checks short-circuit in this order; context receivers, value parameters and the
            // receiver are tested as value class types, while the return type is tested as an
            // inline class type.
            val needsValueClassAwareCaller = InlineClassesUtilsKt.isGetterOfUnderlyingPropertyOfValueClass(descriptor)
                || descriptor.contextReceiverParameters.any { InlineClassesUtilsKt.isValueClassType(it.type) }
                || descriptor.valueParameters.any { InlineClassesUtilsKt.isValueClassType(it.type) }
                || descriptor.returnType.let { it != null && InlineClassesUtilsKt.isInlineClassType(it) }
                || getReceiverType(descriptor).let { it != null && InlineClassesUtilsKt.isValueClassType(it) }
            // When no check matches, the original caller is returned unchanged rather than
            // wrapped.
            return if (needsValueClassAwareCaller) ValueClassAwareCaller(caller, descriptor, isDefault) else caller
        }

        @JvmStatic
        fun isCallableAccessible(callable: KCallable<*>): Boolean
        {
            // Mutable properties are tested before plain properties because every KMutableProperty
            // is also a KProperty; swapping the branches would skip setter checks.
            if (callable is KMutableProperty<*>)
            {
                val javaField = callable.javaField
                // Each member that exists must be accessible; absent members (null) are skipped,
                // so a callable with none of them counts as accessible.
                if (javaField != null && !javaField.isAccessible) return false
                val getterJavaMethod = callable.getter.javaMethod
                if (getterJavaMethod != null && !getterJavaMethod.isAccessible) return false
                val setterJavaMethod = callable.setter.javaMethod
                if (setterJavaMethod != null && !setterJavaMethod.isAccessible) return false
            }
            else if (callable is KProperty<*>)
            {
                val javaField = callable.javaField
                if (javaField != null && !javaField.isAccessible) return false
                val getterJavaMethod = callable.getter.javaMethod
                if (getterJavaMethod != null && !getterJavaMethod.isAccessible) return false
            }
            else if (callable is KProperty.Getter<*>)
            {
                val javaField = callable.property.javaField
                if (javaField != null && !javaField.isAccessible) return false
                val javaMethod = callable.javaMethod
                if (javaMethod != null && !javaMethod.isAccessible) return false
            }
            else if (callable is KMutableProperty.Setter<*>)
            {
                val javaField = callable.property.javaField
                if (javaField != null && !javaField.isAccessible) return false
                val javaMethod = callable.javaMethod
                if (javaMethod != null && !javaMethod.isAccessible) return false
            }
            else if (callable is KFunction<*>)
            {
                val javaMethod = callable.javaMethod
                if (javaMethod != null && !javaMethod.isAccessible) return false
                // The member of the caller from ReflectUtils.getDefaultCaller is checked only when
                // it is an AccessibleObject; anything else is skipped.
                val getter = ReflectUtils.getDefaultCaller(callable)?.member as? AccessibleObject
                if (getter != null && !getter.isAccessible) return false
                val constructor =
                    callable.javaConstructor as? Constructor<*>
                if (constructor != null && !constructor.isAccessible) return false
            }
            else
            {
                // Callables that are none of the five kinds above throw instead of returning a
                // value.
                throw UnsupportedOperationException("Unknown callable: $callable (${callable.javaClass})")
            }
            return true
        }

        @JvmStatic
        fun formatByteSize(byteSize: Long): String
        {
            // Negative sizes throw IllegalArgumentException; zero formats as 0.0B.
            if (byteSize < 0L)
            {
                throw IllegalArgumentException("byteSize shouldn't be less than zero!")
            }
            if (byteSize < 1024L)
            {
                // Units step by powers of 1024 with one decimal: 500 gives 500.0B, 1536 gives
                // 1.5KB; String.format uses the default locale, so the decimal separator may be a
                // comma.
                return String.format("%.1fB", byteSize.toDouble())
            }
            if (byteSize < 1048576L)
            {
                return String.format("%.1fKB", byteSize / 1024.0)
            }
            if (byteSize < 1073741824L)
            {
                return String.format("%.1fMB", byteSize / 1048576.0)
            }
            // Anything from 1073741824 bytes up is shown in GB, with no larger unit.
            return String.format("%.1fGB", byteSize / 1073741824.0)
        }

        @JvmStatic
        fun checkRadix(radix: Int)
        {
            // The valid range is 2 to 36 inclusive: 36 passes, 1 and 37 throw.
            if (2 > radix || radix >= 37)
            {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
            }
        }

        @JvmStatic
        fun getAppTotalSize(context: Context, appInfo: ApplicationInfo): Long
        {
            // This cast is outside the try, so a failure here is not handled by the fallback
            // below.
            val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            try
            {
                // Without usage access the storage query is skipped; the thrown exception sends
                // control straight to the file-system fallback.
                if (!hasUsageStatsPermission(context))
                {
                    throw Exception("无权限")
                }

                // The ApplicationInfo is looked up again by package name to get its storage volume
                // and uid; a package that is no longer installed throws and also reaches the
                // fallback.
                val otherApp = context.packageManager.getApplicationInfo(appInfo.packageName, 0)

                val app = storageStatsManager.queryStatsForUid(otherApp.storageUuid, otherApp.uid)

                val appSize = app.appBytes
                val cacheSize = app.cacheBytes
                val dataSize = app.dataBytes
                var externalCacheSize = 0L
                // External cache bytes are only read on Android 12 (S) and later; older versions
                // add 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                {
                    externalCacheSize = app.externalCacheBytes
                }
                return appSize + cacheSize + externalCacheSize + dataSize;
            }
            catch (e: Exception)
            {
                // Any failure, including the permission check above, is logged and the size is
                // estimated by walking files instead.
                AppLogs.logger.warn("failed to extract app size for {}", appInfo.packageName + " e.message=" + e.message)
                val apkPath = appInfo.sourceDir  // 获取apk的路径
                val apkFile = File(apkPath)
                val apkParent = apkFile.getParentFile()
                // The whole directory holding the APK is counted, not just the APK file; a missing
                // parent counts as 0.
                val apkSize = if (apkParent != null) getFileSize(apkParent) else 0L
                val dataFile = File(appInfo.dataDir)
                // Directories this process cannot list return 0 from getFileSize, so the fallback
                // can under-count another app's data.
                val dataSize = getFileSize(dataFile)
                return apkSize + dataSize
            }
        }

        @JvmStatic
        fun hasUsageStatsPermission(context: Context): Boolean
        {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.packageName)
            // Only MODE_ALLOWED returns true directly; any other mode falls back to an actual
            // usage query.
            if (mode != AppOpsManager.MODE_ALLOWED)
            {
                val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
                val time: LocalDateTime = LocalDateTime.now()
                // Daily usage stats for the last 30 days are requested; a non-empty result is
                // taken as proof of access, an empty one as its absence.
                val stats = usageStatsManager.queryUsageStats(
                    UsageStatsManager.INTERVAL_DAILY,
                    LocalDateTime.now().minusDays(30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                    time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                )
                return stats.isNotEmpty()
            }
            return true
        }

        /**
         * 递归扫描, 获取文件大小
         */
        @JvmStatic
        fun getFileSize(file: File): Long
        {
            var fileSize: Long = 0
            if (file.isDirectory)
            {
                // listFiles returns null for an unreadable directory or on an I/O error, and such
                // a directory contributes 0.
                val tempList = file.listFiles()
                if (tempList != null)
                {
                    for (subFile in tempList)
                    {
                        fileSize += getFileSize(subFile)
                    }
                }
            }
            else
            {
                // A path that does not exist has length 0, so it adds nothing.
                fileSize += file.length()
            }
            return fileSize
        }

        @JvmStatic
        fun createMessageDialog(context: Context, inflater: LayoutInflater, message: String?): AlertDialog.Builder
        {
            val builder = AlertDialog.Builder(context, R.style.MessageDialogTheme)
            // With cancelable false, back presses and outside touches do not close the dialog, so
            // callers must add a button or dismiss it themselves.
            builder.setCancelable(false)
            @SuppressLint("InflateParams") val dialogView: View = inflater.inflate(R.layout.dialog_message, null)
            // The layout must contain a TextView with the id message; otherwise the !! below
            // throws.
            val title = dialogView.findViewById<TextView>(R.id.message)
            title!!.text = message
            builder.setView(dialogView)
            return builder
        }

        @JvmStatic
        val immutableFlag: Int
            get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0

        @JvmStatic
        fun getColorStateListFromAttrs(context: Context, attrs: TintTypedArray, index: Int): ColorStateList?
        {
            val typedArray = attrs.wrappedTypeArray
            // AppCompatResources is tried first when the attribute has a resource id; a literal
            // color such as #FF0000 has none, getResourceId returns 0, and the plain read below
            // handles it.
            if (typedArray.hasValue(index))
            {
                val resourceId = typedArray.getResourceId(index, 0)
                if (resourceId != 0)
                {
                    val value = AppCompatResources.getColorStateList(context, resourceId)
                    if (value != null)
                    {
                        return value
                    }
                }
            }
            // Also reached when the attribute is absent or AppCompatResources returns null; it
            // then returns whatever TintTypedArray reads, which may be null.
            return attrs.getColorStateList(index)
        }

        @JvmStatic
        fun getColorStateList(context: Context, attrsArray: TypedArray, index: Int): ColorStateList?
        {
            // Same order as getColorStateListFromAttrs, but reading a plain TypedArray directly.
            if (attrsArray.hasValue(index))
            {
                val resourceId = attrsArray.getResourceId(index, 0)
                if (resourceId != 0)
                {
                    val value = AppCompatResources.getColorStateList(context, resourceId)
                    if (value != null)
                    {
                        return value
                    }
                }
            }
            return attrsArray.getColorStateList(index)
        }

        @JvmStatic
        fun getDrawableFromAttrs(context: Context, typedArray: TypedArray, index: Int): Drawable?
        {
            // First try and fetch from the resource id (if we have one)
            if (typedArray.hasValue(index))
            {
                val resourceId = typedArray.getResourceId(index, 0)
                if (resourceId != 0)
                {
                    // A null from DrawableUtils is not final; control falls through to the plain
                    // TypedArray read.
                    val value = DrawableUtils.getDrawable(context, resourceId)
                    if (value != null)
                    {
                        return value
                    }
                }
            }
            // Otherwise just fetch as a drawable as normal
            return typedArray.getDrawable(index)
        }

        @JvmStatic
        fun getDominantColor(palette: Palette?, defaultColor: Int): Int
        {
            var swatch: Swatch? = null
            // Targets are tried in a fixed order and the first present swatch wins: vibrant,
            // muted, dark vibrant, dark muted, light vibrant, light muted.
            if (palette != null)
            {
                if (palette.getSwatchForTarget(Target.VIBRANT) != null)
                {
                    swatch = palette.getSwatchForTarget(Target.VIBRANT)
                }
                else if (palette.getSwatchForTarget(Target.MUTED) != null)
                {
                    swatch = palette.getSwatchForTarget(Target.MUTED)
                }
                else if (palette.getSwatchForTarget(Target.DARK_VIBRANT) != null)
                {
                    swatch = palette.getSwatchForTarget(Target.DARK_VIBRANT)
                }
                else if (palette.getSwatchForTarget(Target.DARK_MUTED) != null)
                {
                    swatch = palette.getSwatchForTarget(Target.DARK_MUTED)
                }
                else if (palette.getSwatchForTarget(Target.LIGHT_VIBRANT) != null)
                {
                    swatch = palette.getSwatchForTarget(Target.LIGHT_VIBRANT)
                }
                else if (palette.getSwatchForTarget(Target.LIGHT_MUTED) != null)
                {
                    swatch = palette.getSwatchForTarget(Target.LIGHT_MUTED)
                }
                else if (!palette.swatches.isEmpty())
                {
                    // With no targeted swatch, the swatch that SwatchesComparator ranks highest
                    // among all swatches is used.
                    swatch =
                        Collections.max(palette.swatches, SwatchesComparator(SwatchesSorter()))
                }
            }
            // A null palette, or one with no swatches at all, returns defaultColor.
            return swatch?.rgb ?: defaultColor
        }

        @JvmStatic
        fun ensureContrastColor(color: Int, ratio: Float): Int
        {
            var color2 = color
            // Darkens the color step by step until it is dark enough
            while (true)
            {
                // Luminance uses the 0.299/0.587/0.114 channel weights scaled to 0..1; the color
                // is returned once luminance is 0.3 or lower.
                val luminance = (0.299 * Color.red(color2) + 0.587 * Color.green(color2) + 0.114 * Color.blue(color2)) / 255.0
                if (1.0 - luminance >= 0.7)
                {
                    return color2
                }
                // A ratio of 1.0 would never change the color, so the current color is returned as
                // is; ratios below 1 darken it on each pass.
                if (ratio == 1.0f)
                {
                    return color2
                }
                val alpha = Color.alpha(color2)
                val hsv = FloatArray(3)
                Color.colorToHSV(color2, hsv)
                // Only the HSV value channel is scaled: starting from opaque white with ratio 0.8,
                // the value goes 0.8, 0.64, ... and after six passes reaches about 0.26, giving
                // luminance below 0.3.
                hsv[2] *= ratio
                color2 = Color.HSVToColor(hsv)
                // HSVToColor returns an opaque color, so the original alpha is put back into the
                // top byte while the low 24 RGB bits are kept.
                color2 = (alpha shl 24) + (color2 and 16777215)
            }
        }
    }
}
