/*
 * Builds native views and renderers by reflection from the string preferences carried on a
 * Renderable. A view class is resolved either from the native.package and native.view preferences
 * or, failing that, from a Default...View class derived from the contract's own package and name,
 * and is then built through a public constructor. A renderer class is looked up in the registry
 * under the native preference, and the experimental rendering switch picks how it is constructed.
 * Construction failures are logged and rethrown as NativeWidgetInitializationException, while the
 * two field accessors only log.
 */
package com.galdalor.android.core.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.configurations.experimental.ExperimentalHelper;
import com.galdalor.android.core.errorhandling.NativeWidgetInitializationException;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.modules.inner.FlowMappingModule;
import com.galdalor.android.rendering.Renderer;
import com.galdalor.android.rendering.android.NativeContract;
import com.galdalor.android.rendering.android.NativeRenderer;
import com.galdalor.android.rendering.inner.BBRendererFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Helper factory class creating native widgets.
 */
public final class NativeWidgetFactory {

    private static final String logTag = "b";

    /**
     * Preference keys read from a Renderable: native names a registered renderer, while
     * native.package and native.view together give the view class as package plus simple name.
     */
    public static final String PREF_NATIVE = "native";
    public static final String PREF_NATIVE_PACKAGE = "native.package";
    public static final String PREF_NATIVE_VIEW = "native.view";

    /**
     * Reads the bbFlowModule field of the Backbase singleton by reflection, bypassing access
     * checks; a missing field, denied access or a null instance is only logged at debug level and
     * yields null, so callers must handle a null result.
     */
    @Nullable
    public static FlowMappingModule getBbFlowModule() {
        FlowMappingModule bbFlowModule = null;
        try {
            Backbase backbase = Backbase.getInstance();
            Field flowModuleField = backbase.getClass().getDeclaredField("bbFlowModule");
            flowModuleField.setAccessible(true);
            bbFlowModule = (FlowMappingModule) flowModuleField.get(backbase);
        } catch (NoSuchFieldException | IllegalAccessException | NullPointerException e) {
            BBLogger.debug(logTag, e.getLocalizedMessage());
        }
        return bbFlowModule;
    }

    /**
     * Writes value into the id field declared exactly two classes above the renderable's runtime
     * class; for a class C extending B extending A, the field must be declared on A. If that class
     * has no such field, or the chain runs out and getSuperclass returns null, the failure is only
     * logged and the id stays unchanged.
     */
    public static void setRenderableId(Renderable renderable, String value) {
        try {
            Class<?> renderableClass = renderable.getClass().getSuperclass().getSuperclass();
            Field renderableField = renderableClass.getDeclaredField("id");
            renderableField.setAccessible(true);
            renderableField.set(renderable, value);
        } catch (NoSuchFieldException | IllegalAccessException | NullPointerException e) {
            BBLogger.debug("BBModelModule", e.getMessage());
        }
    }

    /**
     * Creates an instance of {@link NativeContract} implementation
     *
     * @param context  a {@link Context} in order to instantiate a view
     * @param renderable the model of the element the view is created for
     * @param <T>        The type of the native view
     * @return an instance of {@link NativeContract} implementation
     */
    @NonNull
    public static <T> T createNativeView(@NonNull Context context,
            @NonNull Renderable renderable,
            @NonNull NativeContract contract)
            throws NativeWidgetInitializationException {
        // Throws NativeWidgetInitializationException itself when neither the preferred nor the
        // default view class can be loaded.
        Class<?> viewClass = resolveViewClass(contract, renderable);
        Constructor<?> constructor;

        try {
            // getConstructor only finds a public constructor taking exactly a Context; any failure
            // here, including an exception thrown inside that constructor, lands in the catch and
            // is rethrown with its message, and the cast to T is unchecked, so a type mismatch
            // shows up as ClassCastException at the caller.
            constructor = viewClass.getConstructor(Context.class);
            return (T) constructor.newInstance(context);
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder(
                    "View wasn't initialized for the element with id: " + renderable.getId());
            stringBuilder.append(" ")
                    .append("Constructor with android.content.Context param was not found for ")
                    .append(viewClass.getCanonicalName());
            BBLogger.error(logTag, stringBuilder.toString());
            throw new NativeWidgetInitializationException(e.getMessage());
        }
    }

