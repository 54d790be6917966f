/*
 * Declares two error codes, -4 and -3, for callers comparing errorCode; all parsing is inherited.
 */
package com.bradevo.kanoopos.response;

public class SendEmailResponse extends BaseResponse {
	
	public static final int ERROR_EMAIL_NOT_EXISTS = -4;
	public static final int ERROR_INVALID_SOCIAL_NETWORK = -3;
}
