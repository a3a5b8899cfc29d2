package com.galdalor.model.client.statement;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.statement.model.Statement;

import java.util.List;

/**
 * Use this listener for receive the response after get a list of statements.
 */
public interface StatementListener {

    /**
     * This method is invoked if the statements were downloaded successfully
     *
     * @param statements the response that contains a list of statements
     */
    void onSuccess(List<Statement> statements);

    /**
     * This method is invoked if an error occur on statements download
     *
     * @param error a {@link Response} object containing the error information
     */
    void onError(Response error);

}
