package com.pax.poslink;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The POSLink unpackers turn a terminal's reply (fields in order, sub-fields separated by 0x1F)
 * into the response fields a caller reads.
 */
public class UnpackerTest {
    static final String FS = "\u001F";

    /** A credit sale reply of data set 1, as the README's example sends it. */
    static String[] sale() {
        return new String[]{"0", "T01", "000000", "OK",
                "0" + FS + "APPROVAL" + FS + "A1B2C3" + FS + "123456" + FS + "000017" + FS + "000003",
                "01",
                "1250" + FS + "0" + FS + "200",
                "6789" + FS + "0" + FS + "1229" + FS + FS + FS + FS + "01",
                "7" + FS + "ECR42" + FS + "20261217103000",
                "", "", "", "TABLE=5" + FS + "SIGNDATA=0,0^1,1^~"};
    }

    @Test
    public void unpacksApprovedSale() {
        PaymentResponse p = new PaymentResponse();
        assertEquals(0, new PaymentUnpacker().unpack(1, sale(), p, 1));
        assertEquals("000000|OK|APPROVAL|A1B2C3|123456|1250|VISA|6789|7",
                String.join("|", p.ResultCode, p.ResultTxt, p.Message, p.AuthCode, p.HostCode,
                        p.ApprovedAmount, p.CardType, p.BogusAccountNum, p.RefNum));
        assertEquals("5", p.Restaurant.TableNum);
        assertEquals("20261217103000_0007", p.SigFileName);
        assertEquals("<HostTraceNum>000017</HostTraceNum><BatchNum>000003</BatchNum><AmountDue>0</AmountDue>"
                + "<TipAmount>200</TipAmount><PLEntryMode>0</PLEntryMode><ExpDate>1229</ExpDate>"
                + "<ECRRefNum>ECR42</ECRRefNum><TableNum>5</TableNum><SIGNDATA>0,0^1,1^~</SIGNDATA>", p.ExtData);
    }

    @Test
    public void paymentConversionsAndRefusedCardType() {
        String[] reply = sale();
        // requested = approved + amount due; a short account number gives way to slot 13's
        // (data set 13 places position 7 there); card code 99 is OTHER; extras split on 0x1E
        reply[6] = "1000" + FS + "250";
        reply[7] = "" + FS + FS + "4111111111111111" + FS + FS + FS + FS + "99";
        reply[8] = "7";
        reply[9] = "ADDLRSPDATA=A\u001ET42";
        PaymentResponse p = new PaymentResponse();
        assertEquals(0, new PaymentUnpacker().unpack(13, reply, p, 1));
        assertEquals("1000|1250|4111111111111111|A|T42", String.join("|", p.ApprovedAmount,
                p.RequestedAmount, p.BogusAccountNum, p.AddlRspData.ACI, p.AddlRspData.TransID));
        assertEquals("", p.CardType);

        reply = sale();
        reply[7] = "6789" + FS + FS + FS + FS + FS + FS + "99";
        p = new PaymentResponse();
        assertEquals(0, new PaymentUnpacker().unpack(1, reply, p, 1));
        assertEquals("OTHER", p.CardType);
        reply[7] = "6789" + FS + FS + FS + FS + FS + FS + "42";
        assertEquals(-1, new PaymentUnpacker().unpack(1, reply, new PaymentResponse(), 1));
    }

    @Test
    public void unpacksCreditTotalsReport() {
        ReportResponse r = new ReportResponse();
        String[] reply = {"0", "R02", "000000", "OK", "01", "3=4500=0=0=1=500=1=2000=0=0", "TICKET=T-77"};
        assertEquals(0, new ReportUnpacker().unpackReport(1, reply, r, -1));
        // counts add up; returns subtract and auths are left out of the amount
        assertEquals("000000|CREDIT|5|4000|T-77",
                String.join("|", r.ResultCode, r.EDCType, r.CreditCount, r.CreditAmount, r.Restaurant.TicketNum));
        assertEquals("<TicketNum>T-77</TicketNum>", r.ExtData);
    }

    @Test
    public void reportKindComesFromReplyOrCaller() {
        // ALL: each kind's totals are its own '&' group
        ReportResponse r = new ReportResponse();
        String[] reply = {"0", "R02", "000000", "OK", "00", "3=4500=0=0=1=500=1=2000=0=0&2=800=1=100", ""};
        assertEquals(0, new ReportUnpacker().unpackReport(1, reply, r, -1));
        assertEquals("ALL|5|4000|3|700",
                String.join("|", r.EDCType, r.CreditCount, r.CreditAmount, r.DebitCount, r.DebitAmount));

        // no kind in the reply: the caller's (2 = DEBIT) picks the totals, and none at all fails
        reply = new String[]{"0", "R02", "000000", "OK", "", "2=800=1=100", ""};
        r = new ReportResponse();
        assertEquals(0, new ReportUnpacker().unpackReport(1, reply, r, 2));
        assertEquals("|3|700", String.join("|", r.CreditCount, r.DebitCount, r.DebitAmount));
        assertEquals(-1, new ReportUnpacker().unpackReport(1, reply, new ReportResponse(), -1));
    }
}
