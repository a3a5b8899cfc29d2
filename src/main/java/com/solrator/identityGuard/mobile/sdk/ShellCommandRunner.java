package com.solrator.identityGuard.mobile.sdk;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * <p>
 * Shell command runner used to run root check commands and collect their output.
 * </p>
 */
public final class ShellCommandRunner {

    /**
     * Creates a runner.
     *
     * @param accessMarker {@link AccessMarker}
     */
    public ShellCommandRunner(final AccessMarker accessMarker) {
        this();
    }

    private ShellCommandRunner() {
        //default no-argument constructor
    }


    /**
     * Runs a given command and returns its output lines, or null if the command could not be started.
     */
    public ArrayList runCommand(final RootCheckCommand command) {

        Process process = null;
        try {

            process = Runtime.getRuntime().exec(command.command);

        } catch (final Exception e) {
            //if we cannot run the command, just return null
            return null;
        }

        final BufferedReader reader = new BufferedReader(

                new InputStreamReader(process.getInputStream()));

        final ArrayList<String> output = new ArrayList<>();
        try {
            String outputString;
            while ((outputString = reader.readLine()) != null) {
                output.add(outputString);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return output;
    }
}
