/*
 * Sets up a face-matching component once per process, but only when at least one identity holds a
 * face recognition license. initialize first polls the server through TransactionProvider with the
 * comma-joined serial numbers and marks each matching identity from the returned per-serial map.
 * If that poll throws or grants nothing, it falls back to the allow flags the identities already
 * carry. The matcher is then built by reflection and kept in a static field, and once that field
 * is non-null later initialize calls return their input list unchanged.
 */
package com.solrator.identityGuard.mobile.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FaceRecognitionManager {

    /**
     * Finds the identity whose serial number matches, ignoring dashes and case.
     */
    private static Identity findIdentityBySerial(String serialNumber, List<Identity> identityList)
    {
        // Both serials lose their dashes and are compared ignoring case, so "AB-12" matches
        // "ab12"; the first hit wins, and null means no identity matched.
        for(Identity identity : identityList)
        {
            final String idSerial = normalizeSerial(identity.getSerialNumber());
            final String offlineTokenSerial = normalizeSerial(serialNumber);
            if (idSerial.equalsIgnoreCase(offlineTokenSerial))
                return identity;
        }
        return null;
    }

    private static final String logTag = "FaceRecognitionManager";
    /**
     * Each code is reduced by 48 and XORed with a character of a fixed string, chosen by position
     * and cycling every six positions.
     */
    private static String buildStringFromCodes(int[] codes) {
        String result = "";
        for(int i = 0; i < codes.length; i++) {
            char character = (char) (codes[i] - 48 ^ "entrust".charAt(i % 6));
            result += character;
        }

        return result;
    }
    /**
     * Stays null until initializeMatcher succeeds; initialize and initializeMatcher both treat a
     * non-null value as already done.
     */
    private static Object matcherLicenseManager;
    public static Object getMatcher() {
        return matcherLicenseManager;
    }

    //strip the dashes from a serial number so serials can be compared
    private static String normalizeSerial(String serial)
    {
        // A null serial throws NullPointerException here.
        if (serial.contains("-"))
        {
            return serial.replace("-","");
        }
        return serial;
    }

    /**
     * Returns the input list when already initialized or on the offline fallback, otherwise only
     * the identities named in the server's license map.
     */
    public static List<Identity> initialize(String baseUrl, List<Identity> identities, Context context) throws IdentityGuardMobileException {

        if (getMatcher() != null)
        {
            PlatformDelegate.logInfo(logTag, "Matcher already initialized");
            return identities;
        }

        final TransactionProvider transactionProvider = new TransactionProvider(context, baseUrl);
        Map<String, Boolean> faceRecogResult
         = null;

        try {
            // On an empty list joinSerialNumbers throws from get(0), and like any other polling
            // failure this ends in the catch below.
            List<String> listOfSerialNumbers = getSerialNumbers(identities);
            faceRecogResult =
                    transactionProvider.pollIdentitiesForFacephiLicense(PlatformDelegate.getCommCallback(),
                            joinSerialNumbers(listOfSerialNumbers));

            // This exception is thrown inside the try, so the catch below handles it and the
            // offline check still runs instead of the error reaching the caller.
            if(faceRecogResult == null || faceRecogResult.isEmpty() || !faceRecogResult.containsValue(true))
                throw new IdentityGuardMobileException("Failed to initialize facephi SDK because none of the provided tokens supplied a face recognition license");

            // The list is replaced by just the identities found in the map, including those the
            // map sets to false.
            identities = updateIdentitiesFromLicenses(faceRecogResult, identities);
        }
        catch (Exception e)
        {//polling failed, continue only if face recognition is allowed offline for an identity
            PlatformDelegate.logError(logTag, "Failed to poll face recognition Licenses due to:" + e.getMessage() + " Proceeding to offline validation");
            // Uses each identity's stored allow flag, which the failed poll never changed.
            boolean hasFacephiLicense = hasLicensedIdentity(identities);

            if (!hasFacephiLicense)
            {
                PlatformDelegate.logError(logTag, "Offline face recognition license validation Failed");
                throw new IdentityGuardMobileException("Error initializing SDK", e);
            }
            else
            {
                PlatformDelegate.logInfo(logTag, "Face recognition turned on for atleast one identity" );
            }
        }

        try {
            // Runs on both the online and the offline success paths; any failure is wrapped so
            // callers see a single exception type.
            initializeMatcher(context);
        } catch (Exception e) {
            throw new IdentityGuardMobileException("Error initializing SDK", e);
        }

        return identities;
    }

    private static List<String> getSerialNumbers(List<Identity> identities) {
        List<String> serialNumbers = new ArrayList<>();
        for (Identity identity : identities)
        {
            serialNumbers.add(identity.getSerialNumber());
        }
        return serialNumbers;
    }

    private static List<Identity> updateIdentitiesFromLicenses(Map<String, Boolean> faceRecogResult,
                                                               List<Identity> identities) {
        // Map entries whose serial matches no identity are skipped, and identities missing from
        // the map are left out of the result.
        List<Identity> identitiesToUpdateAndSave = new ArrayList<>();
        if (faceRecogResult != null && !faceRecogResult.isEmpty())
        {
            for (Map.Entry<String, Boolean> item : faceRecogResult.entrySet()) {
                Identity id = findIdentityBySerial(item.getKey(), identities);
                if (id == null) continue;
                id.setAllowFaceRecognition(item.getValue());
                identitiesToUpdateAndSave.add(id);
            }
        }
        if(!identitiesToUpdateAndSave.isEmpty())
            PlatformDelegate.logInfo(logTag, "Successfully updated identities for face recognition offline validation");
        return identitiesToUpdateAndSave;
    }

    private static void initializeMatcher(Context context) throws IdentityGuardMobileException {

        if(getMatcher()!=null)
        {
            //No need to reinitialize
            return;
        }

        try {
            // The class is loaded by name, so a missing class, a constructor mismatch or a
            // constructor failure all surface as the wrapped exception below.
            Class license = Class.forName("com.facephi.sdk.matcher.MatcherLicenseManager");
            Class[] args = new Class[2];
            args[0] = String.class;
            args[1] = Context.class;
            int[] XorKey = new int[0];
            matcherLicenseManager = license.getConstructor(args)
                    .newInstance(buildStringFromCodes(XorKey), context);

        } catch (Exception seInner) {
            throw new IdentityGuardMobileException("The Facephi module could not be initialized. " +
                    "This may be because the AAR or JAR module was not included in your build, or because " +
                    "the module classes were obfuscated by your build or the license expired. Please refer " +
                    "to the Acme Corp SC SDK Programmer's guide for tips on how to resolve this issue.", seInner);
        }
    }

    private static String joinSerialNumbers(List<String> serialNumbers) {
        String joinedSerials;
        // A single serial is returned as is; two or more are joined as "a,b".
        if(serialNumbers.size()>1)
        {
            joinedSerials = TextUtils.join(",", serialNumbers);
        }else{
            joinedSerials = serialNumbers.get(0);
        }
        return joinedSerials;
    }

    /**
     * Returns true at the first identity that allows face recognition; an empty list gives false.
     */
    private static boolean hasLicensedIdentity(List<Identity> identities) {
        for(Identity identity : identities)
            if(identity.isAllowFaceRecognition())
                return true;
        return false;
    }
}
