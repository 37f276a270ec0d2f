package com.calvenix.bestmehndidesigns.util;

/**
 * Receives the curl amount; its valid range is set by implementations.
 */
public interface PageCurl {

	/**
	 * Sets the curl factor on a full page curl
	 */
	public void setCurlFactor(float curlFactor);
}
