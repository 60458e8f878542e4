package com.calvodex.pam360.sdk.services;

/**
 * What a caller gives PAMService: the server's host and port, and where the client registration
 * is kept: a configuration path for the default handler, or a handler of the caller's own, which
 * then takes precedence.
 */
public final class ServiceConfiguration {

	private String host;
	private int port;
	private String configurationPath;
	private ClientConfigurationHandler configurationHandler;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getConfigurationPath() {
		return configurationPath;
	}

	/**
	 * An existing directory; the default handler keeps client.conf in its sdk_config folder.
	 */
	public void setConfigurationPath(String configurationPath) {
		this.configurationPath = configurationPath;
	}

	public ClientConfigurationHandler getConfigurationHandler() {
		return configurationHandler;
	}

	public void setConfigurationHandler(ClientConfigurationHandler configurationHandler) {
		this.configurationHandler = configurationHandler;
	}
}
