package com.galdalor.model.util.crypto;

import com.solrator.identityGuard.mobile.sdk.Identity;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

/**
 * This class is used for communicate Result when Register Token By Source
 */
public final class RegisterTokenETrustItem {
    /**
     * Package-private fields; error has no setter, so only code in this package can set it.
     */
    boolean success;
    Identity identityTemp;
    IdentityGuardMobileException error;

    /**
     * Constructor
     *
     * Constructor used to set default value
     *
     */
    public RegisterTokenETrustItem() {
    }

    /**
     * Constructor
     *
     * Constructor with identityTemp and success flag as a parameter filled in advance
     *
     * @param identityTemp the temporary identity
     * @param success  success is true if success and false otherwise
     */
    public RegisterTokenETrustItem(Identity identityTemp, boolean success) {
        // error is left null.
        this.identityTemp = identityTemp;
        this.success = success;
    }

    /**
     * get the registration error
     *
     * @return error IdentityGuardMobileException
     */
    public IdentityGuardMobileException getError() {
        return error;
    }

    /**
     * get identityTemp
     *
     * @return identityTemp the temporary identity
     */
    public Identity getIdentityTemp() {
        return identityTemp;
    }

    /**
     * set identityTemp
     *
     * @param identityTemp the temporary identity
     */
    public void setIdentityTemp(Identity identityTemp) {
        this.identityTemp = identityTemp;
    }

    /**
     * Return true if success and false otherwise
     *
     * @return success is true if success and false otherwise
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * set the success flag to True if success or False otherwise
     *
     * @param success is True if success and False otherwise
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }
}
