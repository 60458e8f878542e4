package com.calvodex.pam360.sdk.services;

import com.calvodex.pam360.sdk.audit.Audit;
import com.calvodex.pam360.sdk.exception.SDKInvalidArgumentException;
import com.calvodex.pam360.sdk.exception.SDKOperationFailedException;
import com.calvodex.pam360.sdk.exception.SDKRegistrationException;
import com.calvodex.pam360.sdk.organizations.Organizations;
import com.calvodex.pam360.sdk.report.Reports;
import com.calvodex.pam360.sdk.resources.AccessControl;
import com.calvodex.pam360.sdk.resources.Account;
import com.calvodex.pam360.sdk.resources.Password;
import com.calvodex.pam360.sdk.resources.Resource;
import com.calvodex.pam360.sdk.resources.ResourceGroup;
import com.calvodex.pam360.sdk.resources.Trash;
import com.calvodex.pam360.sdk.user.User;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * SDK entry point. It holds the connection parameters and the configuration handler, and lazily
 * builds one instance of each API client, all sharing one request handler.
 */
public final class PAMService {

	private Resource resource = null;
	private ResourceGroup resourceGroup = null;
	private Account account = null;
	private User user = null;
	private AccessControl accessControl = null;
	private Password password = null;
	private Reports reports = null;
	private Trash trash = null;
	private Organizations organizations = null;
	private Audit audit = null;

	private APIRequestHandler restCall = null;
	private ResponseHandler responseHandler = null;
	private ClientConfigurationHandler configHandler;
	private ClientContext context;

	private static Logger logger = Logger.getLogger(PAMService.class.getName());

	/**
	 * Holds HOSTNAME, PORT, USER_TOKEN, an optional ORGNAME and, once the configuration is read,
	 * CLIENT_TOKEN; this map is handed to RESTHandler.
	 */
	Map<String, String> connectionParams = new HashMap<String, String>();

	/**
	 * Creates an instance of PAMService without using any organization name.
	 *
	 * @param configurations
	 *            ServiceConfiguration instance
	 * @param authToken
	 *            Authentication token of the user
	 * @throws SDKOperationFailedException
	 *             Error occurred during SDK operation
	 * @throws SDKInvalidArgumentException
	 *             The given parameters are invalid
	 */

	public PAMService(ServiceConfiguration configurations, String authToken)
			throws SDKOperationFailedException, SDKInvalidArgumentException {
		if (configurations == null)
			throw new SDKInvalidArgumentException("Provide a valid instance of ServiceConfiguration");
		if (authToken == null)
			throw new SDKInvalidArgumentException("authToken cannot be null");

		initializeBasicServices(configurations, authToken, null);
	}

	/**
	 * Creates an instance of PAMService using the given organization name.
	 *
	 * @param configurations
	 *            ServiceConfiguration instance
	 * @param authToken
	 *            Authentication token of the user
	 * @param orgName
	 *            Name of the organization
	 * @throws SDKOperationFailedException
	 *             Error occurred during SDK operation
	 * @throws SDKInvalidArgumentException
	 *             The given parameters are invalid
	 */

	public PAMService(ServiceConfiguration configurations, String authToken, String orgName)
			throws SDKOperationFailedException, SDKInvalidArgumentException {
		if (configurations == null)
			throw new SDKInvalidArgumentException("Provide a valid instance of ServiceConfiguration");
		if (authToken == null)
			throw new SDKInvalidArgumentException("authToken cannot be null");
		if (orgName == null)
			throw new SDKInvalidArgumentException("orgName cannot be null");

		initializeBasicServices(configurations, authToken, orgName);
	}

