package com.galdalor.android.rendering.inner.identity.common.challenge.dto;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The body of an identity server's challenge response: the challenges to meet.
 */
@DoNotObfuscate
public class Challenges {
    @SerializedName("challenges")
    @Expose
    private List<Challenge> challenges = null;

    public List<Challenge> getChallenges() {
        return challenges;
    }
}
