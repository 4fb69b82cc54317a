/*
 * One adapter object stands in for many unrelated callback interfaces: menu presenters and hover
 * listeners, a lock, profile-installer callbacks, image-loader factories and descriptor visitors.
 * Each holder carries a kind number and a target object. Every interface method casts target to
 * the type it needs, then forwards to it or builds a result from it. Only onMenuItemSelected,
 * onMenuModeChange, create and toString look at kind, so the caller must pair each method with a
 * holder whose target has the matching type, or the cast fails with ClassCastException. The
 * descriptor-copy setters keep nothing and return the holder itself.
 */
package app.audio;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.ui.filelist.PopupMenuItemListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;

import menu.MenuItemClickAdapter;

import kotlin.reflect.jvm.internal.KMutableProperty0Impl;
import kotlin.reflect.jvm.internal.KMutableProperty1Impl;
import kotlin.reflect.jvm.internal.KMutableProperty2Impl;
import kotlin.reflect.jvm.internal.KProperty0Impl;
import kotlin.reflect.jvm.internal.KProperty1Impl;
import kotlin.reflect.jvm.internal.KProperty2Impl;

import menu.ToolbarMenuView;
import menu.CascadingMenuPopup;
import androidx.appcompat.widget.MenuItemHoverListener;

import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.core.util.Pools;
import androidx.profileinstaller.ProfileInstaller;

import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.util.pool.FactoryPools;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.KFunctionImpl;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor.CopyBuilder;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

import engine.DecodeJobFactory;
import engine.EngineJobFactory;
import menu.ActionMenuPresenter;
import reflection.JvmBuiltInsCustomizer;
import util.PopupState;

public class DelegateHolder implements DFS.Neighbors, CopyBuilder, MenuItemHoverListener, DeclarationDescriptorVisitor, MenuPresenter.Callback, MenuBuilder.Callback, ProfileInstaller.DiagnosticsCallback, SimpleLock, FactoryPools.Factory, ModelLoaderFactory {
    /**
     * Its runtime type depends on which constructor ran, and each method's cast relies on that.
     */
    public final Object target;
    /**
     * Only the methods that switch on kind read it. The constructors set 1, 2, 8, 11, 24, 27, 28
     * or 29, or whatever value is passed to the int constructors.
     */
    public final int kind;

    /**
     * Takes any kind and target without checks. For example, kind 13 needs a ToolbarMenuView
     * target for the menu callbacks, and kind 6 needs a ComponentName for toString.
     */
    public DelegateHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A null owner is rejected by checkNotNullParameter before target is set.
     */
    public DelegateHolder(LifecycleOwner owner) {
        this.kind = 8;
        Intrinsics.checkNotNullParameter(owner, "lifecycleOwner");
        this.target = owner;
    }

    /**
     * Kind 11 wraps a container. It must not be null. visitFunctionDescriptor and
     * visitPropertyDescriptor build their results from it.
     */
    public DelegateHolder(KDeclarationContainerImpl container) {
        this.kind = 11;
        Intrinsics.checkNotNullParameter(container, "container");
        this.target = container;
    }

    /**
     * Kind 24 keeps the context exactly as given, with no null check, unlike the other typed
     * constructors.
     */
    public DelegateHolder(Context context) {
        this.kind = 24;
        this.target = context;
    }

    /**
     * Keeps the group's overlay rather than the group itself. A null group fails on the getOverlay
     * call.
     */
    public DelegateHolder(ViewGroup group) {
        this.kind = 27;
        this.target = group.getOverlay();
    }

    /**
     * Kinds 28 and 29 get a prebuilt library object: a DataUrlLoader.StreamFactory, or a
     * ModelCache built with 500. Every other value gets a new empty HashSet as target.
     */
    public DelegateHolder(int kindValue) {
        switch (kindValue) {
            case 28:
                this.kind = 28;
                this.target = new DataUrlLoader.StreamFactory();
                break;
            case 29:
                this.kind = 29;
                this.target = new ModelCache(500L);
                break;
            default:
                this.kind = kindValue;
                this.target = new HashSet();
                break;
        }
    }