	/**
	 * Nothing here contacts the server or reads client.conf; that waits for the first
	 * get...Instance call.
	 */
	private void initializeBasicServices(ServiceConfiguration configurations, String authToken, String orgName)
			throws SDKOperationFailedException, SDKInvalidArgumentException {

		// Logging is initialized first so the loggers attached below have an SDK root logger to
		// join.
		PAMSDKLogger.initialize();
		logger.setParent(PAMSDKLogger.getLogger());
		context = new ClientContext();

		if (configurations.getConfigurationHandler() == null) {
			/*
			 * Create a default configuration handler only if a configuration handler instance is
			 * not supplied
			 */
			DefaultClientConfigHandler defaultConfigHandler = new DefaultClientConfigHandler();
			String configPath = configurations.getConfigurationPath();
			// A blank configPath keeps the default directory. A supplied configuration handler
			// ignores configPath entirely.
			if (configPath != null && !"".equals(configPath.trim()))
				defaultConfigHandler.setConfigurationPath(configPath);
			this.configHandler = defaultConfigHandler;
		} else {
			this.configHandler = configurations.getConfigurationHandler();
		}

		connectionParams.put("HOSTNAME", configurations.getHost());
		connectionParams.put("PORT", String.valueOf(configurations.getPort()));
		// The token is trimmed, so whitespace around a pasted value is dropped; the host is stored
		// as given.
		connectionParams.put("USER_TOKEN", authToken.trim());

		if (orgName != null) {
			connectionParams.put("ORGNAME", orgName.trim());
		}
	}

	/**
	 * To get the resource instance
	 *
	 * @return Resource
	 * @throws SDKRegistrationException
	 *             Error occurred during registration
	 */
	public Resource getResourceInstance() throws SDKRegistrationException {
		// The first call builds every client; later calls return the cached instance. Throws
		// SDKRegistrationException when the client is not registered.
		if (resource == null) {
			initializeEntities();
		}
		return this.resource;
	}

	/**
	 * To get the account instance
	 *
	 * @return Account
	 * @throws SDKRegistrationException
	 *             Error occurred during registration
	 */
	public Account getAccountInstance() throws SDKRegistrationException {
		if (account == null) {
			initializeEntities();
		}
		return this.account;
	}

	/**
	 * To get the user instance
	 *
	 * @return User
	 * @throws SDKRegistrationException
	 *             Error occurred during registration
	 */
	public User getUserInstance() throws SDKRegistrationException {
		if (user == null) {
			initializeEntities();
		}
		return this.user;
	}

	/**
	 * To get the AccessControl instance
	 *
	 * @return AccessControl
	 * @throws SDKRegistrationException
	 *             Error occurred during registration
	 */
	public AccessControl getAccessControlInstance() throws SDKRegistrationException {
		if (accessControl == null) {
			initializeEntities();
		}
		return this.accessControl;
	}

	/**
	 * To get the Reports instance
	 *
	 * @return Reports
	 * @throws SDKRegistrationException
	 *             Error occurred during registration
	 */
	public Reports getReportsInstance() throws SDKRegistrationException {
		if (reports == null) {
			initializeEntities();
		}
		return this.reports;
	}

	/**
	 * To get the Trash instance
	 *
	 * @return Trash
	 * @throws SDKRegistrationException
	 *             Error occurred during registration
	 */
	public Trash getTrashInstance() throws SDKRegistrationException {
		if (trash == null) {
			initializeEntities();
		}
		return this.trash;
	}

	/**
	 * To get the Organizations instance
	 *
	 * @return Organizations
	 * @throws SDKRegistrationException
	 *             Error occurred during registration
	 */
	public Organizations getOrganizationInstance() throws SDKRegistrationException {
		if (organizations == null) {
			initializeEntities();
		}
		return this.organizations;
	}

	/**
	 * To get the Password instance
	 * 
	 * @return Password
	 * @throws SDKRegistrationException
	 *             Error occurred during registration
	 */
	public Password getPasswordInstance() throws SDKRegistrationException {
		if (password == null) {
			initializeEntities();
		}
		return this.password;
	}

