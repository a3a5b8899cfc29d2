/*
 * Contract for turning JSON text into one access-group response or a list.
 */
package com.galdalor.model.client.accessgroup;

import com.galdalor.model.client.accessgroup.domain.AccessGroupResponse;

import java.util.List;

public interface AccessGroupParser {
    AccessGroupResponse parse(String jsonResponse);

    List<AccessGroupResponse> parseList(String jsonResponse);
}
