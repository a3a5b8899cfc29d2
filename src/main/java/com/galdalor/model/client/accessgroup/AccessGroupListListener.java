/*
 * Callback for access-group list requests: a parsed list on success, or the failing response on
 * error.
 */
package com.galdalor.model.client.accessgroup;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.accessgroup.domain.AccessGroupResponse;

import java.util.List;

public interface AccessGroupListListener {

    void onSuccess(List<AccessGroupResponse> accessGroups);

    void onError(Response status);

}
