/*
 * Models a transaction response as a closed set of three shared instances, since the constructor
 * is private. valueOf finds one by its exact label, while test matches a label ignoring case.
 */
package com.solrator.identityGuard.mobile.sdk;

import java.io.Serializable;

public class TransactionResponse implements Serializable {
	public static final TransactionResponse CONFIRM = new TransactionResponse("CONFIRM");
	public static final TransactionResponse CANCEL = new TransactionResponse("CANCEL");
	public static final TransactionResponse CONCERN = new TransactionResponse("CONCERN");

	private static final TransactionResponse[] knownResponses =
			new TransactionResponse[]{CONFIRM, CANCEL, CONCERN};

	private final String label;

	private TransactionResponse(String label) {
		this.label = label;
	}

	@SuppressWarnings("unused")
	public static TransactionResponse valueOf(String name) throws IllegalArgumentException, NullPointerException {
		if (name == null) {
			throw new NullPointerException();
		}

		for (int i = 0; i < knownResponses.length; i++) {
			// The match is case-sensitive, so valueOf("confirm") throws while
			// CONFIRM.test("confirm") returns true.
			if (knownResponses[i].toString().equals(name)) {
				return knownResponses[i];
			}
		}

		throw new IllegalArgumentException("No constant found for " + name);
	}

	public boolean test(String name) {
		// A null name yields false rather than throwing.
		return name != null && name.equalsIgnoreCase(label);
	}

	@Override
	public String toString() {
		return label;
	}
}
