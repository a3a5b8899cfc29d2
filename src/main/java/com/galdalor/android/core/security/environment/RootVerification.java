package com.galdalor.android.core.security.environment;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.core.errorhandling.NoRootCheckersAppliedException;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.rootcheck.RootDetector;

import java.util.LinkedList;
import java.util.List;

/**
 * Helper to set what kind of detection to enable and other properties of the root verification settings.
 *
 * @see EnvironmentVerification
 */
@DoNotObfuscate
public class RootVerification {

    /**
     * Kept for withFrameworks, which builds its checker from the context rather than the shared
     * detector.
     */
    private Context context;
    /**
     * isRooted runs these in the order they were added. Adding the same kind of check twice runs
     * it twice.
     */
    private List<RootChecker> checkers;
    private RootDetector rootUtils;

    /**
     * All built-in checks share this one detector. The list starts empty, so isRooted throws until
     * at least one check is added.
     */
    public RootVerification(@NonNull Context context) {
        this.rootUtils = new RootDetector(context);
        this.checkers = new LinkedList<>();
        this.context = context;
    }

    /**
     * Removes all the checks added so far.
     */
    public RootVerification clear() {
        // After clearing, isRooted throws until another check is added.
        this.checkers.clear();
        return this;
    }

    /**
     * Sets if it should detect each of the given binaries.
     *
     * @return this verification
     */
    @NonNull
    public RootVerification withBinaries(@NonNull String[] binaries) {
        // Adds one checker per name, so an empty array adds nothing. Each checker keeps its own
        // binary name.
        for (final String binary : binaries) {
            this.checkers.add(new RootChecker() {

                public final boolean check() {
                    return rootUtils.checkSuPath(binary);
                }
            });
        }
        return this;
    }

    /**
     * Sets if it should detect busy box in system.
     *
     * @return this verification
     */
    @NonNull
    public RootVerification withBusyBoxBinary() {
        // This is the same path lookup as withBinaries, for the single name busybox.
        this.checkers.add(new RootChecker() {
            public final boolean check() {
                return rootUtils.checkSuPath("busybox");
            }
        });
        return this;
    }

    /**
     * Sets if it should return true or false depending of a custom check implementation-
     *
     * @return this verification
     */
    @NonNull
    public RootVerification withCustomCheck(@NonNull RootChecker rootChecker) {
        // The checker is stored as given and is called again on every isRooted call.
        this.checkers.add(rootChecker);
        return this;
    }

    /**
     * Sets if it should detect suspect properties.
     *
     * @return this verification
     */
    @NonNull
    public RootVerification withDangerousProps() {
        this.checkers.add(new RootChecker() {
            public final boolean check() {
                return rootUtils.checkBuildProps();
            }
        });
        return this;
    }

    /**
     * Sets if it should apply the default root checks
     *
     * @return this verification
     */
    @NonNull
    public RootVerification withDefaultCheck() {
        // Seven detector calls are bundled into one list entry, so they count as a single checker.
        this.checkers.add(new RootChecker() {
            @Override
            public final boolean check() {
                // every check runs, none is skipped by an earlier result
                boolean rootApps = rootUtils.hasRootApps(null);
                boolean superuserApps = rootUtils.hasSuperuserApps(null);
                boolean suBinary = rootUtils.checkSuPath("su");
                boolean buildProps = rootUtils.checkBuildProps();
                boolean writableSystemPaths = rootUtils.hasWritableSystemPaths();
                boolean testKeys = rootUtils.hasTestKeys();
                boolean whichSu = rootUtils.checkWhichSu();
                // The device counts as rooted if any one of the seven signals is true. For
                // example, if only test keys are found, this returns true.
                return rootApps || superuserApps || suBinary || buildProps || writableSystemPaths || testKeys || whichSu;
            }
        });
        return this;
    }

    /**
     * Sets if it should detect rooting frameworks.
     *
     * @return this verification
     */
    @NonNull
    public RootVerification withFrameworks() {
        // This is the only built-in check that does not go through the shared RootDetector.
        this.checkers.add(new RootPackageChecker(context));
        return this;
    }

    /**
     * Sets if it should detect the presence of apps given a  String array of potentially dangerous app package names
     *
     * @return this verification
     */
    @NonNull
    public RootVerification withPotentiallyDangerousApps(@NonNull final String... potentiallyDangerousApps) {
        this.checkers.add(new RootChecker() {
            public final boolean check() {
                return rootUtils.hasSuperuserApps(potentiallyDangerousApps);
            }
        });
        return this;
    }

    /**
     * Sets if it should detect the presence of root cloaking apps given a  string array of root cloaking app package names
     *
     * @return this verification
     */
    @NonNull
    public RootVerification withRootCloakingApps(@NonNull final String... rootCloakingApps) {
        this.checkers.add(new RootChecker() {
            public final boolean check() {
                return rootUtils.hasDangerousApps(rootCloakingApps);
            }
        });
        return this;
    }

    /**
     * Sets if it should detect the presence of apps given a  string array of root management app package names
     *
     * @return this verification
     */
    @NonNull
    public RootVerification withRootManagementApps(@NonNull final String... rootManagementApps) {
        this.checkers.add(new RootChecker() {
            public final boolean check() {
                return rootUtils.hasRootApps(rootManagementApps);
            }
        });
        return this;
    }

    /**
     * Sets if it should detect writable system paths.
     *
     * @return this verification
     */
    @NonNull
    public RootVerification withRwSystem() {
        this.checkers.add(new RootChecker() {
            public final boolean check() {
                return rootUtils.hasWritableSystemPaths();
            }
        });
        return this;
    }

    /**
     * Sets if it should detect the su binary.
     *
     * @return this verification
     */
    @NonNull
    public RootVerification withSuBinary() {
        this.checkers.add(new RootChecker() {
            public final boolean check() {
                return rootUtils.checkSuPath("su");
            }
        });
        return this;
    }

    /**
     * Sets if it should detect whether the su command can be found.
     *
     * @return this verification
     */
    @NonNull
    public RootVerification withSuExist() {
        this.checkers.add(new RootChecker() {
            public final boolean check() {
                return rootUtils.checkWhichSu();
            }
        });
        return this;
    }

    /**
     * Sets if it should detect a system built with test keys.
     *
     * @return this verification
     */
    @NonNull
    public RootVerification withTestKeys() {
        this.checkers.add(new RootChecker() {
            public final boolean check() {
                return rootUtils.hasTestKeys();
            }
        });
        return this;
    }

    /**
     * Returns true if at least one added check reports root, and false only if every check reports
     * false.
     */
    public boolean isRooted() {

        // Throws instead of returning false, so an empty set of checks is never reported as not
        // rooted.
        if(this.checkers == null || checkers.isEmpty()) throw new NoRootCheckersAppliedException("No checks were included in the root verification");

        boolean returnVal = false;
        for (RootChecker checker :
                this.checkers) {
            // The |= operator does not short-circuit, so every checker runs even after one has
            // returned true.
            returnVal |= checker.check();
        }
        return returnVal;
    }
}
