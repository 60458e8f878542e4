/*
 * The four HTTP verbs RESTHandler sends; only POST and PUT carry a form body.
 */
package com.calvodex.pam360.sdk.services;

public enum HttpRequestMethod {
	GET,
	POST,
	PUT,
	DELETE;
}
