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

import com.welrilio.filemgr.modules.files.MediaFileListActivity;

import app.ui.filelist.PopupMenuItemListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;

import menu.MenuItemClickAdapter;

import o4.K_2;
import o4.M_2;
import o4.O_2;
import o4.b0_2;
import o4.e0_2;
import o4.h0_2;

import p.O0_2;
import p.S0_2;
import p.y0_2;

import x4.J;
import x4.Q_2;

/**
 * One class behind many interfaces. The kind chosen by the constructor decides which object is
 * stored in target. Each method casts target to the type it expects, so calling a method that
 * doesn't match the kind throws ClassCastException.
 */
public class DelegateHolder implements Y2.b_2, i5.n_2, k2.a_2, u4.t_2, y0_2, u4.n_2, o.v_2, o.i_2, p0.b_2, s5.a_2, P1.a_2, y1.r_2 {
    public final Object target;
    public final int kind;

    public DelegateHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 8 wraps a lifecycle owner. It must not be null.
     */
    public DelegateHolder(LifecycleOwner owner) {
        this.kind = 8;
        f4.j_2.f(owner, "lifecycleOwner");
        this.target = owner;
    }

    /**
     * Kind 11 wraps a container. It must not be null. D and s build their results from it.
     */
    public DelegateHolder(o4.G_2 container) {
        this.kind = 11;
        f4.j_2.f(container, "container");
        this.target = container;
    }

    public DelegateHolder(Context context) {
        this.kind = 24;
        H1.k k1 = new H1.k(context, 3);
        this.target = k1;
    }

    /**
     * Kind 27 stores the group's overlay, not the group itself.
     */
    public DelegateHolder(ViewGroup group) {
        this.kind = 27;
        this.target = group.getOverlay();
    }

    /**
     * Only 28 and 29 get their own targets. Any other value keeps that kind with an empty HashSet
     * as target.
     */
    public DelegateHolder(int kindValue) {
        switch (kindValue) {
            case 28:
                this.kind = 28;
                this.target = new y1.z_2(7);
                break;
            case 29:
                this.kind = 29;
                this.target = new y1.n_2(500L);
                break;
            default:
                this.kind = kindValue;
                HashSet set = new HashSet();
                this.target = set;
                break;
        }
    }

    /**
     * Kind 2 wraps a lock, which lock and unlock forward to.
     */
    public DelegateHolder(Lock loc) {
        this.kind = 2;
        f4.j_2.f(loc, "lock");
        this.target = loc;
    }

    public DelegateHolder(Uri uri) {
        this.kind = 1;
        f4.j_2.f(uri, "uri");
        this.target = uri;
    }

    private void dispatchPending(o.k menu) {
    }

