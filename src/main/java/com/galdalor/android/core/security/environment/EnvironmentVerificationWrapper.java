/*
 * Wraps EnvironmentVerification so that each accessor and check shown here first reports native
 * methods to an EnvironmentCheckListener, then returns the inherited result. Each call scans the
 * methods declared by this class and by EnvironmentVerification and calls onNativeMethodDetected
 * once per native method found. The listener is stored once at construction and shared by all
 * later calls. Objects handed back, such as the emulator or root detectors, come straight from the
 * superclass and are not wrapped here.
 */
package com.galdalor.android.core.security.environment;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Tells the listener, on creation and before every call, about each native method
 * declared by this class or by EnvironmentVerification.
 */
public final class EnvironmentVerificationWrapper extends EnvironmentVerification {

    /**
     * Set only in the constructor; a null value throws NullPointerException the first time a scan
     * finds a native method.
     */
    private EnvironmentCheckListener listener;

    /**
     * No explicit super call, so the no-argument EnvironmentVerification constructor runs before
     * the listener is stored.
     */
    public EnvironmentVerificationWrapper(EnvironmentCheckListener listener){
        this.listener = listener;

        // getDeclaredMethods excludes inherited methods; because the class is final, getClass() is
        // always this wrapper.
        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }

        // A separate scan is needed because the parent's methods are not in the wrapper's declared
        // list; with one native method there, each scan here fires the listener once.
        methods = EnvironmentVerification.class.getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
    }

    /**
     * Scans, then passes the same context to the inherited check and returns its ApplicationInfo
     * unchanged.
     */
    public final android.content.pm.ApplicationInfo checkForExternalAppsWithTaskAffinityAndReparenting(Context context){

        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        methods = EnvironmentVerification.class.getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        // Reached only if no listener callback threw during the scans.
        return super.checkForExternalAppsWithTaskAffinityAndReparenting(context);
    }

    /**
     * Same scan-then-delegate order; the boolean is the inherited result.
     */
    public final boolean checkThatAppSignatureIsAllowed(android.content.Context context){

        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        methods = EnvironmentVerification.class.getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        return super.checkThatAppSignatureIsAllowed(context);
    }

    /**
     * Each call re-runs the reflection scans before returning the inherited detector.
     */
    public final com.galdalor.android.core.security.environment.ActivityHijackDetector getActivityHijackDetector(){

        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        methods = EnvironmentVerification.class.getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        return super.getActivityHijackDetector();
    }

    public final com.galdalor.android.core.security.environment.DebuggerDetector getDebuggerDetector(){

        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        methods = EnvironmentVerification.class.getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        return super.getDebuggerDetector();
    }

    /**
     * The returned EmulatorDetector is built by the superclass; this wrapper does not wrap it in
     * EmulatorDetectorWrapper, so its checks do not notify this listener.
     */
    public final com.galdalor.android.core.security.environment.EmulatorDetector getEmulatorDetector(android.content.Context context){

        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        methods = EnvironmentVerification.class.getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        return super.getEmulatorDetector(context);
    }

    /**
     * The RootVerification comes from the superclass for the given context; callers still need to
     * add checks to it before isRooted.
     */
    public final com.galdalor.android.core.security.environment.RootVerification getRootVerification(Context context) {
        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        methods = EnvironmentVerification.class.getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        // Listener callbacks for this call have all fired before the inherited method runs.
        return super.getRootVerification(context);
    }
}
