package com.solrator.identityGuard.mobile.sdk;

import java.io.Serializable;

/**
 * This class represents all of the various transaction modes that are supported.
 */
public class TransactionMode implements Serializable {

	public static final TransactionMode ONLINE = new TransactionMode("ONLINE");
	public static final TransactionMode OFFLINE = new TransactionMode("OFFLINE");
	public static final TransactionMode CLASSIC = new TransactionMode("CLASSIC");
    public static final TransactionMode UNKNOWN = new TransactionMode("UNKNOWN");
	/**
	 * UNKNOWN is left out of this list, so valueOf("UNKNOWN") throws IllegalArgumentException.
	 */
	private static final TransactionMode[] knownModes =
			new TransactionMode[]{ONLINE, OFFLINE, CLASSIC};

	private final String label;

	/**
	 * Because the class is serializable, deserialized copies are not identical to these constants.
	 * Comparisons therefore go through test or the label, not ==.
	 */
	private TransactionMode(String label) {
		this.label = label;
	}

	@SuppressWarnings("unused")
	public static TransactionMode valueOf(String name) throws IllegalArgumentException {
		if (name == null) {
			throw new NullPointerException();
		}

		for (int i = 0; i < knownModes.length; i++) {
            // valueOf matches case-sensitively, while test ignores case.
            if (knownModes[i].toString().equals(name)) {
				return knownModes[i];
			}
		}

		throw new IllegalArgumentException("No constant found for " + name);
	}

    /**
     * Tests whether a string is equivalent (case-insensitive) to this TransactionMode.
     * @param name The string to test.
     * @return <code>true</code> if <code>name</code> is equivalent to this TransactionMode; <code>false</code> otherwise.
     */
	public boolean test(String name) {
		return name != null && name.equalsIgnoreCase(label);
	}

	@Override
	public String toString() {
		return label;
	}
}
