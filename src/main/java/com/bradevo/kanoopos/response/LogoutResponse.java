/*
 * Adds nothing to BaseResponse, so a logout reply is parsed entirely by inherited code.
 */
package com.bradevo.kanoopos.response;

public class LogoutResponse extends BaseResponse {
}
