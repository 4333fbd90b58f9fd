/*
 * Base reply type; HttpRequest sets the transient request field after Gson has parsed the reply.
 */
package com.iflytek.network.http;

public class HttpResult {
	transient HttpRequest request;

	public HttpRequest getRequest() {
		return request;
	}
}
