/*
 * Discovers component classes from a Bundle of meta-data and creates each one once, with its
 * dependencies first. getInstance hands out one shared registry. registerFromBundle keeps the
 * matching classes that implement Initializer and passes each to initComponent, which recurses
 * through dependencies() and caches every created value in components. Both componentClasses and
 * components live on the shared instance, so later registration calls reuse earlier results.
 */
package app.component;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

public final class ComponentRegistry {
    public static final Object lock = new Object();
    public static volatile ComponentRegistry instance;
    public final Context appContext;
    public final HashMap<Class<?>, Object> components;
    public final HashSet<Class<?>> componentClasses;

    public ComponentRegistry(Context context) {
        this.appContext = context.getApplicationContext();
        this.componentClasses = new HashSet<>();
        this.components = new HashMap<>();
    }

    /**
     * Double-checked locking on the volatile field: the first caller's context builds the
     * registry, and contexts passed on later calls are ignored.
     */
    public static ComponentRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ComponentRegistry(context);
                }
            }
        }
        return instance;
    }

    public final void registerFromBundle(Bundle bundle) {
        // meta-data entries whose value equals this string name component classes
        String idTag = this.appContext.getString(2131951650);

        if (bundle == null) {
            return;
        }

        try {
            HashSet<Class<?>> initializing = new HashSet<>();

            // Keys are fully qualified class names; if Class.forName fails on any matching key,
            // the whole call ends in a StartupException.
            for (String key : bundle.keySet()) {
                String id = bundle.getString(key, null);
                if (idTag.equals(id)) {
                    Class<?> componentClass = Class.forName(key);

                    if (Initializer.class.isAssignableFrom(componentClass)) {
                        componentClasses.add(componentClass);
                    }
                }
            }
            // Iterates over every class registered so far, not only this bundle's; classes already
            // created come straight back from the components cache.
            for (Class<?> componentClass : componentClasses) {
                initComponent(componentClass, initializing);
            }
        } catch (ClassNotFoundException error) {
            throw new StartupException(error);
        }
    }

    /**
     * classesInInit holds the classes on the current creation path, so meeting one again means a
     * dependency cycle. For A depending on B depending on A, the nested call for A throws, and the
     * catch around A's creation wraps it as a StartupException.
     */
    public final Object initComponent(Class<?> classObject, HashSet<Class<?>> classesInInit) {
        boolean tracing = androidx.tracing.Trace.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(classObject.getSimpleName());
            }
            if (classesInInit.contains(classObject)) {
                throw new IllegalStateException("Cannot initialize " + classObject.getName() + ". Cycle detected.");
            }
            if (!components.containsKey(classObject)) {
                classesInInit.add(classObject);
                try {
                    Initializer component = (Initializer) classObject.getDeclaredConstructor().newInstance();
                    List dependencies = component.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<?> dep : (List<Class<?>>) dependencies) {
                            if (!components.containsKey(dep)) {
                                initComponent(dep, classesInInit);
                            }
                        }
                    }
                    Object created = component.create(appContext);
                    // Removed only after create succeeds, so a later sibling that depends on the
                    // same class finds it in components instead of seeing a cycle.
                    classesInInit.remove(classObject);
                    components.put(classObject, created);
                    return created;
                } catch (Throwable e) {
                    throw new StartupException(e);
                }
            }
            return components.get(classObject);
        } finally {
            Trace.endSection();
        }
    }
}
