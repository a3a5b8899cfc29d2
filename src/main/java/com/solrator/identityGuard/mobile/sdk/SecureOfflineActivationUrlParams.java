package com.solrator.identityGuard.mobile.sdk;

import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.exception.MacMismatchException;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the encrypted, MAC-protected parameters of an offline activation link and turns them into
 * plain OfflineActivationUrlParams once the right password is supplied.
 */
public final class SecureOfflineActivationUrlParams extends LaunchUrlParams
{

    /**
     * Parameter containing JSON ATV.
     */
    private String encryptedMessage;

    /**
     * Parameter containing message authentication code.
     */
    private String mac;

    /**
     * SE version
     */
    private String version;

    /**
     * Sets the encrypted message.
     *
     * @param encryptedMessage The encrypted message.
     */
    public void setEncryptedMessage(final String encryptedMessage)
    {
        this.encryptedMessage = encryptedMessage;
    }

    /**
     * Sets the MAC.
     *
     * @param mac The MAC.
     */
    public void setMac(final String mac)
    {
        this.mac = mac;
    }

    /**
     * Sets the SE version
     * @param version SE version
     */
    public void setVersion(final String version){
        this.version = version;
    }

    /**
     * Attempts to decrypt this object's encrypted message using the specified password.
     *
     * @param password The password.
     * @return The offline activation parameters contained in the decrypted message.
     * @throws IdentityGuardMobileException when an unexpected state is encountered.
     */
    public OfflineActivationUrlParams decryptUsingPassword(String password) throws IdentityGuardMobileException
    {
        OfflineActivationUrlParams offlineActivationUrlParams = null;
        byte[] tranKeys;
        try
        {
            // The encrypted message also supplies the salt: deriveKeysFromSalt uses the first 8
            // bytes of its Base64-decoded form. The password is taken as UTF-8 bytes.
            tranKeys = Utils.deriveKeysFromSalt(password.getBytes("UTF-8"), this.getEncryptedMessage());
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IdentityGuardMobileException("Unsupported encoding for encoded data.\n" + e.getMessage());
        }
        // deriveKeysFromSalt returns null, rather than throwing, for failures other than encoding
        // and Base64 errors.
        if (tranKeys == null)
        {
            throw new IdentityGuardMobileException("Failed to derive transaction encryption and MACing keys");
        }

        // build the query string over which the MAC is computed
        String computedMac = Utils.buildSecureOfflineUrlQuery(this);

        // The MAC is checked before anything is decrypted, so a wrong password or an altered link
        // surfaces as a MacMismatchException.
        if(!Utils.verifyMac(tranKeys, computedMac, this.getMac()))
        {
            throw new MacMismatchException();
        }

        byte[] decryptedMsg = Utils.decryptEncryptedMessage(tranKeys, this.getEncryptedMessage());
        if (decryptedMsg == null)
        {
            throw new IdentityGuardMobileException("The provided password is incorrect.");
        }
        try
        {
            String atvString = new String(decryptedMsg, "UTF-8");

            JSONObject json = new JSONObject(atvString);

            // "ac" and "sn" are required. "regurl" is optional, and optString yields an empty
            // string when it is absent.
            if(!json.has("ac") || !json.has("sn"))
            {
                throw new IdentityGuardMobileException("Invalid offline activation link or QR code.");
            }
            String activationCode = json.getString("ac");
            String registrationUrl = json.optString("regurl");
            String serialnumber = json.getString("sn");


            // Dashes are removed so the codes are stored ungrouped, e.g. "12345-678" becomes
            // "12345678".
            if(activationCode.contains("-"))
            {
                activationCode = activationCode.replaceAll("-", "");
            }
            if(serialnumber.contains("-"))
            {
                serialnumber = serialnumber.replaceAll("-", "");
            }
            offlineActivationUrlParams = new OfflineActivationUrlParams();
            offlineActivationUrlParams.setAction(this.getAction());
            offlineActivationUrlParams.setActivationCode(activationCode);
            offlineActivationUrlParams.setRegistrationUrl(registrationUrl);
            offlineActivationUrlParams.setScheme(this.getScheme());
            offlineActivationUrlParams.setSerialNumber(serialnumber);

            MobileSecurityPolicy mobileSecurityPolicy ;
            try
            {
                // The policy is read from the same decrypted JSON. A parse failure is logged and a
                // default policy is used, so activation still goes ahead.
                mobileSecurityPolicy = new MobileSecurityPolicy(atvString);
            }
            catch(Exception e)
            {
                PlatformDelegate.logInfo(SecureOfflineActivationUrlParams.class.getName(), "Could not parse JSON string " +
                        "to obtain mobile security policy information for serial number " + serialnumber + ". " + e.getMessage());
                mobileSecurityPolicy = new MobileSecurityPolicy();
            }
            offlineActivationUrlParams.setMobileSecurityPolicy(mobileSecurityPolicy);
        }
        catch (JSONException e)
        {
            throw new IdentityGuardMobileException("Malformed JSON in transaction message.\n" + e.getMessage());
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IdentityGuardMobileException("Unsupported encoding for encoded data.\n" + e.getMessage());
        }

        return offlineActivationUrlParams;
    }

    /**
     * Returns the encrypted message.
     *
     * @return The encrypted message.
     */
    public String getEncryptedMessage()
    {
        return this.encryptedMessage;
    }

    /**
     * Returns the MAC.
     *
     * @return The MAC.
     */
    public String getMac()
    {
        return this.mac;
    }

    /**
     * Returns the SE version.
     *
     * @return The SE version.
     */
    public String getVersion(){
        return this.version;
    }
}
