/*
 * Fetches one page of transaction history. The filter type, a start and end timestamp, and the
 * paging values are sent as form fields to a reporting endpoint, and the raw reply string is
 * returned.
 */
package com.bradevo.kanoopos.request;

import com.bradevo.kanoopos.utility.HttpUtils;
import com.bradevo.kanoopos.utility.VKNetworkException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TransactionHistoryRequest extends BaseRequest {
    /**
     * Numbers become decimal text, e.g. pageIndex 0 and pageSize 20 are sent as "0" and "20". The
     * keys startTimestamp and endTimeStamp differ in capitalisation and are sent exactly as
     * written.
     */
    public static String getTransactionHistory(String filterType, long startTime, long endTime, int pageIndex, int pageSize) throws VKNetworkException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("txType", filterType));
        params.add(new BasicNameValuePair("startTimestamp", String.valueOf(startTime)));
        params.add(new BasicNameValuePair("endTimeStamp", String.valueOf(endTime)));
        params.add(new BasicNameValuePair("pageIndex", String.valueOf(pageIndex)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        return HttpUtils.postValueFromVisipay("reporting/25/transaction/loadPosTransaction", params);
    }
}
