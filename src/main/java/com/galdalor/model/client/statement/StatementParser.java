/*
 * Contract for turning a JSON response body into a list of statements.
 */
package com.galdalor.model.client.statement;

import com.galdalor.model.client.statement.model.Statement;

import java.util.List;

public interface StatementParser {
    List<Statement> parse(String json);
}
