/*
 * On each token refresh, reads the current Firebase instance token, stores it in
 * FCMIntentService.regId and sends a NOTIFICATION_START_LOGIN broadcast.
 */
package com.bradevo.kanoopos.service;

import com.bradevo.kanoopos.utility.Utils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FCMIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        FCMIntentService.regId = refreshedToken;
        Utils.sendBroadcast(FCMIdService.this, FCMIntentService.NOTIFICATION_START_LOGIN);
    }

}
