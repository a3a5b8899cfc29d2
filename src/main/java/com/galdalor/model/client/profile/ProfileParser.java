/*
 * Strategy for turning a raw response string into a Profile.
 */
package com.galdalor.model.client.profile;

import com.galdalor.model.client.profile.domain.Profile;

public interface ProfileParser {

    Profile parse(String response);
}
