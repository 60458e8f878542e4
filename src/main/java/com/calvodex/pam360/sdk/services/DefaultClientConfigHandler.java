/*
 * Stores and reads the client registration details in a client.conf properties file, under the key
 * "client". The file sits in an sdk_config directory, which by default is under the process
 * working directory. setConfigurationPath can move that directory below an existing directory of
 * the caller's choice; it must run before any read or write to take effect. The other methods all
 * build the file path from the same configurationDirectoryPath field.
 */
package com.calvodex.pam360.sdk.services;

import com.calvodex.pam360.sdk.exception.SDKInvalidArgumentException;
import com.calvodex.pam360.sdk.exception.SDKOperationFailedException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DefaultClientConfigHandler implements ClientConfigurationHandler {

	/**
	 * Taken from the JVM working directory when the object is created, and replaced only by a
	 * successful setConfigurationPath.
	 */
	private String configurationDirectoryPath = System.getProperty("user.dir") + File.separator + "sdk_config";
	private static Logger logger = Logger.getLogger(DefaultClientConfigHandler.class.getName());
	
	DefaultClientConfigHandler(){
		logger.setParent(PAMSDKLogger.getLogger());
	}
	
	/**
	 * Both slash kinds become the platform separator, and one trailing separator is dropped. For
	 * example, "C:/app/" on Windows becomes "C:\app", then "C:\app\sdk_config". The given
	 * directory must already exist; only the sdk_config subdirectory is created.
	 */
	void setConfigurationPath(String configurationFilePath) throws SDKInvalidArgumentException, SDKOperationFailedException {
		if (configurationFilePath == null || configurationFilePath.trim().isEmpty())
			throw new SDKInvalidArgumentException("configuration path cannot be null or empty");
		configurationFilePath = configurationFilePath.replace("/",File.separator);
		configurationFilePath = configurationFilePath.replace("\\",File.separator);
		if (configurationFilePath.endsWith(File.separator))
			configurationFilePath = configurationFilePath.substring(0,configurationFilePath.length()-1);
		File f = new File(configurationFilePath);
		if (!f.exists() || !f.isDirectory()) {
			logger.log(Level.SEVERE,"Error while creating configuration directory: Configuration path is invalid");
			throw new SDKInvalidArgumentException("Configuration path is invalid");
		} else
			configurationFilePath = configurationFilePath + File.separator + "sdk_config";
		// The field changes only after the directory exists, so a failure leaves the previous path
		// in place.
		if (createConfigurationDirectory(configurationFilePath))
			this.configurationDirectoryPath = configurationFilePath;
		else {
			logger.log(Level.SEVERE,"Error while creating configuration directory, ensure sdk has sufficient privilege");
			throw new SDKOperationFailedException("Exception occured while creating configuration directory");
		}
	}
	
	private String parseConfigFileContent() throws Exception {
		try (BufferedReader fileReader = new BufferedReader(
				new InputStreamReader(new FileInputStream(configurationDirectoryPath + File.separator + "client.conf")))) {
			/*
			 * Read the first line from the config file
			 */
			String fileContent = fileReader.readLine();
			BigInteger bigInt = new BigInteger(fileContent);
			return new String(bigInt.toByteArray());
		}catch(Exception e) {
			logger.log(Level.SEVERE,"PAMSDK::ERROR",e);
			throw new Exception("Configurations tampered, unable to read configuration");
		}
	}
	
	@Override
	public String getConfigurationContent() throws SDKOperationFailedException {
		String clientDetails = null;
		try (BufferedReader fileReader = new BufferedReader(
				new InputStreamReader(new FileInputStream(configurationDirectoryPath + File.separator + "client.conf"), StandardCharsets.UTF_8))) {
			Properties configuration = new Properties();
			configuration.load(fileReader);
			// String.valueOf turns a missing key into the text "null", which is why that word is
			// rejected below along with blank values.
			clientDetails = String.valueOf(configuration.getProperty("client"));
			if(clientDetails == null || clientDetails.trim().isEmpty() || "null".equals(clientDetails)) {
				throw new Exception("Configuration fields tampered, unable to read configuration");
			}
		}catch(Exception e) {
			logger.log(Level.SEVERE, "PAMSDK::ERROR ",e);
			// Every failure, whether a missing file, an IO error or a bad value, is reported as
			// this one exception, which tells the user to register again.
			throw new SDKOperationFailedException("error loading client configurations, register client after removing current config file");
		}
		return clientDetails;
	}

	@Override
	public void removeConfiguration() throws SDKOperationFailedException {
		File confFile;
		try {
			confFile = new File(configurationDirectoryPath + File.separator + "client.conf");
			// A missing file is not an error; only an IO failure during deletion throws.
			Files.deleteIfExists(confFile.toPath());
		} catch (IOException e) {
			String message = "Error removing configurations";
			logger.log(Level.SEVERE,message,e);
			throw new SDKOperationFailedException(message);
		}
	}

	@Override
	public void createNewConfiguration(String clientDetails) throws SDKOperationFailedException{
		// The result is not checked. If the directory cannot be made, opening the stream below
		// throws an IOException, which is reported as an SDKOperationFailedException.
		createConfigurationDirectory(configurationDirectoryPath);
		File confFile = new File(configurationDirectoryPath,"client.conf");
		try (Writer fileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(confFile),StandardCharsets.UTF_8))) {
			Properties props = new Properties();
			// Properties rejects a null value with NullPointerException, which is not caught here.
			// Any existing client.conf is overwritten.
			props.put("client", clientDetails);
			props.store(fileWriter, null);
		} catch (IOException e) {
			String message = "Error creating configuration";
			logger.log(Level.SEVERE,message,e);
			throw new SDKOperationFailedException(message);
		}
		
	}
	
	/**
	 * mkdirs also creates missing parents. The method returns false if the path exists as a
	 * regular file.
	 */
	private boolean createConfigurationDirectory(String path){
		File f = new File(path);
		if(f.exists() && f.isDirectory())
			return true;
		else
			return f.mkdirs();
	}

	@Override
	public boolean isConfigurationAvailable() {
		// Checks only that the file exists and is not a directory; it does not read or validate
		// the contents.
		File f = new File(configurationDirectoryPath + File.separator + "client.conf");
		if(f.exists() && !f.isDirectory())
			return true;
		return false;
	}

}
