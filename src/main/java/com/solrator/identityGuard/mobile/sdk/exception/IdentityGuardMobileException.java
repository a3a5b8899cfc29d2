package com.solrator.identityGuard.mobile.sdk.exception;

/**
 * Application exception of any type.
 */
public class IdentityGuardMobileException extends Exception {

	/** Exception message */
	private String message;
	private Throwable cause;

	/**
	 * Constructor
	 *
	 * @param message
	 *            - the exception message.
	 *
	 */
	public IdentityGuardMobileException(final String message) {
		this.message = message;
	}

	/**
	 * Constructor
	 *
	 * @param message -
	 *            the exception message.
	 * @param cause -
	 *            the underlying cause
	 */
	public IdentityGuardMobileException(final String message, final Throwable cause) {
		this.message = message;
		this.cause = cause;
	}

	/**
	 * Default constructor
	 */
	public IdentityGuardMobileException() {
	}

	@Override
	public Throwable getCause() {
		return (this.cause == null) ? null : this.cause;
	}

	@Override
	public String getMessage() {
		return (this.message == null) ? this.getClass().getName() : this.message;
	}

	public void setMessage(final String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return this.getMessage();
	}

}
