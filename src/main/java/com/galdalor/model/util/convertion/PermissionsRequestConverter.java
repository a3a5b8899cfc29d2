package com.galdalor.model.util.convertion;

import android.content.Intent;

import com.galdalor.model.dto.PermissionsRequest;
import com.galdalor.model.util.EventHelper;

public final class PermissionsRequestConverter {

    private PermissionsRequestConverter() {
        // disable object instantiation of this class
    }

    /**
     * Decodes a {@link PermissionsRequest} from the {@link Intent} supplied as a parameter.
     *
     * @param intent The {@link Intent} containing the data required in the message.
     * @return The String array containing the permissions that have been requested should be retrieved from the intent.
     */
    public static String[] fromIntent(Intent intent) {
        PermissionsRequest permissionsRequest = EventHelper.getEventPayload(intent, PermissionsRequest.class);
        return (permissionsRequest != null ? permissionsRequest.getPermissions() : new String[]{});
    }

}
