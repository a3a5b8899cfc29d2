/*
 * Strategy for turning a response body string into a TokenResponse, injectable into
 * GenerateOtpClient.
 */
package com.galdalor.model.client.generateOtp.model;

public interface TokenParser {
    TokenResponse parseTokenResponse(String json);
}
