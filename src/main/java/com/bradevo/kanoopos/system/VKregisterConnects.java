/*
 * Returns the base paths of the remote services, each read straight from a constant in the
 * application properties class. Changing a host or scheme means changing that constant, since
 * nothing is built or checked here.
 */
package com.bradevo.kanoopos.system;

import com.bradevo.kanoopos.application.VKregisterProperties;

/**
 *  Class for getting the base paths of the remote services
 */
public class VKregisterConnects {

    /**
     * The HTTP and HTTPS forms of the same API context path come from two separate constants.
     */
    public static String getApiContextPathHttp() {
        return VKregisterProperties.LANTAREX_ARM_API_CONTEXT_PATH_HTTP;
    }

    public static String getApiContextPathHttps() {
        return VKregisterProperties.LANTAREX_ARM_API_CONTEXT_PATH_HTTPS;
    }

    public static String getAdsContextPathHttp() { return VKregisterProperties.LANTAREX_ADS_CONTEXT_PATH_HTTP; }

    public static String getArmContextPathHttp() { return VKregisterProperties.LANTAREX_ARM_CONTEXT_PATH_HTTP; }

    public static String getVisikardtPathHttp() { return VKregisterProperties.LANTAREX_API_HTTP;    }

    public static String getXBCPathHttp() {return VKregisterProperties.XBC_API_CONTEXT_PATH_HTTP;}

    public static String getVisipayRestPathHttp() {return VKregisterProperties.VISIPAY_API_REST;}
}
