package com.galdalor.android.core.networking.targeting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Select Targeting request body.
 */
@DoNotObfuscate
public class SelectTargetingBody {

    /**
     * Gson writes this under its field name "entries". SelectTargetingRequest uses Gson's default
     * null handling, so a null map is left out of the JSON.
     */
    @Nullable
    private Map<String, List<String>> entries;

    /**
     * The JSON key stays "portalName" whatever the Java field is called. Renaming the field does
     * not change the request.
     */
    @SerializedName("portalName")
    @Nullable
    private String experienceName;

    /**
     * Never null: it starts empty and grows only through addAlternativeRule, so with no rules it
     * is sent as an empty array.
     */
    @NonNull
    private List<AlternativeRule> alternativeRuleSets = new ArrayList<>();

    /**
     * Add an alternative rule to this targeting request. This add extra results in the
     * targeting response.
     *
     * @param alternativeId identifier for the rule.
     * @param ruleSetXml    xml defining a rule.
     */
    public void addAlternativeRule(@Nullable final String alternativeId, @Nullable final String ruleSetXml) {
        // Null ids or XML are stored as given. A repeated id adds a second entry rather than
        // replacing the first.
        alternativeRuleSets.add(new AlternativeRule(alternativeId, ruleSetXml));
    }

    /**
     * Get the alternative rules of this targeting request.
     *
     * @return return a list of all the alternative rules.
     */
    @NonNull
    public List<AlternativeRule> getAlternativeRuleSets() {
        // Returns the live list, so a caller that adds to it changes the request body too.
        return alternativeRuleSets;
    }

    /**
     * Get the request entries.
     *
     * @return request params.
     */
    @Nullable
    public Map<String, List<String>> getEntries() {
        return entries;
    }

    /**
     * Use it to declare request available entries.
     *
     * @param entries request params.
     */
    public void setEntries(@Nullable final Map<String, List<String>> entries) {
        this.entries = entries;
    }

    /**
     * Get the experience name of this request.
     *
     * @return name of the experience.
     */
    @Nullable
    public String getExperienceName() {
        return experienceName;
    }

    /**
     * Sets the experience name.
     *
     * @param experienceName name of the experience.
     */
    public void setExperienceName(@Nullable final String experienceName) {
        this.experienceName = experienceName;
    }

    /**
     * Incapsulate the element of a rule to allow to add new rules externaly.
     */
    @DoNotObfuscate
    public static class AlternativeRule {

        /**
         * Package-private fields are read by Gson through reflection, and their names become the
         * JSON keys.
         */
        @Nullable
        String alternativeId;

        @Nullable
        String ruleSetXml;

        /**
         * Initialises an alternative rule with the provided xml, id pair.
         *
         * @param alternativeId identifier for the rule used in this request.
         * @param ruleSetXml    xml of the rule to be used with the identifier provided.
         */
        public AlternativeRule(@Nullable final String alternativeId, @Nullable final String ruleSetXml) {
            this.alternativeId = alternativeId;
            this.ruleSetXml = ruleSetXml;
        }

        /**
         * Get the alternative id of the rule.
         *
         * @return identifier for the rule used in this request.
         */
        @Nullable
        public String getAlternativeId() {
            return alternativeId;
        }

        /**
         * Get the alternative xml rule from this request.
         *
         * @return xml of the rule to be used with the identifier provided.
         */
        @Nullable
        public String getRuleSetXml() {
            return ruleSetXml;
        }
    }
}