	/**
	 * To get the Audit Instance
	 * 
	 * @return Audit
	 * @throws SDKRegistrationException
	 *             Error occurred during registration
	 */
	public Audit getAuditInstance() throws SDKRegistrationException {
		if (audit == null) {
			initializeEntities();
		}
		return this.audit;
	}
	
	/**
	 * Created lazily like the other clients. Throws SDKRegistrationException when the client
	 * configuration is missing or unreadable.
	 */
	public ResourceGroup getResourceGroupInstance() throws SDKRegistrationException {
		if (resourceGroup == null)
			initializeEntities();
		return this.resourceGroup;
	}

	private void resetEntities() {
		connectionParams = null;
		restCall = null;
		resource = null;
		account = null;
		user = null;
		password = null;
		accessControl = null;
		audit = null;
	}

	/**
	 * The client token is read before the request handler is built, so CLIENT_TOKEN is already in
	 * connectionParams when RESTHandler receives them. Each client is created only while still
	 * null: if a constructor throws partway, the ones already built are kept and the next call
	 * creates the rest.
	 */
	private void initializeEntities() throws SDKRegistrationException {
		try {
			// This exception is not caught below and propagates with its own message; only read
			// failures from the handler are rewrapped.
			if (!configHandler.isConfigurationAvailable())
				throw new SDKRegistrationException("Configurations are not found, please register the client");
			// The token is read from the configuration again on every call, even when all clients
			// already exist.
			connectionParams.put("CLIENT_TOKEN", configHandler.getConfigurationContent());
		} catch (SDKOperationFailedException e) {
			throw new SDKRegistrationException("Unable to read client configurations");
		}

		// One handler is created and passed to every client, so they all share the same connection
		// parameters and context.
		if (restCall == null)
			restCall = createAPICallInstance();
		if (resource == null)
			resource = createResourceInstance(restCall);
		if (account == null)
			account = createAccountInstance(restCall);
		if (user == null)
			user = createUserInstance(restCall);
		if (password == null)
			password = createPasswordInstance(restCall);
		if (accessControl == null)
			accessControl = createAccessControlInstance(restCall);
		if (audit == null)
			audit = createAuditInstance(restCall);
		if (resourceGroup == null)
			resourceGroup = createResourceGroupInstance(restCall);
		if (reports == null)
			reports = createReportsInstance(restCall);
		if (trash == null)
			trash = createTrashInstance(restCall);
		if (organizations == null)
			organizations = createOrganizationInstance(restCall);
	}

	private Trash createTrashInstance(APIRequestHandler restCall) throws SDKRegistrationException {
		return new Trash(this, restCall);
	}

	private Organizations createOrganizationInstance(APIRequestHandler restCall) throws SDKRegistrationException {
		return new Organizations(this, restCall);
	}

	private Reports createReportsInstance(APIRequestHandler restCall) throws SDKRegistrationException {
		return new Reports(this, restCall);
	}

	private Resource createResourceInstance(APIRequestHandler rest) throws SDKRegistrationException {
		return new Resource(this, rest);
	}

	private Account createAccountInstance(APIRequestHandler rest) throws SDKRegistrationException {
		return new Account(this, rest);
	}

	private User createUserInstance(APIRequestHandler rest) throws SDKRegistrationException {
		return new User(this, rest);
	}

	private Password createPasswordInstance(APIRequestHandler rest) throws SDKRegistrationException {
		return new Password(this, rest);
	}

	private AccessControl createAccessControlInstance(APIRequestHandler rest) throws SDKRegistrationException {
		return new AccessControl(this, rest);
	}

	private Audit createAuditInstance(APIRequestHandler rest) throws SDKRegistrationException {
		return new Audit(this, rest);
	}
	
	private ResourceGroup createResourceGroupInstance(APIRequestHandler rest) throws SDKRegistrationException {
		return new ResourceGroup(this, rest);
	}

	private APIRequestHandler createAPICallInstance() throws SDKRegistrationException {
		return new RESTHandler(connectionParams, context);
	}
}
