/*
 * Holds one merchant's login and session state as plain mutable fields with getters and setters.
 * This state covers credentials, session strings, numeric ids, location, merchant and staff ids, a
 * token and separate login values. clear() resets most of these fields, but it leaves
 * merchantLogo, merchantName, pinPass, emailLogin and userIDLogin as they are. Nothing is
 * synchronized, so threads that share one instance must coordinate their own access.
 */
package com.bradevo.kanoopos.item;

public class VKregisterMerchantSession {

	/**
	 * Clear your session.
	 */
	public void clear() {
		username = null;
		password = null;

		loginSession = null;
		initSession = null;

		// -1 is also the starting value of both ids, so after clear() they read the same as on a
		// fresh instance.
		userId = -1;
		kardId = -1;

		cityName = null;
		locationAddress = "";

		// A fresh instance starts merchantId, staffId and userToken as null, but clear() sets them
		// to "", so code that tests for null sees a difference after a clear.
		merchantId = "";
		staffId = "";
		userToken = "";
	}

	private String userToken;

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	// Credentials
	private String username = null;
	private String password = null;

	// Session
	private String loginSession = null;
	private String initSession = null;

	/**
	 * -1 is the value before any setter runs and the value clear() puts back.
	 */
	private long userId = -1;
	private long kardId = -1;

	private String cityName = null;
	private String locationAddress = "";

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getLoginSession() {
		return loginSession;
	}

	public void setLoginSession(String loginSession) {
		this.loginSession = loginSession;
	}

	public String getInitSession() {
		return initSession;
	}

	public void setInitSession(String initSession) {
		this.initSession = initSession;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getKardId() {
		return kardId;
	}

	public void setKardId(long kardId) {
		this.kardId = kardId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getLocationAddress() {
		return locationAddress;
	}

	public void setLocationAddress(String locationAddress) {
		this.locationAddress = locationAddress;
	}

	private String merchantLogo;

	public String getMerchantLogo() {
		return merchantLogo;
	}

	public void setMerchantLogo(String merchantLogo) {
		this.merchantLogo = merchantLogo;
	}

	private String merchantName;

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
	

	private String merchantId;

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	private String staffId;

	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}

	public String getStaffId() {
		return staffId;
	}

	
	private String pinPass = "";

	public String getPinPass() {
		return pinPass;
	}

	public void setPinPass(String pinPass) {
		this.pinPass = pinPass;
	}
	private String emailLogin = "";

	public String getEmailLogin() {
		return emailLogin;
	}

	public void setEmailLogin(String emailLogin) {
		this.emailLogin = emailLogin;
	}
	
	/**
	 * This is a separate id from userId, starts at -1 and is not reset by clear().
	 */
	private long userIDLogin = -1;

	public long getUserIDLogin() {
		return userIDLogin;
	}

	public void setUserIDLogin(long userIDLogin) {
		this.userIDLogin = userIDLogin;
	}
	
}
