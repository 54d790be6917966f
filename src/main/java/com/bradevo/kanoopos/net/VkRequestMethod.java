/*
 * The two HTTP verbs that VkRestClient's execute methods switch on.
 */
package com.bradevo.kanoopos.net;

public enum VkRequestMethod {
    GET, POST
}
