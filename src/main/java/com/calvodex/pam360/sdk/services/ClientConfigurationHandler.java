package com.calvodex.pam360.sdk.services;

import com.calvodex.pam360.sdk.exception.SDKOperationFailedException;

/**
 * Keeps the client registration, whose content PAMService sends as the client token.
 * DefaultClientConfigHandler keeps it in sdk_config/client.conf; a caller may set its own on the
 * ServiceConfiguration.
 */
public interface ClientConfigurationHandler {

	String getConfigurationContent() throws SDKOperationFailedException;

	void removeConfiguration() throws SDKOperationFailedException;

	void createNewConfiguration(String clientDetails) throws SDKOperationFailedException;

	boolean isConfigurationAvailable();
}