    /**
     * Returns a non-null class: the one named by the two preferences, else the default derived
     * from the contract, else it throws.
     */
    @NonNull
    private static Class<?> resolveViewClass(@NonNull NativeContract contract,
            @NonNull Renderable renderable) throws NativeWidgetInitializationException {
        Class<?> viewClass = null;
        String viewFullQualifiedName = null;
        String viewPackageName = renderable.getPreference(PREF_NATIVE_PACKAGE);
        String viewClassName = renderable.getPreference(PREF_NATIVE_VIEW);

        try {
            // Both preferences are required; with either missing, the ClassNotFoundException
            // thrown below routes control into the same fallback used when the named class does
            // not exist.
            if (viewPackageName != null && viewClassName != null) {
                viewFullQualifiedName = viewPackageName + "." + viewClassName;
                viewClass = Class.forName(viewFullQualifiedName);
            } else {
                // we are trying to get null from properties to throw Exception and find default view
                throw new ClassNotFoundException();
            }
        } catch (ClassNotFoundException e) {
            // A null name means the preferences were incomplete, so the warning has no class name
            // to report.
            if (viewFullQualifiedName == null) {
                BBLogger.warning(logTag, String.format("Exception: No view found. "
                        + "Check the properties native.view and native.package for the element "
                        + "with id: %s", renderable.getId()));
            } else {
                BBLogger.warning(logTag, String.format("No view found for: %s "
                        + "Check the properties native.view and native.package for the element "
                        + "with id: %s", viewFullQualifiedName, renderable.getId()));
            }

            try {
                // Fallback to default view

                String contractPackageName = contract.getClass().getPackage().getName();
                // Drops the last package segment and appends .views: lastOrdinalIndexOf with
                // ordinal 1 finds the last dot, so com.example.app.contracts becomes
                // com.example.app.views. A package with no dot gives -1, and substring then throws
                // StringIndexOutOfBoundsException, which this catch does not handle.
                String baseAppPackageName = contractPackageName.substring(0, org.apache.commons.lang3.StringUtils.lastOrdinalIndexOf(contractPackageName, ".", 1)) + ".views";
                // Uses the contract's runtime class, so an implementation named LoginContract
                // leads to DefaultLoginContractView.
                String contractSimpleNameDefault = "Default" + contract.getClass().getSimpleName() + "View";

                viewFullQualifiedName = baseAppPackageName + "." + contractSimpleNameDefault;

                BBLogger.info(logTag, "Fallback to default view: " + viewFullQualifiedName);

                viewClass = Class.forName(viewFullQualifiedName);
            } catch (ClassNotFoundException ex) {
                // At this point viewFullQualifiedName holds the default class name, so the error
                // names the fallback that also failed.
                String errorMessage = String.format("No view found for: %s "
                        + "Check the properties native.view and native.package for the element "
                        + "with id: %s", viewFullQualifiedName, renderable.getId());
                BBLogger.warning(logTag, errorMessage);
                throw new NativeWidgetInitializationException(errorMessage);
            }
        }
        return viewClass;
    }

    /**
     * Prefers a public no-arg constructor and only then a public Context constructor; because
     * ReflectiveOperationException includes InvocationTargetException, a no-arg constructor that
     * exists but throws also triggers the Context fallback.
     */
    private static <T> T instantiateView(@NonNull Context context, Class<?> viewClass) {
        Constructor<?> constructor;
        Object view;
        try {
            constructor = viewClass.getConstructor();
            view = constructor.newInstance();
        } catch (ReflectiveOperationException ex) {
            BBLogger.warning(logTag, "No Default constructor found for " + viewClass.getSimpleName()
                    + ", trying fall back to context constructor");
            try {
                constructor = viewClass.getConstructor(Context.class);
                view = constructor.newInstance(context);
            } catch (ReflectiveOperationException ex1) {
                BBLogger.error(logTag, "Constructor with android.content.Context param was not found for ".concat(viewClass.getSimpleName()));
                throw new NativeWidgetInitializationException(ex1.getMessage());
            }
        }
        return (T) view;
    }

    /**
     * Creates an instance of {@link NativeContract} implementation
     *
     * @param context  a {@link Context} in order to instantiate a view
     * @param <T>        The type of the native view
     * @return an instance of {@link NativeContract} implementation
     */
    public static <T> T createExperimentalNativeView(@NonNull Context context,
            Renderable renderable,
            @NonNull NativeContract contract) {
        // Unlike createNativeView, construction goes through instantiateView, so a view class with
        // a public no-arg constructor is built without receiving the Context.
        BBLogger.warning(logTag, "be aware you are using Experimental feature");
        return instantiateView(context, resolveViewClass(contract, renderable));
    }

