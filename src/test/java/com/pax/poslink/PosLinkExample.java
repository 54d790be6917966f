package com.pax.poslink;

/**
 * The README's POSLink example: unpacks a payment reply and a report reply as a PAX terminal sends
 * them (fields in order, sub-fields separated by 0x1F) and prints the response fields.
 * Run: mvn -q test-compile && mvn -q exec:exec@poslink-example
 */
public final class PosLinkExample {
    static final String FS = "\u001F";

    public static void main(String[] args) {
        // A credit sale (data set 1): approved 12.50 plus a 2.00 tip, a VISA card ending 6789,
        // reference 7, table 5 of a restaurant.
        String[] payment = {"0", "T01", "000000", "OK",
                "0" + FS + "APPROVAL" + FS + "A1B2C3" + FS + "123456" + FS + "000017" + FS + "000003",
                "01",
                "1250" + FS + "0" + FS + "200",
                "6789" + FS + "0" + FS + "1229" + FS + FS + FS + FS + "01",
                "7" + FS + "ECR42" + FS + "20261217103000",
                "", "", "", "TABLE=5" + FS + "TOKEN=TK123"};
        PaymentResponse p = new PaymentResponse();
        int result = new PaymentUnpacker().unpack(1, payment, p, 1);
        System.out.println("payment unpack: " + result);
        System.out.println("  ResultCode=" + p.ResultCode + " ResultTxt=" + p.ResultTxt + " Message=" + p.Message
                + " AuthCode=" + p.AuthCode + " HostCode=" + p.HostCode);
        System.out.println("  ApprovedAmount=" + p.ApprovedAmount + " RequestedAmount=" + p.RequestedAmount
                + " CardType=" + p.CardType + " BogusAccountNum=" + p.BogusAccountNum + " RefNum=" + p.RefNum
                + " Timestamp=" + p.Timestamp + " TableNum=" + p.Restaurant.TableNum);
        System.out.println("  ExtData=" + p.ExtData);

        // A local total report of the credit card kind (data set 1, EDC type "01"): 3 sales for
        // 45.00, 1 return of 5.00, 1 auth of 20.00.
        String[] report = {"0", "R02", "000000", "OK", "01", "3=4500=0=0=1=500=1=2000=0=0", "TICKET=T-77"};
        ReportResponse r = new ReportResponse();
        result = new ReportUnpacker().unpackReport(1, report, r, -1);
        System.out.println("report unpack: " + result);
        System.out.println("  ResultCode=" + r.ResultCode + " EDCType=" + r.EDCType + " CreditCount=" + r.CreditCount
                + " CreditAmount=" + r.CreditAmount + " TicketNum=" + r.Restaurant.TicketNum);
        System.out.println("  TransTotal=" + r.TransTotal);
        System.out.println("  ExtData=" + r.ExtData);

        // A card type code the table doesn't know: the unpack fails and the SDK's log records it.
        payment[7] = "6789" + FS + FS + FS + FS + FS + FS + "42";
        System.out.println("payment with card type 42: " + new PaymentUnpacker().unpack(1, payment, new PaymentResponse(), 1));
    }
}
