// Stand-in for the PAX POSLink SDK, which no registry here serves: the reply to a payment request,
// filled by PaymentUnpacker. Every text field starts as "".
package com.pax.poslink;

public class PaymentResponse {
    public String ResultCode = "";
    public String ResultTxt = "";
    public String AuthCode = "";
    public String ApprovedAmount = "";
    public String AvsResponse = "";
    public String BogusAccountNum = "";
    public String CardType = "";
    public String CvResponse = "";
    public String HostCode = "";
    public String HostResponse = "";
    public String Message = "";
    public String RefNum = "";
    public String RawResponse = "";
    public String RemainingBalance = "";
    public String ExtraBalance = "";
    public String RequestedAmount = "";
    public String Timestamp = "";
    public String EDCType = "";
    public String MaskedPAN = "";
    public String Track1Data = "";
    public String Track2Data = "";
    public String Track3Data = "";
    public String SigFileName = "";
    public String SignData = "";
    public String ExtData = "";
    public String GiftCardType = "";
    public String TransactionRemainingAmount = "";
    public String DebitAccountType = "";
    public String TransactionIntegrityClass = "";
    public String GatewayTransactionID = "";
    public String HostDetailedMessage = "";
    public String RetrievalReferenceNumber = "";
    public String PaymentService2000 = "";
    public String AuthorizationResponse = "";
    public String IssuerResponseCode = "";

    public AddlRspData AddlRspData = new AddlRspData();
    public TORResponseInfo TORResponseInfo = new TORResponseInfo();
    public VASResponseInfo VASResponseInfo = new VASResponseInfo();
    public Restaurant Restaurant = new Restaurant();
    public MultiMerchant MultiMerchant = new MultiMerchant();
    public CardInfo CardInfo = new CardInfo();
    public PaymentTransInfo PaymentTransInfo = new PaymentTransInfo();
    public PaymentEmvTag PaymentEmvTag = new PaymentEmvTag();
    public FleetCard FleetCard = new FleetCard();
}