    /**
     * The native preference is a key into the classes registered with BBRendererFactory, not a
     * class name loaded directly; with nothing registered under that key, the method fails before
     * any construction.
     */
    public static Renderer createRenderer(Renderable renderable,
            Context context) {
        String nativeRenderer = renderable.getPreference(PREF_NATIVE);
        Class<?> nativeRendererClass = BBRendererFactory.getRegisteredRenderer(nativeRenderer);

        if (nativeRendererClass == null) {
            String errorMessage = String.format(
                    "Make sure that %s is registered as BBRenderer.registerRenderer(%s.class);",
                    nativeRenderer,
                    nativeRenderer);
            BBLogger.error(logTag, errorMessage);
            throw new NativeWidgetInitializationException(errorMessage);
        }

        // The experimental switch picks the path: initRenderer tries a no-arg constructor and then
        // injects context, contract and renderable, while the other branch only calls a Context
        // constructor and sets nothing else.
        if (ExperimentalHelper.getInstance().isRenderingEnabled()) {
            BBLogger.warning(logTag, "be aware you are using Experimental feature");
            return initRenderer(renderable, context, nativeRendererClass);
        } else {
            Renderer renderer;
            try {
                renderer = (Renderer) nativeRendererClass.getConstructor(Context.class)
                        .newInstance(context);
            } catch (Exception e) {
                // Only a missing Context constructor gets the detailed log line; other failures,
                // such as an exception inside the constructor or a class that is not a Renderer,
                // are rethrown with their message but without that log.
                if (e instanceof NoSuchMethodException) {
                    StringBuilder stringBuilder = new StringBuilder(
                            "View wasn't initialized for the element with id: "
                                    + renderable.getId());
                    stringBuilder.append(" ")
                            .append(
                                    "Constructor with android.content.Context param was not found for ")
                            .append(nativeRendererClass.getCanonicalName());
                    BBLogger.error(logTag, stringBuilder.toString());
                }
                throw new NativeWidgetInitializationException(e.getMessage());
            }
            return renderer;
        }
    }

    /**
     * The no-arg path casts to NativeRenderer without a check, so a class built this way must
     * extend it; otherwise the ClassCastException is not a ReflectiveOperationException and
     * escapes uncaught.
     */
    private static Renderer initRenderer(Renderable renderable, Context context,
            Class<?> rendererClass) {
        Renderer renderer;
        // Try to get empty constructor first
        try {
            Constructor<?> constructorEmpty = rendererClass.getConstructor();
            renderer = (Renderer) constructorEmpty.newInstance();
            // Manually setting Context if empty constructor success
            ((NativeRenderer) renderer).setContext(context);
            // A renderer that also implements NativeContract is set as its own contract.
            if (renderer instanceof NativeContract) {
                ((NativeRenderer) renderer).setNativeContract((NativeContract) renderer);
            }
            ((NativeRenderer) renderer).setRenderable(renderable);
        } catch (ReflectiveOperationException e) {
            // Try falling back to context constructor
            BBLogger.warning(logTag, "can't find default constructor for: " + rendererClass.getSimpleName()
                    + ", trying to fall back to context constructor");
            // Reached when the no-arg constructor is missing, not public or throws; the Context
            // arrives through the constructor, so setContext is not called, and the renderable is
            // set only when the instance is a NativeRenderer.
            try {
                Constructor<?> contextConstructor = rendererClass.getConstructor(Context.class);
                renderer = (Renderer) contextConstructor.newInstance(context);
                if (renderer instanceof NativeContract) {
                    ((NativeRenderer) renderer).setNativeContract((NativeContract) renderer);
                }
                if (renderer instanceof NativeRenderer) {
                    ((NativeRenderer) renderer).setRenderable(renderable);
                }
            } catch (ReflectiveOperationException ex) {
                BBLogger.debug(logTag, e,
                        String.format("Constructor with context param was not found for %s",
                                rendererClass.getSimpleName()));
                throw new NativeWidgetInitializationException(ex.getMessage());
            }
        }
        return renderer;
    }

    /**
     * Throwing keeps the class uninstantiable even through reflection.
     */
    private NativeWidgetFactory() {
        throw new UnsupportedOperationException("It is static utils");
    }
}