    /**
     * lock and unlock forward to this Lock, so a holder of this kind can be used wherever a
     * SimpleLock is expected.
     */
    public DelegateHolder(Lock lock) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(lock, "lock");
        this.target = lock;
    }

    public DelegateHolder(Uri uri) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.target = uri;
    }

    private void dispatchPending(MenuBuilder menu) {
    }

    /**
     * Ignores both code and data and logs the same debug message for every diagnostic.
     */
    @Override
    public void onDiagnosticReceived(int code, Object data) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // With kind 13, the item counts as handled only when the view's onMenuItemClickListener is
        // set. The host helper is then asked first and the toolbar's own listener second. Without
        // that listener, neither is asked and the result is false.
        boolean result = false;
        switch (this.kind) {
            case 13: {
                ToolbarMenuView actionMenuView = (ToolbarMenuView) this.target;
                ActionMenuView.OnMenuItemClickListener listener = actionMenuView.onMenuItemClickListener;
                if (listener != null) {
                    boolean handled;
                    if (actionMenuView.toolbarMenuHostHelper.onMenuItemSelected(menuItem)) {
                        handled = true;
                    } else {
                        Toolbar.OnMenuItemClickListener toolbarListener = actionMenuView.toolbarOnMenuItemClickListener;
                        if (toolbarListener != null) {
                            handled = toolbarListener.onMenuItemClick(menuItem);
                        } else {
                            handled = false;
                        }
                    }
                    if (handled) {
                        result = true;
                    }
                }
                return result;
            }
            default: {
                // Any other kind forwards the item to the adapter's delegate. It returns true
                // whenever the adapter is non-null, whatever the delegate does, and a null item
                // throws at the parameter check.
                MenuItemClickAdapter adapter = (MenuItemClickAdapter) this.target;
                if (adapter != null) {
                    Intrinsics.checkNotNullParameter(menuItem, "item");
                    ((PopupMenuItemListener) adapter.delegate).onMenuItemClick(menuItem);
                    result = true;
                }
                return result;
            }
        }
    }

    /**
     * Cancels only the delayed submenu runnable that onItemHoverEnter posted with this menu as its
     * token.
     */
    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        ((CascadingMenuPopup) this.target).subMenuHoverHandler.removeCallbacksAndMessages(menu);
    }

    /**
     * The property getter, property setter and constructor visits route here as well, so all of
     * those descriptors yield the same wrapper type.
     */
    @Override
    public Object visitFunctionDescriptor(FunctionDescriptor descriptor, Object data) {
        // Needs the container from the kind 11 constructor. Each call creates a new KFunctionImpl,
        // so visiting the same descriptor twice gives two distinct instances.
        return new KFunctionImpl((KDeclarationContainerImpl) this.target, descriptor);
    }

    /**
     * The module, package, value-parameter, receiver, class, type-alias and type-parameter visits
     * all return null, so only functions and properties produce wrappers.
     */
    @Override
    public Object visitModuleDeclaration(ModuleDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public Object visitPackageFragmentDescriptor(PackageFragmentDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public Object visitPackageViewDescriptor(PackageViewDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public Object visitValueParameterDescriptor(ValueParameterDescriptor descriptor, Object data) {
        return null;
    }

    /**
     * Like the other methods returning CopyBuilder, this ignores its argument apart from null checks
     * and returns this, so chained calls keep the same holder.
     */
    @Override
    public CopyBuilder setExtensionReceiverParameter(ReceiverParameterDescriptor descriptor) {
        return this;
    }

    @Override
    public CopyBuilder setCopyOverrides(boolean copyOverrides) {
        return this;
    }

    @Override
    public CopyBuilder setOriginal(CallableMemberDescriptor original) {
        return this;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Forwards only for kind 13, and only when the view has a MenuBuilder.Callback; for other
        // kinds a mode change does nothing.
        if (this.kind == 13) {
            MenuBuilder.Callback callback = ((ToolbarMenuView) this.target).menuBuilderCallback;
            if (callback != null) {
                callback.onMenuModeChange(menu);
            }
        }
    }

    @Override
    public CopyBuilder setSignatureChange() {
        return this;
    }

    @Override
    public Object visitPropertyGetterDescriptor(PropertyGetterDescriptor descriptor, Object data) {
        return visitFunctionDescriptor(descriptor, data);
    }

    /**
     * Returns false when the target is null or its showing flag is clear. A non-null target that
     * is not a PopupState throws ClassCastException.
     */
    public boolean isDisplayingPopup() {
        PopupState popup = (PopupState) this.target;
        boolean showing;
        if (popup != null && popup.showing) {
            showing = true;
        } else {
            showing = false;
        }

        return showing;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {
        // Delegates to the StreamFactory from the kind 28 constructor, so the ModelLoader is built
        // by that object, not by this holder.
        return ((DataUrlLoader.StreamFactory) this.target).build(factory);
    }

    @Override
    public void teardown() {
    }

    /**
     * Ends a copy chain by returning the target itself, cast to ErrorFunctionDescriptor. Whatever
     * the setters received before this call has no effect on the result.
     */
    @Override
    public FunctionDescriptor build() {
        return (ErrorFunctionDescriptor) this.target;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // A submenu's root menu is closed first, with false passed to close, before the
        // presenter's callback is told.
        if (menu instanceof SubMenuBuilder) {
            SubMenuBuilder subMenu = (SubMenuBuilder) menu;
            subMenu.getRootMenu().close(false);
        }
        // When the presenter has no callback, the close is not reported any further.
        MenuPresenter.Callback parent = ((BaseMenuPresenter) this.target).getCallback();
        if (parent != null) {
            parent.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public Object visitClassDescriptor(ClassDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public CopyBuilder setPreserveSourceElement() {
        return this;
    }

    @Override
    public void onResultReceived(int resultCode, Object data) {
        String message;

        // Code 9 and any unknown code map to an empty message, which is still logged.
        switch (resultCode) {
        case 1:
            message = "RESULT_INSTALL_SUCCESS";
            break;
        case 2:
            message = "RESULT_ALREADY_INSTALLED";
            break;
        case 3:
            message = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
        case 4:
            message = "RESULT_NOT_WRITABLE";
            break;
        case 5:
            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
        case 6:
            message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
        case 7:
            message = "RESULT_IO_EXCEPTION";
            break;
        case 8:
            message = "RESULT_PARSE_EXCEPTION";
            break;
        case 9:
        default:
            message = "";
            break;
        case 10:
            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
        case 11:
            message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        }

        // Codes 6, 7 and 8 go to the error log with data cast to Throwable, so for those codes
        // data must be a Throwable or null; for example 7 logs RESULT_IO_EXCEPTION at error level.
        // After logging, the result code is stored on the receiver target in every case.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable) data);
        }

        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        CascadingMenuPopup parent = (CascadingMenuPopup) this.target;
        // A null token clears every pending callback and message on the handler, not only those
        // tagged with this menu.
        parent.subMenuHoverHandler.removeCallbacksAndMessages(null);
        int count = parent.showingMenus.size();

        int index;
        search: {
            // Finds the hovered menu among the menus on screen by identity. If it is not found,
            // index stays -1 and nothing is posted.
            for (int i = 0; i < count; ++i) {
                if (menu == parent.showingMenus.get(i).menu) {
                    index = i;
                    break search;
                }
            }

            index = -1;
        }

        if (index != -1) {
            // Passes on the menu after the hovered one, if there is one. For example, with [A, B]
            // showing, hovering in A passes B and hovering in B passes null.
            int nextIndex = index + 1;
            CascadingMenuPopup.CascadingMenuInfo nextMenu;
            if (nextIndex < parent.showingMenus.size()) {
                nextMenu = parent.showingMenus.get(nextIndex);
            } else {
                nextMenu = null;
            }

            Runnable runnable = parent.newSubMenuRunnable(nextMenu, item, menu);
            long uptime = SystemClock.uptimeMillis() + 200L;
            // The runnable is tagged with the menu so that onItemHoverExit can cancel it, and it
            // runs 200 ms after now.
            parent.subMenuHoverHandler.postAtTime(runnable, menu, uptime);
        }
    }

    @Override
    public CopyBuilder setValueParameters(List parameters) {
        return this;
    }

    @Override
    public Iterable getNeighbors(Object owner) {
        // Direct supertypes are visited in order. Types whose classifier is not a ClassDescriptor
        // are skipped. A class with no mapping is added unchanged.
        Iterable supertypes = ((ClassDescriptor) owner).getTypeConstructor().getSupertypes();
        Intrinsics.checkNotNullExpressionValue(supertypes, "getSupertypes(...)");
        ArrayList result = new ArrayList();
        Iterator iterator = supertypes.iterator();

        while (true) {
            ClassifierDescriptor classifier;
            // The inner loop pulls supertypes until one resolves to a ClassDescriptor, and returns
            // the list when the iterator runs out. getOriginal maps a substituted classifier back
            // to the declaration it came from.
            do {
                if (!iterator.hasNext()) {
                    return result;
                }

                KotlinType type = (KotlinType) iterator.next();
                ClassifierDescriptor declared = type.getConstructor().getDeclarationDescriptor();
                if (declared != null) {
                    classifier = declared.getOriginal();
                } else {
                    classifier = null;
                }
            } while (!(classifier instanceof ClassDescriptor));

            ClassDescriptor descriptor = (ClassDescriptor) classifier;
            // The target must be a JvmBuiltInsCustomizer for this cast to succeed.
            ClassDescriptor mapped = ((JvmBuiltInsCustomizer) this.target).getJavaAnalogue(descriptor);
            if (mapped == null) {
                mapped = descriptor;
            }

            result.add(mapped);
        }
    }

    @Override
    public Object visitReceiverParameterDescriptor(ReceiverParameterDescriptor descriptor, Object data) {
        return null;
    }

    /**
     * The null checks in this and the next few setters throw on a null argument; otherwise the
     * value is dropped.
     */
    @Override
    public CopyBuilder setVisibility(DescriptorVisibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        return this;
    }

    @Override
    public CopyBuilder setOwner(DeclarationDescriptor owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        return this;
    }

    @Override
    public Object visitConstructorDescriptor(ConstructorDescriptor descriptor, Object data) {
        return visitFunctionDescriptor(descriptor, data);
    }

    /**
     * Locking goes straight to the Lock given to the kind 2 constructor, and unlock below releases
     * that same Lock.
     */
    @Override
    public void lock() {
        ((Lock) this.target).lock();
    }

    @Override
    public CopyBuilder setReturnType(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return this;
    }

    @Override
    public CopyBuilder setDropOriginalInContainingParts() {
        return this;
    }

    @Override
    public Object visitTypeAliasDescriptor(TypeAliasDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public Object visitPropertySetterDescriptor(PropertySetterDescriptor descriptor, Object data) {
        return visitFunctionDescriptor(descriptor, data);
    }

    @Override
    public Object create() {
        Object created;
        switch (kind) {
        // Kind 21 expects a DecodeJobFactory and builds a decode job from its disk cache provider
        // and pool. Every other kind treats target as an EngineJobFactory.
        case 21:
            DecodeJobFactory holder = (DecodeJobFactory) target;
            Object diskCacheProvider = holder.diskCacheProvider;
            Pools.Pool pool = holder.pool;
            created = holder.newDecodeJob(diskCacheProvider, pool);
            break;
        default:
            EngineJobFactory factory = (EngineJobFactory) target;
            GlideExecutor diskCacheExecutor = factory.diskCacheExecutor;
            Object engineJobListener = factory.engineJobListener;
            Object resourceListener = factory.resourceListener;
            GlideExecutor sourceExecutor = factory.sourceExecutor;
            GlideExecutor sourceUnlimitedExecutor = factory.sourceUnlimitedExecutor;
            GlideExecutor animationExecutor = factory.animationExecutor;
            Pools.Pool jobPool = factory.pool;
            // The executors are passed in the order disk cache, source, unlimited source,
            // animation, which differs from the order the fields are read. The two listeners and
            // the pool follow.
            created = factory.newEngineJob(diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor, engineJobListener, resourceListener, jobPool);
        }

        return created;
    }

    @Override
    public CopyBuilder setHiddenToOvercomeSignatureClash() {
        return this;
    }

    @Override
    public Object visitPropertyDescriptor(PropertyDescriptor descriptor, Object data) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // Counts how many of the two receivers are non-null, so the value is always 0 to 2. Together with
        // the mutable flag, this picks one of six wrapper classes, and one branch always returns.
        int accessorCount = (descriptor.getDispatchReceiverParameter() != null ? 1 : 0) + (descriptor.getExtensionReceiverParameter() != null ? 1 : 0);
        boolean mutable = descriptor.isVar();
        KDeclarationContainerImpl container = (KDeclarationContainerImpl) this.target;
        // For example, a top-level val has no receivers and gets KProperty0Impl. A member var has
        // a dispatch receiver and gets KMutableProperty1Impl. An extension val declared inside a
        // class has both receivers and gets KProperty2Impl.
        if (mutable) {
            if (accessorCount == 0) {
                return new KMutableProperty0Impl(container, descriptor);
            }
            if (accessorCount == 1) {
                return new KMutableProperty1Impl(container, descriptor);
            }
            if (accessorCount == 2) {
                return new KMutableProperty2Impl(container, descriptor);
            }
        } else {
            if (accessorCount == 0) {
                return new KProperty0Impl(container, descriptor);
            }
            if (accessorCount == 1) {
                return new KProperty1Impl(container, descriptor);
            }
            if (accessorCount == 2) {
                return new KProperty2Impl(container, descriptor);
            }
        }
        throw new KotlinReflectionInternalError("Unsupported property: " + descriptor);
    }

    @Override
    public CopyBuilder setKind(CallableMemberDescriptor.Kind kind) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        return this;
    }

    @Override
    public String toString() {
        String result;
        // Only kind 6 prints the target ComponentName, in its short flattened form. Every other
        // kind uses Object's default text.
        if (this.kind != 6) {
            result = super.toString();
        } else {
            StringBuilder builder = new StringBuilder("ProviderMetadata{ componentName=");
            ComponentName componentName = (ComponentName) this.target;
            builder.append(componentName.flattenToShortString());
            builder.append(" }");
            result = builder.toString();
        }

        return result;
    }

    @Override
    public CopyBuilder setModality(Modality modality) {
        return this;
    }

    @Override
    public void unlock() {
        ((Lock) this.target).unlock();
    }

    @Override
    public CopyBuilder setAdditionalAnnotations(Annotations additionalAnnotations) {
        Intrinsics.checkNotNullParameter(additionalAnnotations, "additionalAnnotations");
        return this;
    }

    @Override
    public Object visitTypeParameterDescriptor(TypeParameterDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public CopyBuilder setName(Name name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        boolean result;
        // The presenter's own root menu returns false without asking the callback. Any other menu
        // must be a SubMenuBuilder, or the cast below throws.
        if (menu == ((ActionMenuPresenter) this.target).getMenu()) {
            result = false;
        } else {
            ((SubMenuBuilder) menu).getItem().getClass();
            BaseMenuPresenter parent = ((BaseMenuPresenter) this.target);
            // Like the getClass call on the item just above, this only throws NullPointerException
            // when the value is null; the result is unused.
            parent.getClass();
            // With no callback, the submenu open is reported as not handled.
            MenuPresenter.Callback callback = parent.getCallback();
            if (callback != null) {
                result = callback.onOpenSubMenu(menu);
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public CopyBuilder setHiddenForResolutionEverywhereBesideSupercalls() {
        return this;
    }

    @Override
    public CopyBuilder setTypeParameters(List parameters) {
        return this;
    }

    @Override
    public CopyBuilder setDispatchReceiverParameter(ReceiverParameterDescriptor descriptor) {
        return this;
    }

    @Override
    public CopyBuilder setSubstitution(TypeSubstitution substitution) {
        return this;
    }

    @Override
    public CopyBuilder putUserData(CallableDescriptor.UserDataKey userDataKey, Object value) {
        return this;
    }
}
