/*
 * Holds the six arguments for the navigation action from the insurance screen to the document PDF
 * viewer. It implements NavDirections, so a NavController can read its action id and argument
 * Bundle. Values live in a HashMap keyed by argument name: the constructor fills every key,
 * setters overwrite one key and return the same instance for chaining, and getArguments copies the
 * map into a Bundle. Getters, equals, hashCode and toString all read back through that map.
 * Instances are built by the OverdraftInsuranceFragmentDirections factory through the public
 * constructor.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.insurance;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galdalor.androidretailoriginationoverdraft.R;

import java.util.HashMap;

public final class OverdraftInsuranceFragmentDirections$ActionOverdraftInsuranceFragmentToOverdraftDocumentPdfViewerFragment implements NavDirections {
    /**
     * Maps each argument name to its value. Strings are stored as given and neededToSign as a
     * boxed Boolean, which the getters and getArguments cast back.
     */
    private final HashMap arguments = new HashMap();

    // Accessor for the private constructor; the trailing int is ignored.
    public OverdraftInsuranceFragmentDirections$ActionOverdraftInsuranceFragmentToOverdraftDocumentPdfViewerFragment(String relativeUrl, String documentType, String documentName, boolean neededToSign, String caseKey, String documentSource, int unused) {
        this(relativeUrl, documentType, documentName, neededToSign, caseKey, documentSource);
    }

    /**
     * Checks and stores the arguments in declared order, throwing IllegalArgumentException at the
     * first null string. For example, a null caseKey fails after relativeUrl, documentType,
     * documentName and neededToSign are already in the map, but the half-filled instance is never
     * returned. When construction succeeds, all six keys are present.
     */
    private OverdraftInsuranceFragmentDirections$ActionOverdraftInsuranceFragmentToOverdraftDocumentPdfViewerFragment(@NonNull String relativeUrl, @NonNull String documentType, @NonNull String documentName, boolean neededToSign, @NonNull String caseKey, @NonNull String documentSource) {
        if (relativeUrl == null) {
            throw new IllegalArgumentException("Argument \"relativeUrl\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("relativeUrl", relativeUrl);
            if (documentType == null) {
                throw new IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("documentType", documentType);
                if (documentName == null) {
                    throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("documentName", documentName);
                    // The primitive is autoboxed and needs no null check, so this key is always
                    // set once the constructor gets past documentName.
                    this.arguments.put("neededToSign", neededToSign);
                    if (caseKey == null) {
                        throw new IllegalArgumentException("Argument \"caseKey\" is marked as non-null but was passed a null value.");
                    } else {
                        this.arguments.put("caseKey", caseKey);
                        if (documentSource == null) {
                            throw new IllegalArgumentException("Argument \"documentSource\" is marked as non-null but was passed a null value.");
                        } else {
                            this.arguments.put("documentSource", documentSource);
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the stored URL and returns this same instance, so setter calls can be chained. The
     * null check follows the same rule as the constructor.
     */
    @NonNull
    public OverdraftInsuranceFragmentDirections$ActionOverdraftInsuranceFragmentToOverdraftDocumentPdfViewerFragment setRelativeUrl(@NonNull String relativeUrl) {
        if (relativeUrl == null) {
            throw new IllegalArgumentException("Argument \"relativeUrl\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("relativeUrl", relativeUrl);
            return this;
        }
    }

    @NonNull
    public OverdraftInsuranceFragmentDirections$ActionOverdraftInsuranceFragmentToOverdraftDocumentPdfViewerFragment setDocumentType(@NonNull String documentType) {
        if (documentType == null) {
            throw new IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("documentType", documentType);
            return this;
        }
    }

    @NonNull
    public OverdraftInsuranceFragmentDirections$ActionOverdraftInsuranceFragmentToOverdraftDocumentPdfViewerFragment setDocumentName(@NonNull String documentName) {
        if (documentName == null) {
            throw new IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("documentName", documentName);
            return this;
        }
    }

    /**
     * A primitive cannot be null, so this setter has no check; the value is boxed into the map as
     * in the constructor.
     */
    @NonNull
    public OverdraftInsuranceFragmentDirections$ActionOverdraftInsuranceFragmentToOverdraftDocumentPdfViewerFragment setNeededToSign(boolean neededToSign) {
        this.arguments.put("neededToSign", neededToSign);
        return this;
    }

    @NonNull
    public OverdraftInsuranceFragmentDirections$ActionOverdraftInsuranceFragmentToOverdraftDocumentPdfViewerFragment setCaseKey(@NonNull String caseKey) {
        if (caseKey == null) {
            throw new IllegalArgumentException("Argument \"caseKey\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("caseKey", caseKey);
            return this;
        }
    }

    @NonNull
    public OverdraftInsuranceFragmentDirections$ActionOverdraftInsuranceFragmentToOverdraftDocumentPdfViewerFragment setDocumentSource(@NonNull String documentSource) {
        if (documentSource == null) {
            throw new IllegalArgumentException("Argument \"documentSource\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("documentSource", documentSource);
            return this;
        }
    }

    /**
     * Builds a new Bundle on each call and copies each key only if it is in the map. Because the
     * constructor stores all six keys, every instance produces a Bundle with all six entries,
     * under the same names the getters use.
     */
    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("relativeUrl")) {
            String relativeUrl = (String)this.arguments.get("relativeUrl");
            __result.putString("relativeUrl", relativeUrl);
        }

        if (this.arguments.containsKey("documentType")) {
            String documentType = (String)this.arguments.get("documentType");
            __result.putString("documentType", documentType);
        }

        if (this.arguments.containsKey("documentName")) {
            String documentName = (String)this.arguments.get("documentName");
            __result.putString("documentName", documentName);
        }

        if (this.arguments.containsKey("neededToSign")) {
            // Unboxes the stored Boolean before putBoolean. The key check above guards the cast,
            // so a missing key is skipped rather than unboxed.
            boolean neededToSign = (Boolean)this.arguments.get("neededToSign");
            __result.putBoolean("neededToSign", neededToSign);
        }

        if (this.arguments.containsKey("caseKey")) {
            String caseKey = (String)this.arguments.get("caseKey");
            __result.putString("caseKey", caseKey);
        }

        if (this.arguments.containsKey("documentSource")) {
            String documentSource = (String)this.arguments.get("documentSource");
            __result.putString("documentSource", documentSource);
        }

        return __result;
    }

    /**
     * Fixed id of the navigation graph action. equals and hashCode include it as well.
     */
    @Override
    public int getActionId() {
        return R.id.action_overdraftInsuranceFragment_to_overdraftDocumentPdfViewerFragment;
    }

    /**
     * Casts the stored value to String. It is non-null for any built instance, since the
     * constructor and setter reject null.
     */
    @NonNull
    public String getRelativeUrl() {
        return (String)this.arguments.get("relativeUrl");
    }

    @NonNull
    public String getDocumentType() {
        return (String)this.arguments.get("documentType");
    }

    @NonNull
    public String getDocumentName() {
        return (String)this.arguments.get("documentName");
    }

    /**
     * Unboxes the stored value. An absent key would throw NullPointerException here, but the
     * constructor always sets it.
     */
    public boolean getNeededToSign() {
        return (Boolean)this.arguments.get("neededToSign");
    }

    @NonNull
    public String getCaseKey() {
        return (String)this.arguments.get("caseKey");
    }

    @NonNull
    public String getDocumentSource() {
        return (String)this.arguments.get("documentSource");
    }

    /**
     * Two instances are equal only when they have the same runtime class, each of the six keys is
     * present in both or in neither with equal values, and the action ids match. The first
     * mismatch returns false.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            OverdraftInsuranceFragmentDirections$ActionOverdraftInsuranceFragmentToOverdraftDocumentPdfViewerFragment that = (OverdraftInsuranceFragmentDirections$ActionOverdraftInsuranceFragmentToOverdraftDocumentPdfViewerFragment)object;
            if (this.arguments.containsKey("relativeUrl") != that.arguments.containsKey("relativeUrl")) {
                return false;
            } else if (this.getRelativeUrl() != null ? this.getRelativeUrl().equals(that.getRelativeUrl()) : that.getRelativeUrl() == null) {
                if (this.arguments.containsKey("documentType") != that.arguments.containsKey("documentType")) {
                    return false;
                } else if (this.getDocumentType() != null ? this.getDocumentType().equals(that.getDocumentType()) : that.getDocumentType() == null) {
                    if (this.arguments.containsKey("documentName") != that.arguments.containsKey("documentName")) {
                        return false;
                    } else if (this.getDocumentName() != null ? this.getDocumentName().equals(that.getDocumentName()) : that.getDocumentName() == null) {
                        if (this.arguments.containsKey("neededToSign") != that.arguments.containsKey("neededToSign")) {
                            return false;
                        } else if (this.getNeededToSign() != that.getNeededToSign()) {
                            return false;
                        } else if (this.arguments.containsKey("caseKey") != that.arguments.containsKey("caseKey")) {
                            return false;
                        } else if (this.getCaseKey() != null ? this.getCaseKey().equals(that.getCaseKey()) : that.getCaseKey() == null) {
                            if (this.arguments.containsKey("documentSource") != that.arguments.containsKey("documentSource")) {
                                return false;
                            } else if (this.getDocumentSource() != null ? this.getDocumentSource().equals(that.getDocumentSource()) : that.getDocumentSource() == null) {
                                return this.getActionId() == that.getActionId();
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Folds each value in the same field order as equals, starting at 1 and multiplying by 31 at
     * each step, so equal instances give equal hashes. Null strings add 0. Worked case:
     * neededToSign adds 1 or 0, which is then multiplied by 31 three more times, so true and false
     * differ by 29791 before int overflow wraps the sum.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getRelativeUrl() != null ? this.getRelativeUrl().hashCode() : 0);
        result = 31 * result + (this.getDocumentType() != null ? this.getDocumentType().hashCode() : 0);
        result = 31 * result + (this.getDocumentName() != null ? this.getDocumentName().hashCode() : 0);
        result = 31 * result + (this.getNeededToSign() ? 1 : 0);
        result = 31 * result + (this.getCaseKey() != null ? this.getCaseKey().hashCode() : 0);
        result = 31 * result + (this.getDocumentSource() != null ? this.getDocumentSource().hashCode() : 0);
        result = 31 * result + this.getActionId();
        return result;
    }

    /**
     * Text form for logging, showing the action id and all six argument values through their
     * getters.
     */
    @Override
    public String toString() {
        return "ActionOverdraftInsuranceFragmentToOverdraftDocumentPdfViewerFragment(actionId=" + this.getActionId() + "){relativeUrl=" + this.getRelativeUrl() + ", documentType=" + this.getDocumentType() + ", documentName=" + this.getDocumentName() + ", neededToSign=" + this.getNeededToSign() + ", caseKey=" + this.getCaseKey() + ", documentSource=" + this.getDocumentSource() + "}";
    }
}
