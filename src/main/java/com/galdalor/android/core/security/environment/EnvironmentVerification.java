package com.galdalor.android.core.security.environment;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.security.environment.appchecks.AppSignatureChecker;
import com.galdalor.android.core.security.environment.appchecks.InstalledAppGuard;
import com.galdalor.android.core.utils.DoNotObfuscate;

/**
 * This class is responsible for checking the environment state of the current SDK instance
 */
@DoNotObfuscate
public class EnvironmentVerification {

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static EnvironmentVerification instance;

    /**
     * Declared as DebuggableAppFinder, but it is filled with an InstalledAppGuard on first use.
     */
    private com.galdalor.android.core.security.environment.appchecks.DebuggableAppFinder taskAffinityAndReparentingChecker;
    private ActivityHijackDetector sharedActivityHijackDetector;
    private DebuggerDetector sharedDebuggerDetector;
    private EmulatorDetector sharedEmulatorDetector;
    private RootVerification sharedRootVerification;
    private AppSignatureChecker appSignatureChecker;

    @NonNull
    public static EnvironmentVerification getInstance() {
        if (instance == null) {
            // The shared instance is always an EnvironmentVerificationWrapper wired to a
            // HookingReporter.
            instance = new com.galdalor.android.core.security.environment.EnvironmentVerificationWrapper(new HookingReporter());
        }
        return instance;
    }

    /**
     * Looks for other installed applications that use task affinity and reparenting.
     * @param context current application's context
     * @return ApplicationInfo of such an app, or null if none is found
     */
    @Nullable
    public ApplicationInfo checkForExternalAppsWithTaskAffinityAndReparenting(@NonNull Context context) {
        // Built once and reused. Every guard created in this class gets its own HookingReporter.
        if (this.taskAffinityAndReparentingChecker == null) {
            this.taskAffinityAndReparentingChecker =
                    new InstalledAppGuard(new HookingReporter());
        }
        // Always passes the application context, whatever context the caller supplies.
        return taskAffinityAndReparentingChecker.findSuspiciousApp(context.getApplicationContext());
    }

    /**
     * Checks if the application's signature is allowed.
     * @param context current application's context
     * @return true if the application's signature is allowed. False otherwise.
     */
    public boolean checkThatAppSignatureIsAllowed(@NonNull Context context) {
        if (appSignatureChecker == null) {
            appSignatureChecker = new com.galdalor.android.core.security.environment.appchecks.AppSignatureGuard(new HookingReporter());
        }
        return appSignatureChecker.isAllowedSignature(context.getApplicationContext());
    }

    /**
     * Retrieves the shared activity hijack detector.
     * @return the singleton instance that detects Task Hijack.
     */
    @NonNull
    public ActivityHijackDetector getActivityHijackDetector() {
        // Every caller gets the same detector, so they all share its start and stop state.
        if (sharedActivityHijackDetector == null) {
            this.sharedActivityHijackDetector = new ActivityHijackDetector();
        }
        return sharedActivityHijackDetector;
    }

    /**
     * Retrieves the shared instance of the debugger detection checker to detect if the application is
     * attached to a debugger
     * @return the singleton instance.
     */
    @NonNull
    public DebuggerDetector getDebuggerDetector() {
        if (sharedDebuggerDetector == null) {
            this.sharedDebuggerDetector = new DebuggerDetector();
        }
        return sharedDebuggerDetector;
    }


    /**
     * Retrieves the shared instance of the emulator detection class.
     * @param context current application's context
     * @return the singleton instance that detects if the app is running on a emulator.
     */
    @NonNull
    public EmulatorDetector getEmulatorDetector(@NonNull Context context) {
        if (sharedEmulatorDetector == null) {
            // The context is only used on the first call. Later calls return the existing detector
            // whatever context they pass.
            this.sharedEmulatorDetector = new EmulatorDetectorWrapper(new HookingReporter(), context.getApplicationContext());
        }
        return sharedEmulatorDetector;
    }

    /**
     * Retrieves the shared instance of the rooting detection class.
     * @param context current application's context
     * @return the singleton instance that detects if the app is being run with rooted access to the operating system.
     */
    @NonNull
    public RootVerification getRootVerification(@NonNull Context context) {
        if (sharedRootVerification == null) {
            // The context is only used on the first call. Later calls return the existing verifier
            // whatever context they pass.
            this.sharedRootVerification = new RootVerificationGuard(new HookingReporter(), context.getApplicationContext());
        }
        return sharedRootVerification;
    }
}
