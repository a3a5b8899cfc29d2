/*
 * Empty marker interface whose implementers are told apart only by type.
 */
package com.galdalor.engagementchannels.messages.common;

public interface Mark {}
