package com.galdalor.model.client.cloudSigning.model;

import com.galdalor.model.client.statement.model.Statement;

import java.util.List;

/**
 * Parser for the JSON responses of the cloud signing module.
 *
 * @see DefaultCloudSigningParser
 * @see Statement
 */
public interface CloudSigningParser {


    /**
     *
     * @param statement JSON array of statements
     * @return List of statements
     */
    List<Statement> parse(final String statement);


    /**
     *
     * @param readJson JSON string
     * @return object holding the certificate existence flag
     */
    CheckCertificateExistance parseCheckCertificateExistanceResp(final String readJson);

    /**
     *
     * @param readJson JSON string
     * @return List of approval documents
     */
    ApprovalDocuments parseGetApprovalDocuments(final String readJson);

    /**
     *
     * @param readJson JSON string
     * @return the prepared document
     */
    PreparedDocument parseGetPreparedDocument(final String readJson);

}
