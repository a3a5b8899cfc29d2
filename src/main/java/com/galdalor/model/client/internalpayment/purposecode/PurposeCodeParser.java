/*
 * Turns raw response text into purpose codes; PurposeCodeClient treats any RuntimeException thrown
 * here as an error.
 */
package com.galdalor.model.client.internalpayment.purposecode;

import androidx.annotation.NonNull;

import com.galdalor.model.client.internalpayment.purposecode.domain.PurposeCode;

import java.util.List;

public interface PurposeCodeParser
{
    @NonNull
    List<PurposeCode> parse(String response) ;
}
