/*
 * Holds app-wide connection settings as static fields: fixed header and account constants, plus
 * endpoint strings that start empty until initServer fills them from the compiled build type.
 * initServer picks one switch branch to set the hosts, log target, keystore name and build link.
 * It then lets the kanoopos.server system property replace every host-based field with one base
 * address. Code that reads the endpoint fields must run after initServer, because before it each
 * holds an empty string. A second call overwrites the same fields.
 */
package com.bradevo.kanoopos.application;

import com.bradevo.kanoopos.BuildConfig;

public class VKregisterProperties {

	/**
	 * These final constants are fixed at compile time and initServer never touches them, so they
	 * are the same in every build type.
	 */
	public static final String LANTAREX_API_USER = "visikarduser";
	public static final String LANTAREX_API_PASS = "visikardpass";
	public static final String LANTAREX_API_SECRET = "vksecret";
	public static final String LANTAREX_API_APPKEY = "vkappkey";
	public static final String TENANT_HEADER = "kanoo";
	public static final String APP_PLATFORM_HEADER = "kanoopos-android";
	public static final String API_KEY = "YOUR_API_KEY";
	/**
	 * The non-final fields are shared mutable state: every reader sees what the last initServer
	 * call wrote, and a field that no branch sets keeps its empty string.
	 */
	public static String URL_VISIPAY = "";
	public static String LINK_BUILD = "";
	public static String LANTAREX_API_HTTP = "";
	public static String LANTAREX_API_HTTPS = "";
	public static String LANTAREX_ADS_CONTEXT_PATH_HTTP = "";
	public static String LANTAREX_ARM_API_CONTEXT_PATH_HTTP = "";
	public static String LANTAREX_ARM_API_CONTEXT_PATH_HTTPS = "";
	public static String LANTAREX_ARM_CONTEXT_PATH_HTTP = "";
	public static String SERVER_KEYSTORE = "";
	public static String VISIPAY_API = "";
	public static String XBC_API_CONTEXT_PATH_HTTP = "";
	public static String URL_GRAY_LOG = "";
	public static String ENVIRONMENT_GRAY_LOG = "";
	public static String VISIPAY_API_REST = "";
	public static String BASE_URL = "";
	public static String CRITTERCISM_APP_ID = "";
	/**
	 * Sets the environment fields from BuildConfig.BUILD_TYPE. A String switch compares exactly,
	 * with case, so "PRO" would not match "Pro". An unmatched build type goes to default and
	 * leaves every field empty. Only the "Pro" branch uses package_name. No branch assigns
	 * LANTAREX_API_HTTPS, LANTAREX_ADS_CONTEXT_PATH_HTTP, LANTAREX_ARM_CONTEXT_PATH_HTTP or
	 * CRITTERCISM_APP_ID.
	 */
	public static void initServer(String package_name) {
		// BuildConfig.BUILD_TYPE is the Gradle build type name baked into the build, so the branch
		// taken is fixed for a given package and does not change at run time.
		switch (BuildConfig.BUILD_TYPE) {
		case "SB":
			// In every branch the HTTP and HTTPS console fields receive the same https address, so
			// either one may be read.
			LANTAREX_ARM_API_CONTEXT_PATH_HTTP = "https://console-2.example/api/vk/";
			LANTAREX_ARM_API_CONTEXT_PATH_HTTPS = "https://console-2.example/api/vk/";
			VISIPAY_API = "https://service-2.example/visipay/service?wsdl";
			// The keystore name differs by branch: SB and Pro share one value, and the four other
			// named branches share another.
			SERVER_KEYSTORE = "vkvk";
			LANTAREX_API_HTTP = "https://service-2.example/lantarex/";
			// VISIPAY_API_REST and BASE_URL hold the same host root in each branch, and the
			// override below keeps them equal.
			VISIPAY_API_REST = "https://service-2.example/";
			URL_VISIPAY = "https://service-2.example/visipay/api/";
			LINK_BUILD = "https://play.google.com/apps/testing/com.bradevo.kanoopos";
			BASE_URL = "https://service-2.example/";
			URL_GRAY_LOG = "https://collector-1.example:12201/gelf";
			XBC_API_CONTEXT_PATH_HTTP = "https://exchange-2.example/";
			ENVIRONMENT_GRAY_LOG = "kanoo-sandbox";
			break;
		case "RELEASE_UAT":
			LANTAREX_ARM_API_CONTEXT_PATH_HTTP = "https://console-5.example/api/vk/";
			LANTAREX_ARM_API_CONTEXT_PATH_HTTPS = "https://console-5.example/api/vk/";
			VISIPAY_API = "https://service-5.example/visipay/service?wsdl";
			SERVER_KEYSTORE = "androidvk";
			LANTAREX_API_HTTP = "https://service-5.example/lantarex/";
			VISIPAY_API_REST = "https://service-5.example/";
			URL_VISIPAY = "https://service-5.example/visipay/api/";
			LINK_BUILD = "https://play.google.com/apps/testing/com.bradevo.kanoopos";
			BASE_URL = "https://service-5.example/";
			URL_GRAY_LOG = "https://collector-1.example:12201/gelf";
			// Unlike the SB, STAG, Pro and DEV_2 branches, both UAT branches end the exchange path
			// with api/, so callers that append paths to XBC_API_CONTEXT_PATH_HTTP get a different
			// full path here.
			XBC_API_CONTEXT_PATH_HTTP = "https://exchange-5.example/api/";
			ENVIRONMENT_GRAY_LOG = "kanoo_uat";
			break;
		case "RELEASE_UAT_2":
			LANTAREX_ARM_API_CONTEXT_PATH_HTTP = "https://console-6.example/api/vk/";
			LANTAREX_ARM_API_CONTEXT_PATH_HTTPS = "https://console-6.example/api/vk/";
			VISIPAY_API = "https://service-6.example/visipay/service?wsdl";
			SERVER_KEYSTORE = "androidvk";
			LANTAREX_API_HTTP = "https://service-6.example/lantarex/";
			VISIPAY_API_REST = "https://service-6.example/";
			URL_VISIPAY = "https://service-6.example/visipay/api/";
			LINK_BUILD = "https://play.google.com/apps/testing/com.bradevo.kanoopos";
			BASE_URL = "https://service-6.example/";
			URL_GRAY_LOG = "https://collector-1.example:12201/gelf";
			XBC_API_CONTEXT_PATH_HTTP = "https://exchange-6.example/api/";
			ENVIRONMENT_GRAY_LOG = "kanoo_uat";
			break;
		case "STAG":
			LANTAREX_ARM_API_CONTEXT_PATH_HTTP = "https://console-3.example/api/vk/";
			LANTAREX_ARM_API_CONTEXT_PATH_HTTPS = "https://console-3.example/api/vk/";
			VISIPAY_API = "https://service-3.example/visipay/service?wsdl";
			SERVER_KEYSTORE = "androidvk";
			LANTAREX_API_HTTP = "https://service-3.example/lantarex/";
			VISIPAY_API_REST = "https://service-3.example/";
			URL_VISIPAY = "https://service-3.example/visipay/api/";
			LINK_BUILD = "https://rink.hockeyapp.net/apps/HOCKEYAPP_APP_ID";
			BASE_URL = "https://service-3.example/";
			URL_GRAY_LOG = "https://collector-1.example:12201/gelf";
			XBC_API_CONTEXT_PATH_HTTP = "https://exchange-3.example/";
			ENVIRONMENT_GRAY_LOG = "kanoo-staging";
			break;

		// The default label sits between cases but ends in break, so it never falls into Pro; a
		// String switch matches by label, not by position.
		default:
			break;

		case "Pro":
			LANTAREX_ARM_API_CONTEXT_PATH_HTTP = "https://console-1.example/api/vk/";
			LANTAREX_ARM_API_CONTEXT_PATH_HTTPS = "https://console-1.example/api/vk/";
			VISIPAY_API = "https://service-1.example/visipay/service?wsdl";
			SERVER_KEYSTORE = "vkvk";
			LANTAREX_API_HTTP = "https://service-1.example/lantarex/";
			VISIPAY_API_REST = "https://service-1.example/";
			URL_VISIPAY = "https://service-1.example/visipay/api/";
			// The store link takes the caller's package, so "com.bradevo.kanoopos" gives a link
			// ending in "details?id=com.bradevo.kanoopos".
			LINK_BUILD = "https://play.google.com/store/apps/details?id="+package_name;
			BASE_URL = "https://service-1.example/";
			URL_GRAY_LOG = "https://collector-2.example:12201/gelf";
			XBC_API_CONTEXT_PATH_HTTP = "https://exchange-1.example/";
			ENVIRONMENT_GRAY_LOG = "kanoo-production";
			break;

		case "DEV_2":
			LANTAREX_ARM_API_CONTEXT_PATH_HTTP = "https://console-4.example/api/vk/";
			LANTAREX_ARM_API_CONTEXT_PATH_HTTPS = "https://console-4.example/api/vk/";
			VISIPAY_API = "https://service-4.example/visipay/service?wsdl";
			SERVER_KEYSTORE = "androidvk";
			LANTAREX_API_HTTP = "https://service-4.example/lantarex/";
			VISIPAY_API_REST = "https://service-4.example/";
			URL_VISIPAY = "https://service-4.example/visipay/api/";
			LINK_BUILD = "https://rink.hockeyapp.net/apps/HOCKEYAPP_APP_ID";
			BASE_URL = "https://service-4.example/";
			URL_GRAY_LOG = "https://collector-3.example:12201/gelf";
			XBC_API_CONTEXT_PATH_HTTP = "https://exchange-4.example/";
			ENVIRONMENT_GRAY_LOG = "kanoo-dev";
			break;

		}
		// The system property "kanoopos.server" (e.g. "http://127.0.0.1:8080/") points every host at
		// one server, such as the local replacement server; without it the hosts above stay.
		String server = System.getProperty("kanoopos.server");
		// This block runs after the switch, so even an unknown build type gets hosts from the
		// property, while LINK_BUILD, SERVER_KEYSTORE and ENVIRONMENT_GRAY_LOG keep their branch
		// values.
		if (server != null) {
			BASE_URL = VISIPAY_API_REST = server;
			// Paths are joined by plain concatenation, so the property must end in a slash; a
			// value ending in a port number would run straight into lantarex/.
			LANTAREX_API_HTTP = server + "lantarex/";
			URL_VISIPAY = server + "visipay/api/";
			VISIPAY_API = server + "visipay/service?wsdl";
			// Under the override the console API moves under a console/ path and the log endpoint
			// under gelf on the same host, instead of the separate hosts and log port the branches
			// use.
			LANTAREX_ARM_API_CONTEXT_PATH_HTTP = LANTAREX_ARM_API_CONTEXT_PATH_HTTPS = server + "console/api/vk/";
			XBC_API_CONTEXT_PATH_HTTP = server + "exchange/";
			URL_GRAY_LOG = server + "gelf";
		}
	}
}
