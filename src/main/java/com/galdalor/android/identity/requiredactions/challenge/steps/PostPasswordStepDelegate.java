/*
 * Supplies the action URI, action token and password for the password POST. All three are read
 * each time the connector is built.
 */
package com.galdalor.android.identity.requiredactions.challenge.steps;

import androidx.annotation.NonNull;

import com.galdalor.android.identity.common.steps.IdentityStep;

public interface PostPasswordStepDelegate
extends IdentityStep.IdentityStepDelegate {
    @NonNull
    public String getActionUri();

    @NonNull
    public String getActionToken();

    @NonNull
    public String getPassword();
}
