package com.solrator.identityGuard.mobile.sdk;

import com.solrator.identityGuard.mobile.client.ArrayUtils;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

/**
 * This class represents a transaction that can be confirmed, cancelled, or flagged for review by a concerned user.
 */
public class Transaction implements Serializable {
	/**
	 * This equals the 128-byte limit in getSigningBytes, and the two must stay equal.
	 */
	public static final int OCRA_MAX_DATA_SIZE = 128;

    /**
     * One digest is shared by all instances. MessageDigest keeps internal state, so every use
     * synchronizes on it.
     */
    private static final MessageDigest sha256Digest;
    private String appName;
    private Date date;
    private TransactionDetail[] details;
    private String identityId;
    private int lifetime;
    private int priority;
    private boolean queueflag;
    private String summary;
    private String transactionId;
    private TransactionMode transactionMode;
    private TransactionResponse transactionResponse;
    private String userId;

    static
    {
        try
        {
            // If SHA-256 is missing, the class fails to initialize and no Transaction can be
            // created.
            sha256Digest = MessageDigest.getInstance("SHA-256");
        }
        catch (NoSuchAlgorithmException e)
        {
            // Should not happen: SHA-256 algorithm is required to be present
            throw new RuntimeException(e);
        }
    }

	/**
	 * Backslashes are escaped before colons, and the order matters: escaping colons first would
	 * double the backslash added before each colon. Each value ends with ':', so "a:b\c" is
	 * appended as "a\:b\\c:". A null value throws NullPointerException.
	 */
	private static void appendEscaped(String value, StringBuffer signatureBuf) {
		signatureBuf.append(value.replace("\\", "\\\\").replace(":", "\\:"));
		signatureBuf.append(':');
	}

	/**
	 * Builds the bytes that get signed. These are colon-terminated, escaped fields whose content
	 * depends on the mode and the response, so the other signer must build the same sequence.
	 */
	public byte[] getSigningBytes()
    {
        StringBuffer signatureBuf = new StringBuffer();

        // The transaction ID must always be present...
        appendEscaped(transactionId, signatureBuf);

        TransactionResponse transactionResponse = getTransactionResponse();
		TransactionMode transactionMode = getTransactionMode();
        // An online transaction must have a response set, because a null responseText passed to
        // appendEscaped throws NullPointerException. transactionMode must never be null.
        String responseText = transactionResponse == null ? null : transactionResponse.toString();

        // ...the value of the response is present only for online transactions...
		if(TransactionMode.ONLINE.test(transactionMode.toString())) {
			appendEscaped(responseText, signatureBuf);
		}
        // ...the transaction details are present in classic and offline transactions, or in any
        // transaction that is confirmed.
		if(details != null && (TransactionMode.CLASSIC.test(transactionMode.toString()) ||
               TransactionMode.OFFLINE.test(transactionMode.toString()) ||
               TransactionResponse.CONFIRM.test(responseText)))
        {
			for (TransactionDetail detail : details) {
				appendEscaped(detail.getDetail(), signatureBuf);
				appendEscaped(detail.getValue(), signatureBuf);
			}
		}

        byte[] signingBytes = ArrayUtils.stringToBytes(signatureBuf.toString());
        // Input of exactly 128 bytes is kept as is. Anything longer becomes a 32-byte digest, so a
        // 129-byte input signs as 32 bytes.
        if (signingBytes.length > 128)
        {
            // oversized input is replaced by its SHA-256 digest
            synchronized (sha256Digest) {
            	signingBytes =  sha256Digest.digest(signingBytes);
            }
        }

        return signingBytes;
    }

    /**
     * Returns the application associated with this transaction.
     *
     * @return The application associated with this transaction.
     */
    public String getAppName() {
		return appName;
	}

    /**
     * Returns the date on which this transaction occurred.
     *
     * @return The date on which this transaction occurred.
     */
    public Date getDate() {
		return date;
	}

    /**
     * Returns the transaction details associated with this transaction.
     *
     * @return The transaction details associated with this transaction.
     */
	public TransactionDetail[] getDetails() {
		return details;
	}

    /**
     * Returns the ID of the identity to which this transaction applies.
     *
     * @return The ID of the identity to which this transaction applies.
     */
	public String getIdentityId() {
		return identityId;
	}

