package com.bradevo.kanoopos.request;

import static org.junit.Assert.assertEquals;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.item.APIResultObject;

import org.junit.Test;

/** The replacement server answers the app's own legacy login request with the data file's user. */
public class ReplacementServerLoginTest extends AppTest {
    @Test
    public void loginAcceptsTheSeedPinAndRefusesAWrongOne() throws Exception {
        Constant.deviceId = TERMINAL;
        APIResultObject ok = new APIResultObject(AccountRequest.login("owner@coralreef.example", "135790"));
        assertEquals("SUCCESS", ok.getStatusCode());

        APIResultObject wrong = new APIResultObject(AccountRequest.login("owner@coralreef.example", "000000"));
        assertEquals("incorrect_login_password", wrong.getStatusCode());
    }
}
