/*
 * Groups the enumerations used for search, permission, audit, policy, connection and resource
 * options. Most of them store a keyValue string and override toString to return it, so
 * concatenation or String.valueOf gives that string and not the constant name. name() and
 * valueOf() still work with the Java identifiers. Operator, Duration, ResetType and
 * CustomFieldType have no keyValue, so their toString is the identifier itself.
 */
package com.calvodex.pam360.sdk.constants;

public class sdkEnumConstants 
{
	public enum SearchColumn
    {
		RESOURCEGROUP_DESC("resourceGroupDescription"),
		RESOURCEGROUP_NAME("resourceGroupName"),
		OWNERID("ownerId"),
		/**
		 * The casing of keyValue differs between enums: here ALL is "All", but SearchType.ALL is
		 * "all", so the two strings can't be used in place of each other.
		 */
		ALL("All");


		private String keyValue;

    	public String toString()
    	{                   
        	return keyValue;
    	}	
	
    	private SearchColumn(String keyValue) 
    	{
        	this.keyValue = keyValue ;
    	}
    }
	
	
	public enum SearchType
    {
		
		STATIC("static"),
		DYNAMIC("dynamic"),
		ALL("all");


		private String keyValue;

    	public String toString()
    	{                   
        	return keyValue;
    	}	
	
    	private SearchType(String keyValue) 
    	{
        	this.keyValue = keyValue ;
    	}
    }
	
	public enum AccessPermission
	{
		FULLACCESS("fullaccess"),
		VIEW("view"),
		MODIFY("modify"),
		/**
		 * Renders as "revoke", the same string as ManagePermission.REVOKE, so the string alone
		 * doesn't show which enum it came from.
		 */
		REVOKE("revoke");
		
		private String keyValue;
		
		public String toString()
		{                   
	    	return keyValue;
		}
		
		private AccessPermission(String keyValue) 
		{
	    	this.keyValue = keyValue ;
		}
	}
	
	public enum AuditType
	{
		USER("User"),
		RESOURCE("Resource"),
		USERANDRESOURCE("UserAndResource");
		
		
		private String keyValue;
		
		public String toString()
		{
			return keyValue;
		}
		
		private AuditType(String keyValue)
		{
			this.keyValue = keyValue;
		}
	}
	
	/**
	 * Has no keyValue, so toString gives the identifier, for example "NOT_CONTAINS".
	 * SearchOperator instead renders camel-case strings such as "doesNotContain".
	 */
	public enum  Operator
	{
		CONTAINS,
		NOT_CONTAINS,
		EQUAL,
		NOT_EQUAL,
		STARTS_WITH,
		ENDS_WITH;
	}
	
	public enum DefaultFields
	{
		RESOURCENAME("RESOURCENAME"),
		OPERATINGSYSTEM("OPERATINGSYSTEM"),
		RESOURCEDESC("RESOURCEDESC"),
		DEPARTMENT("DEPARTMENT"),
		LOCATION("LOCATION"),
		DOMAINNAME("DOMAINNAME"),
		/**
		 * IP_ADDRESS is the only DefaultFields constant whose keyValue differs from its name: it
		 * renders as "IPADDRESS".
		 */
		IP_ADDRESS("IPADDRESS"),
		LOGINNAME("LOGINNAME");
		
        
		private String keyValue;
		
		public String toString()
		{
			return keyValue; 
		}
		
		private DefaultFields(String keyValue)
		{
			this.keyValue = keyValue;
		}	
	}
	
	public enum Duration
	{
		TODAY,
		YESTERDAY,
		LAST_7_DAYS;
	}
	
	public enum PasswordPolicy
	{
		/**
		 * The constants are mixed case, so valueOf needs "Strong" and not "STRONG". Each keyValue
		 * matches its constant name.
		 */
		Strong("Strong"),
		Low("Low"),
		Medium("Medium");
		

		private String keyValue;
		
		public String toString()
		{
			return keyValue;
		}
		
		private PasswordPolicy(String keyValue)
		{
			this.keyValue = keyValue;
		}
		
	}
	
	public enum GroupType
	{
		STATIC("STATIC"),
		DYNAMIC("DYNAMIC");

		private String keyValue;
	    
		public String toString()
		{
			return keyValue;
		}
		
		private GroupType(String keyValue)
		{
			this.keyValue = keyValue;
		}
		
    }
	
	public enum ResetType
	{
		LOCAL,
		REMOTE;		
	}
	
	public enum CustomFieldType
	{
		RESOURCE,
		ACCOUNT;
	}
	
	public enum SearchOperator
	{
		CONTAINS("contains"),
		DOES_NOT_CONTAIN("doesNotContain"),
		EQUALS("equals"),
		NOT_EQUALS("notEquals"),
		STARTS_WITH("startsWith"),
		ENDS_WITH("endsWith");
		
		
		private String keyValue;
		
		public String toString()
		{
			return keyValue;
		}
		
		private SearchOperator(String keyValue)
		{
			this.keyValue = keyValue;
		}
		
	}
	
	public enum ReportsSearchColumn
	{
		USER_ID("userId"),
		USER_NAME("userName"),
		USER_GROUP_ID("userGroupId"),
		USER_GROUP_NAME("userGroupName"),
		RESOURCE_ID("resourceId"),
		RESOURCE_NAME("resourceName"),
		RESOURCE_GROUP_ID("resourceGroupId"),
		RESOURCE_GROUP_NAME("resourceGroupName");
		
		
		private String keyValue;
		
		public String toString()
		{
			return keyValue;
		}
		
		private ReportsSearchColumn(String keyValue)
		{
			this.keyValue = keyValue;
		}
		
		
	}
	
	public enum ConnectionMode 
	{
        /**
         * NON_SSL renders as "NonSSL", not as its identifier.
         */
        SSL("SSL"),NON_SSL("NonSSL");
        
        private String keyValue;
        private ConnectionMode(String keyValue)
        {
            this.keyValue = keyValue;
        }
        
        public String toString()
        {
            return keyValue;
        }
    }
	
	public enum MSSQLAuthenticationType
	{
		/**
		 * toString gives the short codes "win_auth" and "mssql_auth", not the identifiers.
		 */
		WINDOWS("win_auth"),
		MSSQL_SERVER("mssql_auth");
		
		private String keyValue;
		
		public String toString()
		{
			return keyValue;
		}
		
		private MSSQLAuthenticationType(String keyValue)
		{
			this.keyValue = keyValue;
		}
	}

	public enum ResourceType
	{
		/**
		 * keyValue "MS SQL Server" contains spaces, while LINUX renders in lowercase as "linux".
		 */
		MSSQL("MS SQL Server"),
		LINUX("linux");

		private String keyValue;

		public  String toString()
		{
			return keyValue;
		}

		private ResourceType(String keyValue)
		{
			this.keyValue = keyValue;
		}
	}

	public enum ManagePermission
	{
		GRANT("grant"),
		REVOKE("revoke");

		private String keyValue;

		public String toString()
		{
			return keyValue;
		}

		private ManagePermission(String keyValue)
		{
			this.keyValue = keyValue;
		}
	}
	
}