    /**
     * Returns the lifetime of this transaction.
     *
     * @return The lifetime of this transaction.
     */
	public int getLifetime() {
		return lifetime;
	}

    /**
     * Returns the priority with which this transaction must be handled.
     *
     * @return The priority with which this transaction must be handled.
     */
	public int getPriority() {
		return priority;
	}

    /**
     * Returns the summary of this transaction.
     *
     * @return The summary of this transaction.
     */
	public String getSummary() {
		return summary;
	}

    /**
     * Returns the ID of this transaction.
     *
     * @return The ID of this transaction.
     */
	public String getTransactionId() {
		return transactionId;
	}

    /**
     * Returns the transaction mode of this transaction.
     *
     * @return The transaction mode of this transaction.
     */
	public TransactionMode getTransactionMode() {
		return transactionMode;
	}

    /**
     * Returns the {@link com.solrator.identityGuard.mobile.sdk.TransactionResponse} of this transaction.
     *
     * @return The {@link com.solrator.identityGuard.mobile.sdk.TransactionResponse} of this transaction.
     */
	public TransactionResponse getTransactionResponse() {
		return transactionResponse;
	}

    /**
     * Returns the user ID associated with this transaction.
     *
     * @return The user ID associated with this transaction.
     */
	public String getUserId() {
		return userId;
	}

    /**
     * Indicates if this transaction is queued.
     *
     * @return <code>true</code> if this transaction is queued; <code>false</code> otherwise.
     */
	public boolean isQueueflag() {
		return queueflag;
	}

    /**
     * Sets the application name.
     *
     * @param appName The application name.
     */
	public void setAppName(String appName) {
		// Names and IDs set through these setters are trimmed, and null stays null.
		// setTransactionId does not trim, so the ID is signed exactly as given.
		this.appName = (appName != null) ? appName.trim() : null;
	}

    /**
     * Sets the date on which this transaction occurred.
     *
     * @param date The date on which this transaction occurred.
     */
	public void setDate(Date date) {
		this.date = date;
	}

    /**
     * Sets the {@link com.solrator.identityGuard.mobile.sdk.TransactionDetail}s that comprise this transaction.
     *
     * @param details The {@link com.solrator.identityGuard.mobile.sdk.TransactionDetail}s that comprise this transaction.
     */
	public void setDetails(TransactionDetail[] details) {
		this.details = details;
	}

    /**
     * Sets the identity ID associated with this transaction.
     *
     * @param identityId The identity ID associated with this transaction.
     */
	public void setIdentityId(String identityId) {
		this.identityId = identityId;
	}

    /**
     * Sets the lifetime of this transaction.
     *
     * @param lifetime The lifetime of this transaction.
     */
	public void setLifetime(int lifetime) {
		this.lifetime = lifetime;
	}

    /**
     * Sets the priority with which this transaction must be handled.
     *
     * @param priority The priority with which this transaction must be handled.
     */
	public void setPriority(int priority) {
		this.priority = priority;
	}

    /**
     * Sets a value indicating whether or not this transaction is queued.
     *
     * @param queueflag <code>true</code> if this transaction is queued; <code>false</code> otherwise.
     */
	public void setQueueflag(boolean queueflag) {
		this.queueflag = queueflag;
	}

    /**
     * Sets the summary of this transaction.
     *
     * @param summary The summary of this transaction.
     */
	public void setSummary(String summary) {
		this.summary = (summary != null ? summary.trim() : null);
	}

    /**
     * Sets the ID of this transaction.
     *
     * @param transactionId The ID of this transaction.
     */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

    /**
     * Sets the transaction mode of this transaction.
     *
     * @param transactionMode The transaction mode of this transaction.
     */
	public void setTransactionMode(TransactionMode transactionMode) {
		this.transactionMode = transactionMode;
	}

    /**
     * Sets the {@link com.solrator.identityGuard.mobile.sdk.TransactionResponse} of this transaction.
     *
     * @param transactionResponse The {@link com.solrator.identityGuard.mobile.sdk.TransactionResponse} of this transaction.
     */
	public void setTransactionResponse(TransactionResponse transactionResponse) {
		this.transactionResponse = transactionResponse;
	}

    /**
     * Sets the user ID associated with this transaction.
     *
     * @param userId The user ID associated with this transaction.
     */
	public void setUserId(String userId) {
		this.userId = (userId != null) ? userId.trim() : null;
	}

}
