/*
 * Wraps EmulatorDetector so that each check shown here first reports native methods to an
 * EmulatorCheckListener and then returns the inherited result unchanged. The constructor and each
 * method run the same two scans. One covers the methods this class declares and one covers those
 * EmulatorDetector declares, calling onNativeMethodDetected once per native method found. The
 * listener is stored once in the constructor and read by every later call. The number of callbacks
 * per call therefore depends only on the two classes, not on arguments or earlier calls.
 */
package com.galdalor.android.core.security.environment;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Tells the listener, on creation and before every call, about each native method
 * declared by this class or by EmulatorDetector.
 */
public final class EmulatorDetectorWrapper extends EmulatorDetector
{
    /**
     * Set only in the constructor and read without a null check, so a null listener throws
     * NullPointerException as soon as a scan finds a native method.
     */
    private EmulatorCheckListener listener;

    /**
     * Runs the same two scans once at creation, so the listener gets one batch of callbacks before
     * any check can be called on this instance.
     */
    public EmulatorDetectorWrapper(EmulatorCheckListener listener, Context context) {
        // Java requires the super constructor first, so EmulatorDetector is built before the
        // listener is stored or any scan runs.
        super(context);
        this.listener = listener;

        // getDeclaredMethods lists only methods declared in that class, private ones included and
        // inherited ones excluded; because the class is final, getClass() here is always this
        // wrapper.
        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method: methods) {
            // The callback takes no argument, so the listener learns only how many native methods
            // were found, not which, and the array order does not matter.
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }

        // A second scan is needed because EmulatorDetector's own methods are not in the wrapper's
        // declared list; if EmulatorDetector declares two native methods and the wrapper none, the
        // listener fires twice here.
        methods = EmulatorDetector.class.getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
    }

    /**
     * Repeats both scans on every call, so three calls with two native methods found fire the
     * listener six times; the reflection cost is paid on each call.
     */
    public final String getProp(Context context, String property){

        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        methods = EmulatorDetector.class.getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        // Reached only after both scans finish; if the listener throws, the inherited lookup never
        // runs.
        return super.getProp(context, property);
    }

    /**
     * Same scan-then-delegate order as getProp.
     */
    public final boolean hasEmulatorAdb(){
        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        methods = EmulatorDetector.class.getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        // The inherited value is returned as is; the wrapper never changes or caches a result.
        return super.hasEmulatorAdb();
    }

    public final boolean hasEmulatorBuildProp(){
        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        methods = EmulatorDetector.class.getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        return super.hasEmulatorBuildProp();
    }

    /**
     * Scans first, then delegates, like every other check here.
     */
    public final boolean hasEth0Interface(){
        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        methods = EmulatorDetector.class.getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        return super.hasEth0Interface();
    }

    public final boolean hasPipes(){
        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        methods = EmulatorDetector.class.getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        return super.hasPipes();
    }

    public final boolean hasQemuBuildProps(){
        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        methods = EmulatorDetector.class.getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        return super.hasQemuBuildProps();
    }

    public final boolean hasQemuCpuInfo(){

        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        methods = EmulatorDetector.class.getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        return super.hasQemuCpuInfo();
    }

    public final boolean hasQemuFile(){
        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        methods = EmulatorDetector.class.getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        return super.hasQemuFile();
    }

    /**
     * Its callbacks come only from its own two scans; the result is whatever the inherited
     * isEmulator returns.
     */
    public final boolean isEmulator(){

        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        methods = EmulatorDetector.class.getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        return super.isEmulator();
    }

    public final boolean isGenyMotion(){

        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        methods = EmulatorDetector.class.getDeclaredMethods();
        for (Method method: methods) {
            if(java.lang.reflect.Modifier.isNative(method.getModifiers())){
                listener.onNativeMethodDetected();
            }
        }
        // Listener callbacks have already fired by the time this delegation runs.
        return super.isGenyMotion();
    }
}