    @Override
    public void A() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * With kind 13 and a listener present, the result is true if either toolbar check passes. With
     * no listener it is false. For every other kind, an adapter receives the item and the result
     * is true; with no adapter it is false.
     */
    @Override
    public boolean B(o.k menu, MenuItem menuItem) {
        boolean result = false;
        switch (this.kind) {
            case 13: {
                ActionMenuView actionMenuView = (ActionMenuView) this.target;
                p.m_2 listener = actionMenuView.A;
                if (listener != null) {
                    O0_2 wrapper = (O0_2) listener;
                    Toolbar toolbar = wrapper.a;
                    boolean handled;
                    if (toolbar.G.a()) {
                        handled = true;
                    } else {
                        S0_2 toolbarListener = toolbar.I;
                        if (toolbarListener != null) {
                            handled = ((j.I_2) toolbarListener).a.b.a.onMenuItemSelected(0, menuItem);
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
                MenuItemClickAdapter adapter = (MenuItemClickAdapter) ((B1.x_2) this.target).b;
                if (adapter != null) {
                    int position = MediaFileListActivity.DEFAULT_ZERO;
                    f4.j_2.f(menuItem, "item");
                    ((PopupMenuItemListener) adapter.delegate).onMenuItemClick(menuItem);
                    result = true;
                }
                return result;
            }
        }
    }

    @Override
    public void C(o.k menu, o.m_2 callback) {
        ((o.e_2) this.target).f.removeCallbacksAndMessages(menu);
    }

    /**
     * N, l and p route here as well, so all of those descriptors yield the same wrapper type.
     */
    @Override
    public Object D(u4.u_2 descriptor, Object data) {
        return new o4.I_2((o4.G_2) this.target, descriptor);
    }

    @Override
    public Object E(x4.y_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object F(x4.h_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object G(x4.w_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object H(Q_2 descriptor, Object data) {
        return null;
    }

    /**
     * Like the other methods returning u4.t_2, this ignores its argument apart from null checks
     * and returns this, so chained calls keep the same holder.
     */
    @Override
    public u4.t_2 I(x4.u_2 descriptor) {
        return this;
    }

    @Override
    public u4.t_2 J() {
        return this;
    }

    @Override
    public u4.t_2 K() {
        return this;
    }

    @Override
    public void L(o.k menu) {
        // Only kind 13 forwards, and only when the view's callback is set.
        if (this.kind == 13) {
            o.i_2 callback = ((ActionMenuView) this.target).v;
            if (callback != null) {
                callback.L(menu);
            }
        }
    }

    @Override
    public u4.t_2 M() {
        return this;
    }

    @Override
    public Object N(x4.I_2 descriptor, Object data) {
        return D(descriptor, data);
    }

    public boolean isDisplayingPopup() {
        m0.l popup = (m0.l) this.target;
        boolean showing;
        // A null target counts as not showing.
        if (popup != null && popup.d) {
            showing = true;
        } else {
            showing = false;
        }

        return showing;
    }

    @Override
    public y1.q_2 Z(y1.w_2 factory) {
        return new y1.c_2(1, (y1.z_2) this.target);
    }

    @Override
    public u4.u_2 a() {
        return (l5.c_2) this.target;
    }

    @Override
    public void b(o.k menu, boolean allMenusAreClosing) {
        // A submenu gets its own call first. The close is then passed on to the parent callback,
        // if there is one.
        if (menu instanceof o.C_2) {
            o.C_2 subMenu = (o.C_2) menu;
            subMenu.z.k().c(false);
        }
        o.v_2 parent = ((p.j_2) this.target).e;
        if (parent != null) {
            parent.b(menu, allMenusAreClosing);
        }
    }

    @Override
    public Object c(x4.f_2 descriptor, Object data) {
        return null;
    }

    @Override
    public u4.t_2 d() {
        return this;
    }

    @Override
    public void e(int resultCode, Serializable data) {
        String message;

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

        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so for those codes
        // data has to be a Throwable or null. Code 9 and unknown codes log an empty message.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable) data);
        }

        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    @Override
    public void f(o.k menu, o.m_2 callback) {
        o.e_2 parent = (o.e_2) this.target;
        // Every pending message is cleared first, even when the menu is not found and nothing new
        // is posted.
        parent.f.removeCallbacksAndMessages((Object) null);
        int j = parent.h.size();

        int index;
        search: {
            for (int i = 0; i < j; ++i) {
                if (menu == ((o.d_2) parent.h.get(i)).b) {
                    index = i;
                    break search;
                }
            }

            index = -1;
        }

        if (index != -1) {
            // The entry after the menu is passed on. If the menu is last, null is passed.
            int firstVisiblePosition = index + 1;
            o.d_2 nextMenuView;
            if (firstVisiblePosition < parent.h.size()) {
                nextMenuView = (o.d_2) parent.h.get(firstVisiblePosition);
            } else {
                nextMenuView = null;
            }

            m0.k runnable = new m0.k(2, this, nextMenuView, callback, menu);
            long uptime = SystemClock.uptimeMillis() + 200L;
            // The runnable is tagged with the menu so that C can cancel it, and it runs 200 ms
            // after now.
            parent.f.postAtTime(runnable, menu, uptime);
        }
    }

    @Override
    public u4.t_2 g(List parameters) {
        return this;
    }

    @Override
    public Iterable h(Object owner) {
        // Direct supertypes are visited in order. Types whose classifier is not a u4.f_2 are
        // skipped. A class with no mapping is added unchanged.
        Iterable supertypes = ((u4.f_2) owner).D().q();
        f4.j_2.e(supertypes, "getSupertypes(...)");
        ArrayList result = new ArrayList();
        Iterator iterator = supertypes.iterator();

        while (true) {
            u4.i_2 classifier;
            do {
                if (!iterator.hasNext()) {
                    return result;
                }

                j5.w_2 type = (j5.w_2) iterator.next();
                u4.i_2 declared = type.G0().p();
                if (declared != null) {
                    classifier = declared.a();
                } else {
                    classifier = null;
                }
            } while (!(classifier instanceof u4.f_2));

            u4.f_2 descriptor = (u4.f_2) classifier;
            u4.f_2 mapped = ((t4.n_2) this.target).f(descriptor);
            if (mapped == null) {
                mapped = descriptor;
            }

            result.add(mapped);
        }
    }

    @Override
    public Object i(x4.u_2 descriptor, Object data) {
        return null;
    }

    @Override
    public u4.t_2 j(D4.o_2 visibility) {
        f4.j_2.f(visibility, "visibility");
        return this;
    }

    @Override
    public u4.t_2 k(u4.f_2 owner) {
        f4.j_2.f(owner, "owner");
        return this;
    }

    @Override
    public Object l(x4.i_2 descriptor, Object data) {
        return D(descriptor, data);
    }

    @Override
    public void lock() {
        ((Lock) this.target).lock();
    }

    @Override
    public u4.t_2 m(j5.w_2 type) {
        f4.j_2.f(type, "type");
        return this;
    }

    @Override
    public u4.t_2 n() {
        return this;
    }

    @Override
    public Object o(x4.B_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object p(J descriptor, Object data) {
        return D(descriptor, data);
    }

    @Override
    public Object q() {
        Object created;
        switch (kind) {
        case 21:
            F.d_2 holder = (F.d_2) target;
            O1.h_2 source = (O1.h_2) holder.c;
            B1.x_2 pool = (B1.x_2) holder.d;
            created = new u1.i_2(source, pool);
            break;
        default:
            L4.d_2 factory = (L4.d_2) target;
            x1.d_2 first = (x1.d_2) factory.b;
            u1.l back = (u1.l) factory.f;
            u1.l front = (u1.l) factory.g;
            x1.d_2 second = (x1.d_2) factory.c;
            x1.d_2 third = (x1.d_2) factory.d;
            x1.d_2 fourth = (x1.d_2) factory.e;
            B1.x_2 jobPool = (B1.x_2) factory.h;
            created = new u1.p_2(first, second, third, fourth, back, front, jobPool);
        }

        return created;
    }

    @Override
    public u4.t_2 r() {
        return this;
    }

    @Override
    public Object s(x4.H_2 descriptor, Object data) {
        f4.j_2.f(descriptor, "descriptor");
        // Counts how many of t and u are non-null, so the value is always 0 to 2. Together with
        // the mutable flag, this picks one of six wrapper classes, and one branch always returns.
        int accessorCount = (descriptor.t != null ? 1 : 0) + (descriptor.u != null ? 1 : 0);
        boolean mutable = descriptor.f;
        o4.G_2 container = (o4.G_2) this.target;
        if (mutable) {
            if (accessorCount == 0) {
                return new K_2(container, descriptor);
            }
            if (accessorCount == 1) {
                return new M_2(container, descriptor);
            }
            if (accessorCount == 2) {
                return new O_2(container, descriptor);
            }
        } else {
            if (accessorCount == 0) {
                return new b0_2(container, descriptor);
            }
            if (accessorCount == 1) {
                return new e0_2(container, descriptor);
            }
            if (accessorCount == 2) {
                return new h0_2(container, descriptor);
            }
        }
        throw new R3.g_2("Unsupported property: " + descriptor, 2);
    }

    @Override
    public u4.t_2 t(int value) {
        com.umeng.commonsdk.a_2.o(value, "kind");
        return this;
    }

    @Override
    public String toString() {
        String result;
        // Only kind 6 has a readable form, built from the component's short flattened name.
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
    public u4.t_2 u(u4.z_2 modality) {
        return this;
    }

    @Override
    public void unlock() {
        ((Lock) this.target).unlock();
    }

    @Override
    public u4.t_2 v(v4.h_2 additionalAnnotations) {
        f4.j_2.f(additionalAnnotations, "additionalAnnotations");
        return this;
    }

    @Override
    public Object w(x4.z_2 descriptor, Object data) {
        return null;
    }

    @Override
    public u4.t_2 x(S4.f_2 name) {
        f4.j_2.f(name, "name");
        return this;
    }

    @Override
    public boolean y(o.k menu) {
        boolean result;
        // The root menu is never forwarded and yields false.
        if (menu == ((p.j_2) this.target).c) {
            result = false;
        } else {
            ((o.C_2) menu).A.getClass();
            p.j_2 parent = ((p.j_2) this.target);
            parent.getClass();
            o.v_2 callback = parent.e;
            if (callback != null) {
                result = callback.y(menu);
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public u4.t_2 z() {
        return this;
    }
}
