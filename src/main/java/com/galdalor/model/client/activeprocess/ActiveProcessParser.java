/*
 * Turns a product catalog response string into a list of products.
 */
package com.galdalor.model.client.activeprocess;

import com.galdalor.model.client.activeprocess.domain.ProductResponse;

import java.util.List;

public interface ActiveProcessParser {

    List<ProductResponse> parseList(String response);
}
