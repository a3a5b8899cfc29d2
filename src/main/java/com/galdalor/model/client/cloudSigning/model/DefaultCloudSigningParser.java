package com.galdalor.model.client.cloudSigning.model;

import androidx.annotation.NonNull;

import com.galdalor.model.client.statement.model.Statement;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Default version of the {@link CloudSigningParser} interface.
 */

public final class DefaultCloudSigningParser implements CloudSigningParser {

    /**
     * @param readJson JSON string
     * @return object holding the certificate existence flag
     */
    @Override
    public CheckCertificateExistance parseCheckCertificateExistanceResp(final String readJson) {
        // Each call builds a new Gson. Null or empty input yields null, and malformed JSON throws
        // JsonSyntaxException.
        return new Gson().fromJson(readJson, CheckCertificateExistance.class);
    }

    /**
     * @param readJson JSON string
     * @return List of approval documents
     */
    @Override
    public ApprovalDocuments parseGetApprovalDocuments(final String readJson) {
        return new Gson().fromJson(readJson, ApprovalDocuments.class);
    }

    /**
     * @param readJson JSON string
     * @return the prepared document
     */
    @Override
    public PreparedDocument parseGetPreparedDocument(final String readJson) {
        return new Gson().fromJson(readJson, PreparedDocument.class);
    }

    /**
     * Converts a Json array of statements to a List of {@link Statement} objects
     *
     * @param readJson the Json string holding the statements
     * @return the List of {@link Statement} objects parsed from the response
     */
    @NonNull
    @Override
    public List<Statement> parse(final String readJson) {
        // The TypeToken keeps the element type, so entries become Statement objects rather than
        // maps. The same null and error rules apply.
        return new Gson().fromJson(readJson, new TypeToken<List<Statement>>() { }.getType());
    }

}
