package com.solrator.identityGuard.mobile.sdk;

/**
 * Identifies the transaction a notification refers to and the identity it belongs to. The setters
 * store the values as given, with no trimming or checks.
 */
public final class TransactionNotificationParams extends NotificationParams
{

	/**
     * Parameter containing an identity ID.
     */
    private String identityId;

    /**
     * Parameter containing a transaction ID.
     */
    private String transactionId;

    /**
     * Sets the identity ID.
     *
     * @param identityId The identity ID.
     */
    public void setIdentityId(final String identityId)
    {
        this.identityId = identityId;
    }

    /**
     * Sets the transaction ID.
     *
     * @param transactionId The transaction ID.
     */
    public void setTransactionId(final String transactionId)
    {
        this.transactionId = transactionId;
    }

    /**
     * Returns the identity ID.
     *
     * @return The identity ID.
     */
    public String getIdentityId()
    {
        return this.identityId;
    }

    /**
     * Returns the transaction ID.
     *
     * @return The transaction ID.
     */
    public String getTransactionId()
    {
        return this.transactionId;
    }
}
