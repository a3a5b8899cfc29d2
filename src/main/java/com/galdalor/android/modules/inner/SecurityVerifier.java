/*
 * Checks configured files against hashes from the security configuration: the SSL pinning
 * certificates through checkSecurity, and template styles, extra libraries and default JS
 * libraries through verifyResources. Each check builds a new integrity verifier and passes itself
 * as the violation callback, so a mismatch reaches onViolation and throws HashMismatchException. A
 * separate listener reports detected method hooking through SecurityViolationReporter.
 */
package com.galdalor.android.modules.inner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.core.errorhandling.ErrorCodes;
import com.galdalor.android.core.errorhandling.HashMismatchException;
import com.galdalor.android.core.security.FileHashVerifier;
import com.galdalor.android.core.security.IntegrityCallback;
import com.galdalor.android.core.security.IntegrityVerifier;
import com.galdalor.android.core.security.SecurityViolationReporter;
import com.galdalor.android.modules.SecurityChecker;
import com.galdalor.android.utils.inner.test.ForTesting;
import com.galdalor.android.utils.net.response.Response;

import java.util.ArrayList;
import java.util.List;

public class SecurityVerifier implements FileHashVerifier.ViolationCallback, SecurityChecker {

    /**
     * Handed to every verifier; on an integrity failure it reports a response carrying the
     * method-hooking error code.
     */
    private IntegrityCallback hookDetectionListener = new IntegrityCallback() {
        @Override
        public void onIntegrityFailure() {
            Response response = new Response("Security breach", ErrorCodes.SECURITY_BREACH_METHOD_HOOKING_DETECTED);
            SecurityViolationReporter.getInstance().reportViolation(response);
        }
    };

    @Override
    public void checkSecurity(Context context, BBConfiguration configuration) {
        verifyHashes(context, configuration, configuration.getSecurity().getSslPinning().getCertificates());
    }

    public void verifyHashes(Context context, BBConfiguration configuration, List<String> fileList) {
        // A new verifier is created for each check through the overridable factory below, which
        // lets tests substitute their own.
        FileHashVerifier fileHashVerifier = createSecurityChecker(context);
        fileHashVerifier.verifyList(configuration.getSecurity().getHashes(), fileList);
    }

    @NonNull
    @ForTesting
    public FileHashVerifier createSecurityChecker(Context context) {
        // Passing this as the violation callback sends hash mismatches to onViolation.
        return new IntegrityVerifier(hookDetectionListener, context, this);
    }

    @Override
    public void onViolation(@NonNull Response response) {
        // Turns a reported violation into an exception that carries the response code and error
        // message.
        throw new HashMismatchException("Error loading the file: " + response.getResponseCode() + " " + response.getErrorMessage());
    }

    @Override
    public void verifyResources(Context context, BBConfiguration configuration) {
        List<String> styles = configuration.getTemplate().getStyles();
        List<String> libraryFiles = configuration.getTemplate().getExtraLibraries();
        List<String> resourceList = new ArrayList<>();
        // All three lists must be non-null, because addAll rejects null; their order sets the
        // order in which files are checked.
        resourceList.addAll(styles);
        resourceList.addAll(libraryFiles);
        resourceList.addAll(configuration.getDefaultJsLibraries());

        verifyHashes(context, configuration, resourceList);
    }
}
