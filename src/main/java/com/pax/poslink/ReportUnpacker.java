/*
 * Turns a report reply that has already been split into string fields into a filled ReportResponse
 * and two XML fragments. unpackReport first places each received field into a numbered segment,
 * using one row of indexMap, and splits every segment into groups. It then walks layoutTable row
 * by row: each row names the segment and item to read, the conversion to apply, and where the
 * result goes, which is a ReportResponse field, an ExtData element, or a TransTotal element that
 * also feeds per-payment-family sums. Key=value pairs from segment 17 are routed afterwards, the
 * sums overwrite the family totals, and both DOM trees are serialized with their root tags cut
 * off. The private helpers run only on behalf of unpackReport, and buffer is replaced on each
 * call.
 */
package com.pax.poslink;

import com.pax.poslink.internal.ReportFieldSetter;
import com.pax.poslink.internal.StringMapBuilder;
import com.pax.poslink.internal.util.AmountParser;
import com.pax.poslink.util.LogStaticWrapper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Apart from buffer, which each unpackReport call overwrites, an instance keeps nothing between
 * calls, so one instance can unpack several reports in turn. Two calls running at the same time on
 * one instance would both assign buffer.
 */
class ReportUnpacker {

    /**
     * Maps keys from segment 17 (the text before the first '=') to the element names written into
     * ExtData, so TABLE=12 becomes <TableNum>12</TableNum>. Keys missing from this map keep their
     * raw spelling as the element name. The TIC and ADDLRSPDATA entries only mark those keys as
     * known: unpackReport handles both before any renaming, so their mapped values never become
     * element names.
     */
    static final private Map<String, String> FIELD_ALIASES = StringMapBuilder.create()
            .put("TABLE", "TableNum")
            .put("GUEST", "GuestNum")
            .put("TICKET", "TicketNum")
            .put("DISAMT", "DisamtNum")
            .put("CHGAMT", "ChgamtNum")
            .put("SIGNSTATUS", "SignStatusNum")
            .put("FPS", "FPSOffline")
            .put("FPSSIGN", "FPSSignStatusNum")
            .put("FPSRECEIPT", "FPSReceiptModeNum")
            .put("REPORTSTATUS", "ReportStatusNum")
            .put("TOKEN", "Token")
            .put("ADDLRSPDATA", "AddlRspData")
            .put("MM_NAME", "MM_Name")
            .put("HOSTECHODATA", "HostEchoData")
            .put("VALCODE", "ValCode")
            .put("USERLANGUAGESTATUS", "UserLanguageStatus")
            .put("GLOBALUID", "GlobalUID")
            .put("TIC", "TIC")
        .build();

    /**
     * Element names for ExtData and TransTotal, indexed by the field id in column 0 of
     * layoutTable, so an entry's position is its id: id 4 gives CreditSaleAmount and id 144 gives
     * Line. The names also steer the family sums, which search them for substrings such as Credit,
     * Return or Count, so renaming an entry changes the arithmetic. Ids 145 and above have no
     * entry and getFieldName returns an empty string for them; every such row in layoutTable has
     * column 4 set to 0 and is stored directly instead.
     */
    static String[] FIELD_NAMES =
    {
        "ResultCode",
        "ResultTxt",
        "EDCType",
        "CreditSaleCount",
        "CreditSaleAmount",
        "CreditForcedCount",
        "CreditForcedAmount",
        "CreditReturnCount",
        "CreditReturnAmount",
        "CreditAuthCount",
        "CreditAuthAmount",
        "CreditPostAuthCount",
        "CreditPostAuthAmount",
        "CreditVoidCount",
        "CreditVoidAmount",
        "DebitSaleCount",
        "DebitSaleAmount",
        "DebitReturnCount",
        "DebitReturnAmount",
        "EBTSaleCount",
        "EBTSaleAmount",
        "EBTReturnCount",
        "EBTReturnAmount",
        "EBTWithdrawalCount",
        "EBTWithdrawalAmount",
        "EBTVoidCount",
        "EBTVoidAmount",
        "GiftSaleCount",
        "GiftSaleAmount",
        "GiftAuthCount",
        "GiftAuthAmount",
        "GiftPostAuthCount",
        "GiftPostAuthAmount",
        "GiftActivateCount",
        "GiftActivateAmount",
        "GiftIssueCount",
        "GiftIssueAmount",
        "GiftReloadCount",
        "GiftReloadAmount",
        "GiftReturnCount",
        "GiftReturnAmount",
        "GiftForcedCount",
        "GiftForcedAmount",
        "GiftCashoutCount",
        "GiftCashoutAmount",
        "GiftDeactivateCount",
        "GiftDeactivateAmount",
        "GiftVoidCount",
        "GiftVoidAmount",
        "GiftAdjustCount",
        "GiftAdjustAmount",
        "LoyaltyRedeemCount",
        "LoyaltyRedeemAmount",
        "LoyaltyIssueCount",
        "LoyaltyIssueAmount",
        "LoyaltyReloadCount",
        "LoyaltyReloadAmount",
        "LoyaltyReturnCount",
        "LoyaltyReturnAmount",
        "LoyaltyForcedCount",
        "LoyaltyForcedAmount",
        "LoyaltyActivateCount",
        "LoyaltyActivateAmount",
        "LoyaltyDectivateCount",
        "LoyaltyDeactivateAmount",
        "LoyaltyVoidCount",
        "LoyaltyVoidAmount",
        "CashSaleCount",
        "CashSaleAmount",
        "CashReturnCount",
        "CashReturnAmount",
        "CashVoidCount",
        "CashVoidAmount",
        "CheckSaleCount",
        "CheckSaleAmount",
        "CheckAdjustCount",
        "CheckAdjustAmount",
        "CheckVoidCount",
        "CheckVoidAmount",
        "TotalRecord",
        "RecordNumber",
        "PaymentType",
        "OrigPaymentType",
        "HostTraceNum",
        "BatchNum",
        "AuthCode",
        "HostCode",
        "HostResponse",
        "Message",
        "ApprovedAmount",
        "RemainingBalance",
        "ExtraBalance",
        "BogusAccountNum",
        "CardType",
        "CvResponse",
        "RefNum",
        "ECRRefNum",
        "Timestamp",
        "ClerkID",
        "ShiftID",
        "ReportType",
        "CreditCount",
        "CreditAmount",
        "DebitCount",
        "DebitAmount",
        "EBTCount",
        "EBTAmount",
        "GiftCount",
        "GiftAmount",
        "LoyaltyCount",
        "LoyaltyAmount",
        "CashCount",
        "CashAmount",
        "CHECKCount",
        "CHECKAmount",
        "PLEntryMode",
        "PLNameOnCard",
        "PLCardPresent",
        "PLZip",
        "PLPONumber",
        "PLCustCode",
        "AmountDue",
        "TipAmount",
        "CashBackAmount",
        "MerchantFee",
        "TaxAmount",
        "ExpDate",
        "EBTType",
        "VoucherNum",
        "NewAccountNo",
        "CVVMessage",
        "CheckSaleType",
        "CheckRoutingNum",
        "CheckNum",
        "CheckType",
        "CheckIDType",
        "CheckIDValue",
        "Birth",
        "PhoneNum",
        "TaxExempt",
        "TaxExemptID",
        "TableNum",
        "GuestNum",
        "TicketNum",
        "Line"
    };

    // maps each position of the received fields to its buffer segment
    static int[][] indexMap = {
            { -1 },
            {0, 1, 2, 3, 4, 5, 17,},
            { -1},
            {0, 1, 2, 3, 6, 7, 8, 4, 9, 10, 11, 12, 13, 14, 15, 16, 17, 27,},
            { -1},
            {0, 1, 2, 3, 8, 4, 9, 11, 12, 13,},
            { -1},
            {0, 1, 2, 3, 18, 19, 20, 21,},
            { -1},
            {0, 1, 2, 3, 22, 23, 21, 24,},
            { -1},
            {0, 1, 2, 3, 25, 26,},
            { -1},
            {0, 1, 2, 3, 8, 4, 9, 10, 11, 12, 13, 14, 15, 16, 17, 27, 28, 29,},
    };

    /**
     * Segments of the most recent unpackReport call. Each call replaces the object at its start,
     * so nothing carries over from one report to the next.
     */
    private ReportFieldBuffer buffer = null;

    /**
     * Named copy of segments 0 to 29 of the working field list. getFieldCount sizes that list at
     * 32 entries; no current indexMap row targets entries 30 or 31, and they have no segment field
     * here.
     */
    class ReportFieldBuffer {
        public String segment0;
        public String segment1;
        public String segment2;
        public String segment3;
        public String segment4;
        public String segment5;
        public String segment6;
        public String segment7;
        public String segment8;
        public String segment9;
        public String segment10;
        public String segment11;
        public String segment12;
        public String segment13;
        public String segment14;
        public String segment15;
        public String segment16;
        public String segment17;
        public String segment18;
        public String segment19;
        public String segment20;
        public String segment21;
        public String segment22;
        public String segment23;
        public String segment24;
        public String segment25;
        public String segment26;
        public String segment27;
        public String segment28;
        public String segment29;

        /**
         * The fixed 32 sizes fieldList and bounds the indexMap targets that unpackReport accepts;
         * targets at 32 or above are dropped.
         */
        public int getFieldCount() {
            return 32;
        }
    }

    /**
     * Maps an EDC type name to the number that selectEdcField compares with column 7 of a
     * payment-family row: CREDIT 1, DEBIT 2, CHECK 3, EBT 4, GIFT 5, LOYALTY 6, CASH 7. ALL gives
     * 0, which makes selectEdcField read the combined host string instead. Matching is exact and
     * case-sensitive, so credit in lower case gives -1, which unpackReport treats as an error.
     */
    private int edcTypeIndex(String EDCType)
    {
        if(EDCType.compareTo("ALL") == 0)
            return 0;
        if(EDCType.compareTo("CREDIT") == 0)
            return 1;
        if(EDCType.compareTo("DEBIT") == 0)
            return 2;
        if(EDCType.compareTo("CHECK") == 0)
            return 3;
        if(EDCType.compareTo("EBT") == 0)
            return 4;
        if(EDCType.compareTo("GIFT") == 0)
            return 5;
        if(EDCType.compareTo("LOYALTY") == 0)
            return 6;
        if(EDCType.compareTo("CASH") == 0)
            return 7;
        return -1;
    }

    /**
     * Turns a numeric transaction type code into its display name. A code from 0 up to the length
     * of POSLinkCommon.transTypeNames minus one indexes that table and is trimmed, 99 gives
     * REVERSAL, and anything else gives an empty string. The range test runs first, so 99 reaches
     * its own branch only when the table has 99 entries or fewer.
     */
    private String resolveTransType(String input)
    {
        int index = AmountParser.toInt(input);
        if (index >= 0 && index < POSLinkCommon.transTypeNames.length)
        {
            return POSLinkCommon.transTypeNames[index].trim();
        }
        else if (index == 99)
        {
            return "REVERSAL";
        }

        return "";
    }

    /**
     * Fills report from the received fields and returns 0, or -1 when a layout row or a value
     * cannot be handled. indexMapIndex picks the indexMap row that places src entries into
     * segments. edcType is the fallback EDC number used only when report.EDCType is empty by the
     * time a payment-family row is reached. A -1 return leaves whatever earlier rows already set
     * on report and assigns neither ExtData nor TransTotal. src must be non-null and indexMapIndex
     * a valid indexMap row, or an array exception is thrown.
     */
    public int unpackReport(int indexMapIndex, String[] src, ReportResponse report, int edcType)
    {
        int index;

        // Because the buffer and the arrays below are rebuilt on each call, a segment left out of
        // this reply reads as empty and never as a value from an earlier report.
        buffer = new ReportFieldBuffer();

        String fieldList[] = new String[buffer.getFieldCount()];

        int fieldCount = 0;

        // Only as many positions as both the reply and the map row provide are copied. With row 1
        // (seven targets) and a reply of five fields, targets 0 to 4 are filled and segments 5 and
        // 17 stay empty; with a reply of ten fields, the last three fields are ignored.
        if (src.length < indexMap[indexMapIndex].length)
        {
            fieldCount = src.length;
        }else
        {
            fieldCount = indexMap[indexMapIndex].length;
        }
        //init field buffer
        for (index = 0; index < fieldList.length; index++) {
            // Every entry starts as an empty string, so a segment the reply does not supply reads
            // as empty rather than null; the split and length calls below rely on that.
            fieldList[index] = "";
        }
        //copy field data to buffer according to map
        for (index = 0; index < fieldCount; index++) {
            // An entry of -1 marks a received position to drop. The rows that are just {-1} take
            // at most the first received field and drop it, so every segment stays empty.
            int bufferIndex = indexMap[indexMapIndex][index];
            // Targets outside 0 to 31 are skipped instead of throwing. With row 3, for example,
            // src[4] lands in segment 6 and src[7] in segment 4, which shows that positions and
            // segments need not be in the same order.
            if (bufferIndex >= 0 && bufferIndex < buffer.getFieldCount()) {
                fieldList[bufferIndex] = src[index];
            }
        }

        //copy back to buffer members
        buffer.segment0 = fieldList[0];
        // The named segment fields only mirror fieldList; everything below reads fieldList and
        // groupBuffer, not buffer.
        buffer.segment1 = fieldList[1];
        buffer.segment2 = fieldList[2];
        buffer.segment3 = fieldList[3];
        buffer.segment4 = fieldList[4];
        buffer.segment5 = fieldList[5];
        buffer.segment6 = fieldList[6];
        buffer.segment7 = fieldList[7];
        buffer.segment8 = fieldList[8];
        buffer.segment9 = fieldList[9];
        buffer.segment10 = fieldList[10];
        buffer.segment11 = fieldList[11];
        buffer.segment12 = fieldList[12];
        buffer.segment13 = fieldList[13];
        buffer.segment14 = fieldList[14];
        buffer.segment15 = fieldList[15];
        buffer.segment16 = fieldList[16];
        buffer.segment17 = fieldList[17];
        buffer.segment18 = fieldList[18];
        buffer.segment19 = fieldList[19];
        buffer.segment20 = fieldList[20];
        buffer.segment21 = fieldList[21];
        buffer.segment22 = fieldList[22];
        buffer.segment23 = fieldList[23];
        buffer.segment24 = fieldList[24];
        buffer.segment25 = fieldList[25];
        buffer.segment26 = fieldList[26];
        buffer.segment27 = fieldList[27];
        buffer.segment28 = fieldList[28];
        buffer.segment29 = fieldList[29];

        //ExtData和TransTotal 部分都会用到DOM
        Document extDataDoc = null;
        Element extDataRoot = null;
        Document transTotalDoc = null;
        Element transTotalRoot = null;

        //create data for ExtData
        try {
            // Each tree gets its own builder. If the parser cannot be configured, the exception is
            // logged and the document stays null.
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            extDataDoc = db.newDocument();
        } catch (ParserConfigurationException e) {
            Log.exceptionLog(e);
        }

        // The root is created only when the document exists. Every later ExtData write appends
        // under this root, whose start and end tags are cut from the serialized text at the end.
        if (extDataDoc != null)
        {
            extDataRoot = extDataDoc.createElement("ExtData");
            extDataDoc.appendChild(extDataRoot);
        }

        //create data for TransTotal
        try {
            // A second, independent document is built so that totals serialize apart from ExtData.
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            transTotalDoc = db.newDocument();
        } catch (ParserConfigurationException e) {
            Log.exceptionLog(e);
        }

        // Only rows whose type ordinal is 7 append here, so TransTotal ends up holding the family
        // totals that were kept and nothing else.
        if (transTotalDoc != null)
        {
            transTotalRoot = transTotalDoc.createElement("TransTotal");
            transTotalDoc.appendChild(transTotalRoot);
        }

        //preprocess group data
        String groupBuffer[][] = new String[30][];
        // Unit separator 0x1F, which divides items inside most segments and divides the parts of a
        // Line list in the ordinal 6 case.
        String seprator = Character.toString((char) 0x1F);

        // Splits segments 0 to 29 into groups so a layout row can address one item through column
        // 2. Java's split keeps an empty string as a single empty item and drops trailing empty
        // items, so a, 0x1F, 0x1F becomes just [a]. An item index past the end is read as an empty
        // string by the length test in the loop.
        for (int i = 0; i < groupBuffer.length; i++) {
            // Segments 5, 22, 23, 25 and 26 use '=' between items instead. Segment 22 holding
            // 3=1=0 becomes [3, 1, 0], so the CreditCount row (group 22, item 0) reads 3 and the
            // DebitCount row (group 22, item 1) reads 1.
            if(i != 22 && i != 23 && i != 5 && i != 25 && i != 26){
                groupBuffer[i] = fieldList[i].split(seprator);
            } else {
                groupBuffer[i] = fieldList[i].split("=");
            }
        }

        //count of total group
        int paymentCreditCount = 0;
        // Running sums per payment family, built from the rows written to TransTotal. Counts add
        // every count value, and amounts add or subtract depending on the field name, as traced
        // below. Values are parsed with AmountParser.toInt and summed as plain int, so a sum past
        // Integer.MAX_VALUE wraps around.
        int paymentCreditAmount = 0;
        int paymentDebitCount = 0;
        int paymentDebitAmount = 0;
        int paymentGiftCount = 0;
        int paymentGiftAmount = 0;
        int paymentEBTCount = 0;
        int paymentEBTAmount = 0;
        int paymentLoyaltyCount = 0;
        int paymentLoyaltyAmount = 0;
        int paymentCashCount = 0;
        int paymentCashAmount = 0;
        int paymentCheckCount = 0;
        int paymentCheckAmount = 0;

        // Each status stays -1 until a TransTotal element of that family has been written. Only
        // then are the family's sums copied onto report after the loop, replacing whatever a
        // direct row stored in the same field.
        int paymentCreditCountStatus = -1;
        int paymentDebitCountStatus = -1;
        int paymentGiftCountStatus = -1;
        int paymentEBTCountStatus = -1;
        int paymentLoyaltyCountStatus = -1;
        int paymentCashCountStatus = -1;
        int paymentCheckCountStatus = -1;

        //traverse layout table for each field
        for (int record = 0; record < layoutTable.length; record++) {
            String data = "";

            //skip disabled field
            if (layoutTable[record][5] == 0) {
                continue;
            }

            //get data according to group and index in group
            if (layoutTable[record][2] >= 0 && layoutTable[record][1] >= 0) {
                // The length test covers short and empty groups alike: a segment holding only
                // separators splits into an empty array, and each of its items then reads as an
                // empty string.
                if (groupBuffer[layoutTable[record][1]].length > layoutTable[record][2]) {
                    data = groupBuffer[layoutTable[record][1]][layoutTable[record][2]];
                } else {
                    data = "";
                }
            } else if(layoutTable[record][1] >= 0){
                data = fieldList[layoutTable[record][1]];
            } else {
                LogStaticWrapper.getLog().e("unpackReport program error");
                return -1;
            }

            //convert data according to field type ordinal
            switch (layoutTable[record][3]) {
                // Ordinals 0 and 3 keep the value exactly as read.
                case 0:
                case 3:
                    break;
                // Ordinal 1 needs a backup location in columns 6 and 7. A row without one fails
                // with -1, and unlike the other failures no log entry is written.
                case 1:
                    if (layoutTable[record][6] >= 0 && layoutTable[record][7] >= 0) {
                        String hsTypes = "";
                        if (groupBuffer[layoutTable[record][6]].length > layoutTable[record][7]) {
                            hsTypes = groupBuffer[layoutTable[record][6]][layoutTable[record][7]];
                        }
                        //use the backup field when the value is too short
                        if(data.length() < 4 && hsTypes.length() >= 4){
                            // Example: a read value of 12 (2 characters) with a backup of 4111 (4
                            // characters) gives 4111, while a read value of 12345 is kept whatever
                            // the backup holds, and so is a short value whose backup is also
                            // short.
                            data = hsTypes;
                        }
                    } else {
                        return -1;
                    }
                    break;
                // Ordinal 2 turns a numeric payment code into a name from
                // POSLinkCommon.paymentTypeNames. An empty value is left empty and never fails.
                case 2:
                    if (data.length() != 0) {
                        int index_temp = AmountParser.toInt(data);
                        if(index_temp >= 0 && index_temp < POSLinkCommon.paymentTypeNames.length){
                            // Codes are shifted by one: 0 takes entry 17, and a code n from 1 up
                            // to the table length minus one takes entry n-1, so a code parsed as 3
                            // yields entry 2.
                            if(index_temp == 0){
                                data = POSLinkCommon.paymentTypeNames[17];
                            } else {
                                data = POSLinkCommon.paymentTypeNames[index_temp - 1];
                            }
                        } else if(index_temp == 99){
                            data = POSLinkCommon.paymentTypeNames[8];
                        }else {
                            LogStaticWrapper.getLog().e("unpackReport format error");
                            return -1;
                        }
                    }
                    break;
                case 6:
                    //each separated part becomes a Line element of ExtData
                    if (data.length() > 0) {
                        // The parts go straight under the ExtData root, so a, 0x1F, b gives
                        // <Line>a</Line><Line>b</Line>. The storing step below excludes ordinal 6
                        // for rows that are not stored directly, so the joined value is not
                        // written a second time.
                        String[] lines = data.split(seprator);
                        for (int i = 0; i < lines.length; i++) {
                            Element lineElement = extDataDoc.createElement("Line");
                            lineElement.appendChild(extDataDoc.createTextNode(lines[i]));
                            extDataRoot.appendChild(lineElement);
                        }
                    }
                    break;
                // Ordinal 7 asks selectEdcField whether this row's value belongs to the report's
                // EDC type; the value can be kept, replaced from the host string, or blanked, and
                // a blanked value is not stored later. Selection runs only when the value read
                // from the row's own location is non-empty.
                case 7:
                    if (data.length() > 0) {
                        // report.EDCType, which a direct row earlier in layoutTable fills, takes
                        // priority. An EDC name that edcTypeIndex does not know fails the call
                        // rather than falling back to the edcType argument.
                        if((report.EDCType).length() > 0){
                            // index is reused here to hold the EDC number; its earlier loop use is
                            // finished by this point.
                            index = edcTypeIndex(report.EDCType);
                            if(index != -1){
                                // get field
                                data = selectEdcField(layoutTable[record][7], index, layoutTable[record][6], data, fieldList[5], layoutTable[record][2]);
                            }else{
                                LogStaticWrapper.getLog().e("unpackReport edc type error");
                                return -1;
                            }
                        }else if(edcType >= 0){
                            // Fallback with the caller's number, which must follow the same
                            // numbering as edcTypeIndex. An empty EDCType together with a negative
                            // edcType fails the call.
                            data = selectEdcField(layoutTable[record][7], edcType, layoutTable[record][6], data, fieldList[5], layoutTable[record][2]);
                        }else {
                            LogStaticWrapper.getLog().e("unpackReport edc type missing");
                            return -1;
                        }
                    }
                    break;
                // Ordinal 8 prefers the backup item named by columns 6 and 7 whenever it is
                // non-empty and otherwise keeps the value read from the row's own location. A row
                // without a backup location fails with -1.
                case 8:
                    if (layoutTable[record][6] >= 0 && layoutTable[record][7] >= 0) {
                        String timestampTime = "";
                        if (groupBuffer[layoutTable[record][6]].length > layoutTable[record][7]) {
                            timestampTime = groupBuffer[layoutTable[record][6]][layoutTable[record][7]];
                        }

                        if(timestampTime.length() > 0){
                            data = timestampTime;
                        }
                    } else {
                        LogStaticWrapper.getLog().e("unpackReport timestamp error");
                        return -1;
                    }
                    break;
                // Ordinal 9 maps a two-digit report type code to its name; unknown codes, an empty
                // value among them, become empty.
                case 9:
                    data = mapReportType(data);
                    break;
                // Ordinal 10 maps a numeric transaction type code to its name, and an empty value
                // is left as it is.
                case 10:
                    if (data.length() > 0) {
                        data = resolveTransType(data);
                    }
                    break;
                // Reached for any ordinal not listed above; the whole call stops at the first such
                // row.
                default:
                    LogStaticWrapper.getLog().e("unpackReport payment type error");
                    return -1;
            }

            //set data for ReportResponse
            if (layoutTable[record][4] == 0) {
                // Any row with column 4 of 0 carries an id that setFieldByIndex handles; a new
                // direct row needs its own case there.
                setFieldByIndex(layoutTable[record][0], data, report);
            } else if (data.length() > 0 && layoutTable[record][5] > 0 && layoutTable[record][3] != 6 &&
                    layoutTable[record][3] != 7) {
                //write to extdata
                // create Element
                Element element = extDataDoc.createElement(getFieldName(layoutTable[record][0]));

                //create text node
                Text textNode = extDataDoc.createTextNode(data);

                //save text node to Element
                element.appendChild(textNode);

                //save Element to root
                extDataRoot.appendChild(element);
            } else if (data.length() > 0 && layoutTable[record][5] > 0 && layoutTable[record][3] == 7){
                //write to TransTotal
                // create Element
                String field = getFieldName(layoutTable[record][0]);
                // TransTotal elements take their name from FIELD_NAMES, such as CreditSaleAmount,
                // and that same name decides below which sum the value joins and with which sign.
                Element element = transTotalDoc.createElement(field);

                //create text node
                Text textNode = transTotalDoc.createTextNode(data);

                //save text node to Element
                element.appendChild(textNode);

                //save Element to root
                transTotalRoot.appendChild(element);
                //accumulate totals
                if(field.contains("Credit")){
                    // Every credit count is added, return and auth counts included: sale 5, return
                    // 1 and auth 2 give a CreditCount of 8. The family tests run in a fixed order
                    // and the first match wins.
                    if(field.contains("Count")){
                        try {
                            // If toInt throws, the exception is logged and the value is left out
                            // of the sum, while the rest of the report is still processed.
                            paymentCreditCount += AmountParser.toInt(data);
                        } catch (Exception ex) {
                            Log.exceptionLog(ex);
                        }
                    }else if(field.contains("Amount")){
                        // Return amounts subtract, CreditAuthAmount is left out, and every other
                        // credit amount, post-auth included, adds: sale 1000, return 200, auth 500
                        // and post-auth 300 give 1000 - 200 + 300 = 1100.
                        if(field.contains("Return")){
                            try {
                                paymentCreditAmount -= AmountParser.toInt(data);
                            } catch (Exception ex) {
                                Log.exceptionLog(ex);
                            }
                        }else if(field.contains("CreditAuthAmount")){

                        }else{
                            try {
                                paymentCreditAmount += AmountParser.toInt(data);
                            } catch (Exception ex) {
                                Log.exceptionLog(ex);
                            }
                        }
                    }
                    // Marks the credit sums for copying onto report, even when every credit value
                    // failed to parse and the sums are still 0.
                    paymentCreditCountStatus = 0;
                }else if(field.contains("Debit")){
                    // Debit counts add; debit return amounts subtract and the other debit amounts
                    // add, so sale 800 and return 100 give 700.
                    if(field.contains("Count")){
                        try {
                            paymentDebitCount += AmountParser.toInt(data);
                        } catch (Exception ex) {
                            Log.exceptionLog(ex);
                        }
                    }else if(field.contains("Amount")){
                        if(field.contains("Return")){
                            try {
                                paymentDebitAmount -= AmountParser.toInt(data);
                            } catch (Exception ex) {
                                Log.exceptionLog(ex);
                            }
                        }else{
                            try {
                                paymentDebitAmount += AmountParser.toInt(data);
                            } catch (Exception ex) {
                                Log.exceptionLog(ex);
                            }
                        }
                    }
                    paymentDebitCountStatus = 0;
                }else if(field.contains("EBT")){
                    // EBT counts add; EBT return amounts subtract, while sale and withdrawal
                    // amounts add.
                    if(field.contains("Count")){
                        try {
                            paymentEBTCount += AmountParser.toInt(data);
                        } catch (Exception ex) {
                            Log.exceptionLog(ex);
                        }
                    }else if(field.contains("Amount")){
                        if(field.contains("Return")){
                            try {
                                paymentEBTAmount -= AmountParser.toInt(data);
                            } catch (Exception ex) {
                                Log.exceptionLog(ex);
                            }
                        }else{
                            try {
                                paymentEBTAmount += AmountParser.toInt(data);
                            } catch (Exception ex) {
                                Log.exceptionLog(ex);
                            }
                        }
                    }
                    paymentEBTCountStatus = 0;
                }else if(field.contains("Gift")){
                    // GiftCashoutCount and GiftCashoutAmount also contain Cash, but this Gift
                    // branch is tested before the Cash branch, so they are summed as gift values.
                    if(field.contains("Count")){
                        try {
                            paymentGiftCount += AmountParser.toInt(data);
                        } catch (Exception ex) {
                            Log.exceptionLog(ex);
                        }
                    }else if(field.contains("Amount")){
                        // Return, Reload, Activate and Issue amounts subtract and GiftAuthAmount
                        // is skipped. The tests are case-sensitive, and GiftDeactivateAmount holds
                        // activate only in lower case, so it adds like a sale: sale 500, reload
                        // 200 and deactivate 50 give 500 - 200 + 50 = 350.
                        if(field.contains("Return") || field.contains("Reload") || field.contains("Activate") || field.contains("Issue")){
                            try {
                                paymentGiftAmount -= AmountParser.toInt(data);
                            } catch (Exception ex) {
                                Log.exceptionLog(ex);
                            }
                        }else if(field.equals("GiftAuthAmount")){

                        }else{
                            try {
                                paymentGiftAmount += AmountParser.toInt(data);
                            } catch (Exception ex) {
                                Log.exceptionLog(ex);
                            }
                        }
                    }
                    paymentGiftCountStatus = 0;
                }else if(field.contains("Loyalty")){
                    if(field.contains("Count")){
                        try {
                            paymentLoyaltyCount += AmountParser.toInt(data);
                        } catch (Exception ex) {
                            Log.exceptionLog(ex);
                        }
                    }else if(field.contains("Amount")){
                        // Same rule as for gift: issue, reload, activate and return amounts
                        // subtract, while redeem, forced and deactivate amounts add, deactivate
                        // again because the match is case-sensitive.
                        if(field.contains("Return") || field.contains("Reload") || field.contains("Activate") || field.contains("Issue")){
                            try {
                                paymentLoyaltyAmount -= AmountParser.toInt(data);
                            } catch (Exception ex) {
                                Log.exceptionLog(ex);
                            }
                        }else if(field.contains("Auth")){

                        }else{
                            try {
                                paymentLoyaltyAmount += AmountParser.toInt(data);
                            } catch (Exception ex) {
                                Log.exceptionLog(ex);
                            }
                        }
                    }
                    paymentLoyaltyCountStatus = 0;
                }else if(field.contains("Cash")){
                    // Cash sale and return counts both add; the cash void rows have column 5 of 0
                    // and are skipped before reaching here.
                    if(field.contains("Count")){
                        try {
                            paymentCashCount += AmountParser.toInt(data);
                        } catch (Exception ex) {
                            Log.exceptionLog(ex);
                        }
                    }else if(field.contains("Amount")){
                        if(field.contains("Return")){
                            try {
                                paymentCashAmount -= AmountParser.toInt(data);
                            } catch (Exception ex) {
                                Log.exceptionLog(ex);
                            }
                        }else{
                            try {
                                paymentCashAmount += AmountParser.toInt(data);
                            } catch (Exception ex) {
                                Log.exceptionLog(ex);
                            }
                        }
                    }
                    paymentCashCountStatus = 0;
                }else if(field.contains("Check")){
                    if(field.contains("Count")){
                        try {
                            paymentCheckCount += AmountParser.toInt(data);
                        } catch (Exception ex) {
                            Log.exceptionLog(ex);
                        }
                    }else if(field.contains("Amount")){
                        // layoutTable has no check return row, so check sale and adjust amounts
                        // both add.
                        if(field.contains("Return")){
                            try {
                                paymentCheckAmount -= AmountParser.toInt(data);
                            } catch (Exception ex) {
                                Log.exceptionLog(ex);
                            }
                        }else{
                            try {
                                paymentCheckAmount += AmountParser.toInt(data);
                            } catch (Exception ex) {
                                Log.exceptionLog(ex);
                            }
                        }
                    }
                    paymentCheckCountStatus = 0;
                }
            }
        }
        //key=value pairs of group 17
        for (int record = 0; record < groupBuffer[17].length; record++) {
            String data = "";

            /**
             * Segment 17 is split on 0x1F, so each item is one key=value pair such as TABLE=12.
             */
            data = groupBuffer[17][record];
            /**
             * Splits at the first '=' only, so a value may itself contain '=': ADDLRSPDATA=a=b
             * gives the key ADDLRSPDATA and the value a=b. Items without any '=' are ignored.
             */
            int findIndex = data.indexOf("=");
            if(findIndex != -1){
                String hsAcctId = data.substring(0,findIndex);
                String hsAccountForValue = data.substring(findIndex+1);
                // Every pair is offered to the nested report objects first, whether or not it is
                // also written to ExtData below.
                storeNamedField(hsAcctId, hsAccountForValue, report);

                // TIC and ADDLRSPDATA go to dedicated fields and stay out of ExtData, and the
                // other known keys are renamed. This loop runs after the layout loop, so a TIC
                // pair replaces the TransactionIntegrityClass value stored by the direct row for
                // segment 8 item 9.
                if(FIELD_ALIASES.containsKey(hsAcctId)){
                    if("TIC".equals(hsAcctId)){
                        report.TransactionIntegrityClass = hsAccountForValue;
                        continue;
                    }else if("ADDLRSPDATA".equals(hsAcctId)){
                        parseAddlRspData(hsAccountForValue, report);
                        continue;
                    }
                    // Known keys reach the element below under their alias, so HOSTECHODATA
                    // becomes HostEchoData; unknown keys keep their raw name.
                    hsAcctId = FIELD_ALIASES.get(hsAcctId);
                }

                //create Element
                Element element = extDataDoc.createElement(hsAcctId);

                //create text node
                Text textNode = extDataDoc.createTextNode(hsAccountForValue);

                //save text node to Element
                element.appendChild(textNode);

                //save Element to root
                extDataRoot.appendChild(element);
            }
        }

        //store accumulated totals
        if(paymentCreditCountStatus != -1){
            // These writes run after the layout loop, so they replace the CreditCount and
            // CreditAmount that the direct rows read from segments 22 and 23 whenever any credit
            // total was written. The sums are formatted in plain decimal, so 1100 becomes 1100.
            report.CreditCount = Integer.toString(paymentCreditCount);
            report.CreditAmount = Integer.toString(paymentCreditAmount);
        }
        if(paymentDebitCountStatus != -1){
            // Each family is handled the same way; a family with no TransTotal element keeps the
            // values read from segments 22 and 23.
            report.DebitCount = Integer.toString(paymentDebitCount);
            report.DebitAmount = Integer.toString(paymentDebitAmount);
        }
        if(paymentEBTCountStatus != -1){
            report.EBTCount = Integer.toString(paymentEBTCount);
            report.EBTAmount = Integer.toString(paymentEBTAmount);
        }
        if(paymentGiftCountStatus != -1){
            report.GiftCount = Integer.toString(paymentGiftCount);
            report.GiftAmount = Integer.toString(paymentGiftAmount);
        }
        if(paymentLoyaltyCountStatus != -1){
            report.LoyaltyCount = Integer.toString(paymentLoyaltyCount);
            report.LoyaltyAmount = Integer.toString(paymentLoyaltyAmount);
        }
        if(paymentCashCountStatus != -1){
            report.CashCount = Integer.toString(paymentCashCount);
            report.CashAmount = Integer.toString(paymentCashAmount);
        }
        if(paymentCheckCountStatus != -1){
            report.CHECKCount = Integer.toString(paymentCheckCount);
            report.CHECKAmount = Integer.toString(paymentCheckAmount);
        }

        //get ExtData
        TransformerFactory transFactory = TransformerFactory.newInstance();
        try {
            // Secure processing is set before the transformer is created. If the factory rejects
            // the feature, the TransformerConfigurationException handler below leaves ExtData
            // empty.
            transFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            Transformer transformer = transFactory.newTransformer();
            DOMSource domSource = new DOMSource(extDataDoc);
            // No indentation and no XML declaration, so the output starts right at the ExtData
            // start tag; the fixed offsets of the substring below depend on that.
            transformer.setOutputProperty(OutputKeys.INDENT, "no");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
            // The writer encodes to UTF-8 and the bytes are read back with the same charset below,
            // so non-ASCII text survives the round trip.
            PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, "UTF-8"));
            StreamResult xmlResult = new StreamResult(pw);
            transformer.transform(domSource, xmlResult);
            // The ExtData bytes are written and decoded as UTF-8, while TransTotal below uses the
            // platform default charset. Text content comes out escaped by the serializer, for
            // example "&" as "&amp;".
            String xmlString = out.toString("UTF-8");
            // Output with children is <ExtData>, content, </ExtData>, whose tags take 9 + 10 = 19
            // characters. Anything shorter, such as the empty root <ExtData/> (10 characters),
            // gives an empty ExtData. Otherwise both tags are cut, so
            // <ExtData><TableNum>12</TableNum></ExtData> becomes <TableNum>12</TableNum>.
            if(xmlString.length() < 19){
                report.ExtData = "";
            }else{
                report.ExtData = xmlString.substring(9, xmlString.length() - 10);
            }
        } catch(TransformerConfigurationException e) {
            // Any failure here leaves ExtData as an empty string rather than a partial fragment,
            // and the TransTotal step below still runs.
            Log.exceptionLog(e);
            report.ExtData = "";
        } catch(IllegalArgumentException e) {
            Log.exceptionLog(e);
            report.ExtData = "";
        } catch(TransformerException e) {
            Log.exceptionLog(e);
            report.ExtData = "";
        } catch (UnsupportedEncodingException e) {
            Log.exceptionLog(e);
            report.ExtData = "";
        }

        //get TransTotal
        transFactory = TransformerFactory.newInstance();
        try {
            // A fresh factory for the second tree, set up the same way as the first, so both
            // fragments come out without declaration or indentation.
            transFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            Transformer transformer = transFactory.newTransformer();
            DOMSource domSource = new DOMSource(transTotalDoc);
            transformer.setOutputProperty(OutputKeys.INDENT, "no");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
            PrintWriter pw = new PrintWriter(out);
            StreamResult xmlResult = new StreamResult(pw);
            transformer.transform(domSource, xmlResult);
            String xmlStringTrans = out.toString();
            // <TransTotal> is 12 characters and </TransTotal> 13, so 25 is the shortest output
            // holding both tags. The empty root <TransTotal/> (13 characters) gives an empty
            // TransTotal, and <TransTotal><CreditSaleCount>5</CreditSaleCount></TransTotal> gives
            // <CreditSaleCount>5</CreditSaleCount>.
            if(xmlStringTrans.length() < 25){
                report.TransTotal = "";
            }else{
                report.TransTotal = xmlStringTrans.substring(12, xmlStringTrans.length() - 13);
            }
        } catch(TransformerConfigurationException e) {
            // Failures leave TransTotal empty. No charset name is passed in this step, so no
            // encoding exception needs a handler.
            Log.exceptionLog(e);
            report.TransTotal = "";
        } catch(IllegalArgumentException e) {
            Log.exceptionLog(e);
            report.TransTotal = "";
        } catch(TransformerException e) {
            Log.exceptionLog(e);
            report.TransTotal = "";
        }

        // Success is reported even when some values failed to parse for the sums or a
        // serialization step failed; those cases are only logged.
        return 0;
    }

    /**
     * Offers one name and value to each nested object of report in a fixed order and stops at the
     * first ReportFieldSetter.trySetField call that returns true, so when two objects accept the
     * same name, the one listed first wins. The do-while(false) runs once, and each break ends the
     * chain; nothing is returned to the caller.
     */
    private void storeNamedField(String name, String value, ReportResponse report) {
        do {
            if (ReportFieldSetter.trySetField(name, value, report.Restaurant)) break;
            if (ReportFieldSetter.trySetField(name, value, report.MultiMerchant)) break;
            if (ReportFieldSetter.trySetField(name, value, report.CardInfo)) break;
            if (ReportFieldSetter.trySetField(name, value, report.ReportTransInfo)) break;
            if (ReportFieldSetter.trySetField(name, value, report.ReportEmvTag)) break;
            if (ReportFieldSetter.trySetField(name, value, report.FleetCard)) break;
        } while (false);
    }

    /**
     * Fills report.AddlRspData from one value. When the record separator 0x1E is present, parts
     * are assigned by position, from part 0 to ACI through part 24 to EMVTags, and parts past 24
     * are ignored. Without it the whole value goes to ACI. For example A, 0x1E, 123 gives ACI A
     * and TransID 123 and leaves the other fields as they were.
     */
    private void parseAddlRspData(String value, ReportResponse report) {
        if (value.contains("\u001E")) {
            // split drops trailing empty parts, so a value ending in separators assigns fewer
            // fields, and the fields it does not reach keep their earlier values.
            String[] splits = value.split("\u001E");
            for (int i = 0; i < splits.length; i++) {
                switch (i) {
                    case 0:
                        report.AddlRspData.ACI = splits[i];
                        break;
                    case 1:
                        report.AddlRspData.TransID = splits[i];
                        break;
                    case 2:
                        report.AddlRspData.CardLevelResult = splits[i];
                        break;
                    case 3:
                        report.AddlRspData.SourceReasonCode = splits[i];
                        break;
                    case 4:
                        report.AddlRspData.BankNetData = splits[i];
                        break;
                    case 5:
                        report.AddlRspData.POSEntryModeChg = splits[i];
                        break;
                    case 6:
                        report.AddlRspData.TranEditErrCode = splits[i];
                        break;
                    case 7:
                        report.AddlRspData.DiscProcCode = splits[i];
                        break;
                    case 8:
                        report.AddlRspData.DiscPOSEntry = splits[i];
                        break;
                    case 9:
                        report.AddlRspData.DiscRespCode = splits[i];
                        break;
                    case 10:
                        report.AddlRspData.POSData = splits[i];
                        break;
                    case 11:
                        report.AddlRspData.DiscTransQualifier = splits[i];
                        break;
                    case 12:
                        report.AddlRspData.DiscNRID = splits[i];
                        break;
                    case 13:
                        report.AddlRspData.TrnmsnDateTime = splits[i];
                        break;
                    case 14:
                        report.AddlRspData.OrigSTAN = splits[i];
                        break;
                    case 15:
                        report.AddlRspData.CVVErrorCode = splits[i];
                        break;
                    case 16:
                        report.AddlRspData.XCodeResp = splits[i];
                        break;
                    case 17:
                        report.AddlRspData.AthNtwkID = splits[i];
                        break;
                    case 18:
                        report.AddlRspData.TermEntryCapablt = splits[i];
                        break;
                    case 19:
                        report.AddlRspData.POSEntryMode = splits[i];
                        break;
                    case 20:
                        report.AddlRspData.ServCode = splits[i];
                        break;
                    case 21:
                        report.AddlRspData.SpendQInd = splits[i];
                        break;
                    case 22:
                        report.AddlRspData.WltID = splits[i];
                        break;
                    case 23:
                        report.AddlRspData.LocalDateTime = splits[i];
                        break;
                    case 24:
                        report.AddlRspData.EMVTags = splits[i];
                        break;
                }
            }
        } else {
            report.AddlRspData.ACI = value;
        }
    }

    /**
     * Stores a value on the ReportResponse field that matches a field id, the column 0 values of
     * layoutTable. Ids with no case, such as the family total ids 3 to 78, are ignored. Ids 179 to
     * 191 go to TORResponseInfo, 195 to 199 to AVSInformation and 200 to 205 to MOTOECommerce, so
     * those objects must be non-null on report.
     */
    private void setFieldByIndex(int index, String fieldData, ReportResponse report)
    {
        switch (index)
        {
            // Id 2 fills EDCType, which unpackReport reads back for the payment-family rows that
            // follow it in layoutTable.
            case 0:
                report.ResultCode = fieldData;
                break;
            case 1:
                report.ResultTxt = fieldData;
                break;
            case 2:
                report.EDCType = fieldData;
                break;
            case 79:
                report.TotalRecord = fieldData;
                break;
            case 80:
                report.RecordNumber = fieldData;
                break;
            case 81:
                report.PaymentType = fieldData;
                break;
            case 82:
                report.OrigPaymentType = fieldData;
                break;
            case 83:
                report.HostTraceNum = fieldData;
                break;
            case 84:
                report.BatchNum = fieldData;
                break;
            case 85:
                report.AuthCode = fieldData;
                break;
            case 86:
                report.HostCode = fieldData;
                break;
            case 87:
                report.HostResponse = fieldData;
                break;
            case 88:
                report.Message = fieldData;
                break;
            case 89:
                report.ApprovedAmount = fieldData;
                break;
            case 90:
                report.RemainingBalance = fieldData;
                break;
            case 91:
                report.ExtraBalance = fieldData;
                break;
            case 92:
                report.BogusAccountNum = fieldData;
                break;
            case 93:
                report.CardType = fieldData;
                break;
            case 94:
                report.CvResponse = fieldData;
                break;
            case 95:
                report.RefNum = fieldData;
                break;
            case 96:
                report.ECRRefNum = fieldData;
                break;
            case 97:
                report.Timestamp = fieldData;
                break;
            case 98:
                report.ClerkID = fieldData;
                break;
            case 99:
                report.ShiftID = fieldData;
                break;
            case 100:
                report.ReportType = fieldData;
                break;
            // Ids 101 to 114 come from segments 22 and 23 and are replaced by the computed sums
            // after the layout loop for any family that wrote a TransTotal element.
            case 101:
                report.CreditCount = fieldData;
                break;
            case 102:
                report.CreditAmount = fieldData;
                break;
            case 103:
                report.DebitCount = fieldData;
                break;
            case 104:
                report.DebitAmount = fieldData;
                break;
            case 105:
                report.EBTCount = fieldData;
                break;
            case 106:
                report.EBTAmount = fieldData;
                break;
            case 107:
                report.GiftCount = fieldData;
                break;
            case 108:
                report.GiftAmount = fieldData;
                break;
            case 109:
                report.LoyaltyCount = fieldData;
                break;
            case 110:
                report.LoyaltyAmount = fieldData;
                break;
            case 111:
                report.CashCount = fieldData;
                break;
            case 112:
                report.CashAmount = fieldData;
                break;
            case 113:
                report.CHECKCount = fieldData;
                break;
            case 114:
                report.CHECKAmount = fieldData;
                break;
            // Ids 145 to 176 come from segments 25 and 26, both split on '='. Counts are ids 145
            // to 152 and 161 to 168, read from segment 25; amounts are ids 153 to 160 and 169 to
            // 176, read from segment 26.
            case 145:
                report.VisaCount = fieldData;
                break;
            case 146:
                report.MasterCardCount = fieldData;
                break;
            case 147:
                report.AMEXCount = fieldData;
                break;
            case 148:
                report.DinersCount = fieldData;
                break;
            case 149:
                report.DiscoverCount = fieldData;
                break;
            case 150:
                report.JCBCount = fieldData;
                break;
            case 151:
                report.enRouteCount = fieldData;
                break;
            case 152:
                report.ExtendedCount = fieldData;
                break;
            case 153:
                report.VisaAmount = fieldData;
                break;
            case 154:
                report.MasterCardAmount = fieldData;
                break;
            case 155:
                report.AMEXAmount = fieldData;
                break;
            case 156:
                report.DinersAmount = fieldData;
                break;
            case 157:
                report.DiscoverAmount = fieldData;
                break;
            case 158:
                report.JCBAmount = fieldData;
                break;
            case 159:
                report.enRouteAmount = fieldData;
                break;
            case 160:
                report.ExtendedAmount = fieldData;
                break;
            case 161:
                report.VisaFleetCount = fieldData;
                break;
            case 162:
                report.MasterCardFleetCount = fieldData;
                break;
            case 163:
                report.FleetOneCount = fieldData;
                break;
            case 164:
                report.FleetwideCount = fieldData;
                break;
            case 165:
                report.FuelmanCount = fieldData;
                break;
            case 166:
                report.GascardCount = fieldData;
                break;
            case 167:
                report.VoyagerCount = fieldData;
                break;
            case 168:
                report.WrightExpressCount = fieldData;
                break;
            case 169:
                report.VisaFleetAmount = fieldData;
                break;
            case 170:
                report.MasterCardFleetAmount = fieldData;
                break;
            case 171:
                report.FleetOneAmount = fieldData;
                break;
            case 172:
                report.FleetwideAmount = fieldData;
                break;
            case 173:
                report.FuelmanAmount = fieldData;
                break;
            case 174:
                report.GascardAmount = fieldData;
                break;
            case 175:
                report.VoyagerAmount = fieldData;
                break;
            case 176:
                report.WrightExpressAmount = fieldData;
                break;
            case 177:
                report.InvNum = fieldData;
                break;
            case 178:
                report.TransactionIdentifier = fieldData;
                break;
            case 179:
                // Ids 179 to 191 read items 0 to 12 of segment 27 in order.
                report.TORResponseInfo.RecordType = fieldData;
                break;
            case 180:
                report.TORResponseInfo.ReversalTimeStamp = fieldData;
                break;
            case 181:
                report.TORResponseInfo.HostResponseCode = fieldData;
                break;
            case 182:
                report.TORResponseInfo.HostResponseMessage = fieldData;
                break;
            case 183:
                report.TORResponseInfo.HostReferenceNumber = fieldData;
                break;
            case 184:
                report.TORResponseInfo.GatewayTransactionID = fieldData;
                break;
            case 185:
                report.TORResponseInfo.OrigAmount = fieldData;
                break;
            case 186:
                report.TORResponseInfo.MaskedPAN = fieldData;
                break;
            case 187:
                report.TORResponseInfo.BatchNo = fieldData;
                break;
            case 188:
                report.TORResponseInfo.ReversalAuthCode = fieldData;
                break;
            case 189:
                report.TORResponseInfo.OrigTransType = fieldData;
                break;
            case 190:
                report.TORResponseInfo.OrigTransDateTime = fieldData;
                break;
            case 191:
                report.TORResponseInfo.OrigTransAuthCode = fieldData;
                break;
            case 192:
                report.TransactionRemainingAmount = fieldData;
                break;
            case 193:
                report.GiftCardType = fieldData;
                break;
            case 194:
                report.DebitAccountType = fieldData;
                break;
            case 195:
                // AVS values read items 0 to 4 of segment 28, and the MOTOECommerce ids 200 to 205
                // below read items 0 to 5 of segment 29.
                report.AVSInformation.AVSApprovalCode = fieldData;
                break;
            case 196:
                report.AVSInformation.AVSMessage = fieldData;
                break;
            case 197:
                report.AVSInformation.ZipCode = fieldData;
                break;
            case 198:
                report.AVSInformation.Address = fieldData;
                break;
            case 199:
                report.AVSInformation.Address2 = fieldData;
                break;
            case 200:
                report.MOTOECommerce.MOTOECommerceMode = fieldData;
                break;
            case 201:
                report.MOTOECommerce.TransactionType = fieldData;
                break;
            case 202:
                report.MOTOECommerce.SecureType = fieldData;
                break;
            case 203:
                report.MOTOECommerce.OrderNumber = fieldData;
                break;
            case 204:
                report.MOTOECommerce.Installments = fieldData;
                break;
            case 205:
                report.MOTOECommerce.CurrentInstallment = fieldData;
                break;
            case 206:
                // A TIC pair in segment 17 is handled later in unpackReport and replaces this
                // value.
                report.TransactionIntegrityClass = fieldData;
                break;
            case 207:
                report.GatewayTransactionID = fieldData;
                break;
            case 208:
                report.HostDetailedMessage = fieldData;
                break;
            case 209:
                report.RetrievalReferenceNumber = fieldData;
                break;
            case 210:
                report.PaymentService2000 = fieldData;
                break;
            case 211:
                report.AuthorizationResponse = fieldData;
                break;
            case 212:
                report.IssuerResponseCode = fieldData;
                break;
            // Unknown ids do nothing, so a direct row whose id has no case is read and converted
            // but its value is never kept.
            default:
                break;
        }
    }

    /**
     * Returns the value a payment-family row should carry for an EDC number. For messageIndex 0
     * (ALL) it ignores segData and reads hostType, the unsplit segment 5, and cuts it at '&' into
     * at most seven groups, each then cut at '='. Any other number keeps segData only when it
     * equals fieldType and otherwise returns an empty string. Example: hostType 5=100&2=40,
     * segment 1 and index 0 give 2; DEBIT (2) keeps a row whose fieldType is 2 and blanks a credit
     * row.
     */
    private String selectEdcField(int fieldType, int messageIndex, int segment, String segData, String hostType, int index)
    {
        String data = "";

        if (messageIndex == 0)
        {
            //split host data into groups
            String[] seg = hostType.split("&");

            //split each group by '='
            String[][] type = new String[7][];
            // Groups missing from hostType become empty arrays, so a row that asks for one gets an
            // empty string; groups past the seventh are never read.
            for (int i = 0; i < type.length; i++) {
                if(i < seg.length){
                    type[i] = seg[i].split("=");
                }else{
                    type[i] = new String[0];
                }
            }

            // special treatment for edctype all hs
            if (segment < type.length && index < type[segment].length){
                // segment is column 6 of the row (credit 0, debit 1, EBT 2, gift 3, loyalty 4,
                // cash 5, check 6) and index is column 2, the same item position used for a
                // single-type report.
                data = type[segment][index];
            }
        }
        else{
            // The numbers from edcTypeIndex line up with column 7 of the family rows: credit 1,
            // debit 2, check 3, EBT 4, gift 5, loyalty 6, cash 7.
            if(messageIndex == fieldType){
                data = segData;
            } else {
                data = "";
            }
        }

        return data;
    }

    /**
     * Maps a two-character report type code to its name by exact match, so 1 without a leading
     * zero, an empty string or any other text gives an empty string. The numbering differs from
     * edcTypeIndex: here 03 is EBT and 07 is CHECK.
     */
    private String mapReportType(String input)
    {
        if (input.compareTo("00") == 0)
        {
            return "ALL";
        }
        else if (input.compareTo("01") == 0)
        {
            return "CREDIT";
        }
        else if (input.compareTo("02") == 0)
        {
            return "DEBIT";
        }
        else if (input.compareTo("03") == 0)
        {
            return "EBT";
        }
        else if (input.compareTo("04") == 0)
        {
            return "GIFT";
        }
        else if (input.compareTo("05") == 0)
        {
            return "LOYALTY";
        }
        else if (input.compareTo("06") == 0)
        {
            return "CASH";
        }
        else if (input.compareTo("07") == 0)
        {
            return "CHECK";
        }

        return "";
    }

    /**
     * Returns the trimmed FIELD_NAMES entry for an id, or an empty string for ids at or past the
     * end of the array, which means 145 and above.
     */
    private String getFieldName(int fieldTag)
    {
        if (fieldTag >= FIELD_NAMES.length)
        {
            return "";
        }

        String nameField = FIELD_NAMES[fieldTag];

        return nameField.trim();
    }

    /**
     * One row per output field, handled in this order, so order matters: the EDCTYPE row stores
     * report.EDCType before the family rows read it. Several families read the same items of group
     * 5. Their columns 6 and 7 match the arguments selectEdcField takes: column 6 is the group in
     * the ALL host string and column 7 equals the family's edcTypeIndex number. Column 4 of 0
     * sends a value to ReportResponse; 1 sends it to ExtData or TransTotal.
     */
    static int[][] layoutTable = {
            // field id, group, index in group, field type ordinal, direct status, field status, backup group, backup index
            {0, 2, -1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // RESULTCODE
            {1, 3, -1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // RESULTTXT
            {2, 4, -1, POSLinkCommon.FieldType.EDCTYPE.ordinal(), 0, 1, -1, -1}, // EDCTYPE
            {3, 5, 0, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 0, 1}, // CREDITSALECOUNT
            {4, 5, 1, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 0, 1}, // CREDITSALEAMOUNT
            {5, 5, 2, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 0, 1}, // CREDITFORCEDCOUNT
            {6, 5, 3, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 0, 1}, // CREDITFORCEDAMOUNT
            {7, 5, 4, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 0, 1}, // CREDITRETURNCOUNT
            {8, 5, 5, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 0, 1}, // CREDITRETURNAMOUNT
            {9, 5, 6, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 0, 1}, // CREDITAUTHCOUNT
            {10, 5, 7, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 0, 1}, // CREDITAUTHAMOUNT
            {11, 5, 8, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 0, 1}, // CREDITPOSTAUTHCOUNT
            {12, 5, 9, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 0, 1}, // CREDITPOSTAUTHAMOUNT
            {13, 5, 10, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 0, 0, 1}, // CREDITVOIDCOUNT
            {14, 5, 11, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 0, 0, 1}, // CREDITVOIDAMOUNT
            {15, 5, 0, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 1, 2}, // DEBITSALECOUNT
            {16, 5, 1, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 1, 2}, // DEBITSALEAMOUNT
            {17, 5, 2, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 1, 2}, // DEBITRETURNCOUNT
            {18, 5, 3, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 1, 2}, // DEBITRETURNAMOUNT
            {19, 5, 0, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 2, 4}, // EBTSALECOUNT
            {20, 5, 1, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 2, 4}, // EBTSALEAMOUNT
            {21, 5, 2, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 2, 4}, // EBTRETURNCOUNT
            {22, 5, 3, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 2, 4}, // EBTRETURNAMOUNT
            {23, 5, 4, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 2, 4}, // EBTWITHDRAWALCOUNT
            {24, 5, 5, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 2, 4}, // EBTWITHDRAWALAMOUNT
            {25, 5, 6, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 0, 2, 4}, // EBTVOIDCOUNT
            {26, 5, 7, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 0, 2, 4}, // EBTVOIDAMOUNT
            {27, 5, 0, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTSALECOUNT
            {28, 5, 1, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTSALEAMOUNT
            {29, 5, 2, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTAUTHCOUNT
            {30, 5, 3, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTAUTHAMOUNT
            {31, 5, 4, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTPOSTAUTHCOUNT
            {32, 5, 5, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTPOSTAUTHAMOUNT
            {33, 5, 6, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTACTIVATECOUNT
            {34, 5, 7, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTACTIVATEAMOUNT
            {35, 5, 8, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTISSUECOUNT
            {36, 5, 9, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTISSUEAMOUNT
            {37, 5, 10, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTRELOADCOUNT
            {38, 5, 11, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTRELOADAMOUNT
            {39, 5, 12, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTRETURNCOUNT
            {40, 5, 13, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTRETURNAMOUNT
            {41, 5, 14, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTFORCEDCOUNT
            {42, 5, 15, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTFORCEDAMOUNT
            {43, 5, 16, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTCASHOUTCOUNT
            {44, 5, 17, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTCASHOUTAMOUNT
            {45, 5, 18, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTDEACTIVATECOUNT
            {46, 5, 19, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTDEACTIVATEAMOUNT
            {47, 5, 20, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 0, 3, 5}, // GIFTVOIDCOUNT
            {48, 5, 21, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 0, 3, 5}, // GIFTVOIDAMOUNT
            {49, 5, 20, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTADJUSTCOUNT
            {50, 5, 21, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 3, 5}, // GIFTADJUSTAMOUNT
            {51, 5, 0, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 4, 6}, // LOYALTYREDEEMCOUNT
            {52, 5, 1, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 4, 6}, // LOYALTYREDEEMAMOUNT
            {53, 5, 2, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 4, 6}, // LOYALTYISSUECOUNT
            {54, 5, 3, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 4, 6}, // LOYALTYISSUEAMOUNT
            {55, 5, 4, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 4, 6}, // LOYALTYRELOADCOUNT
            {56, 5, 5, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 4, 6}, // LOYALTYRELOADAMOUNT
            {57, 5, 6, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 4, 6}, // LOYALTYRETURNCOUNT
            {58, 5, 7, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 4, 6}, // LOYALTYRETURNAMOUNT
            {59, 5, 8, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 4, 6}, // LOYALTYFORCEDCOUNT
            {60, 5, 9, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 4, 6}, // LOYALTYFORCEDAMOUNT
            {61, 5, 10, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 4, 6}, // LOYALTYACTIVATECOUNT
            {62, 5, 11, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 4, 6}, // LOYALTYACTIVATEAMOUNT
            {63, 5, 12, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 4, 6}, // LOYALTYDECTIVATECOUNT
            {64, 5, 13, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 4, 6}, // LOYALTYDEACTIVATEAMOUNT
            {65, 5, 14, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 0, 4, 6}, // LOYALTYVOIDCOUNT
            {66, 5, 15, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 0, 4, 6}, // LOYALTYVOIDAMOUNT
            {67, 5, 0, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 5, 7}, // CASHSALECOUNT
            {68, 5, 1, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 5, 7}, // CASHSALEAMOUNT
            {69, 5, 2, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 5, 7}, // CASHRETURNCOUNT
            {70, 5, 3, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 5, 7}, // CASHRETURNAMOUNT
            {71, 5, 4, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 0, 5, 7}, // CASHVOIDCOUNT
            {72, 5, 5, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 0, 5, 7}, // CASHVOIDAMOUNT
            {73, 5, 0, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 6, 3}, // CHECKSALECOUNT
            {74, 5, 1, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 6, 3}, // CHECKSALEAMOUNT
            {75, 5, 2, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 6, 3}, // CHECKADJUSTCOUNT
            {76, 5, 3, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 1, 6, 3}, // CHECKADJUSTAMOUNT
            {77, 5, 4, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 0, 6, 3}, // CHECKVOIDCOUNT
            {78, 5, 5, POSLinkCommon.FieldType.REPORTTOTAL.ordinal(), 1, 0, 6, 3}, // CHECKVOIDAMOUNT
            {79, 6, -1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // TOTALRECORD
            {80, 7, -1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // RECORDNUMBER
            {81, 9, -1, POSLinkCommon.FieldType.PAYMENTTYPE.ordinal(), 0, 1, -1, -1}, // PAYMENTTYPE
            {82, 10, -1, POSLinkCommon.FieldType.PAYMENTTYPE.ordinal(), 0, 1, -1, -1}, // ORIGPAYMENTTYPE
            {83, 8, 4, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // HOSTTRACENUM
            {84, 24, -1, POSLinkCommon.FieldType.TIMESTAMP.ordinal(), 0, 1, 8, 5}, // BATCHNUM
            {85, 8, 2, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // AUTHCODE
            {86, 8, 3, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // HOSTCODE
            {87, 8, 0, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // HOSTRESPONSE
            {88, 8, 1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // MESSAGE
            {178, 8, 6, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // TRANSACTIONIDENTIFIER
            {207, 8, 7, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // GATEWAYTRANSACTIONID
            {208, 8, 8, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // HOSTDETAILEDMESSAGE
            {206, 8, 9, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // TRANSACTIONINTEGRITYCLASS
            {209, 8, 10, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // RETRIEVALREFERENCENUMBER
            {212, 8, 11, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // ISSUERRESPONSECODE
            {89, 11, 0, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // APPROVEDAMOUNT
            {90, 11, 6, POSLinkCommon.FieldType.BALANCE.ordinal(), 0, 1, -1, -1}, // REMAININGBALANCE
            {91, 11, 7, POSLinkCommon.FieldType.BALANCE.ordinal(), 0, 1, -1, -1}, // EXTRABALANCE
            {92, 12, 0, POSLinkCommon.FieldType.ACCTNUM.ordinal(), 0, 1, 16, 2}, // BOGUSACCOUNTNUM
            {93, 12, 6, POSLinkCommon.FieldType.CARDTYPE.ordinal(), 0, 1, -1, -1}, // CARDTYPE
            {94, 12, 8, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // CVRESPONSE
            {95, 13, 0, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // REFNUM
            {96, 13, 1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // ECRREFNUM
            {177, 13, 3, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // INVNUM
            {210, 13, 4, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // PAYMENTSERVICE2000
            {211, 13, 5, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // AUTHORIZATIONRESPONSE
            {97, 21, -1, POSLinkCommon.FieldType.TIMESTAMP.ordinal(), 0, 1, 13, 2}, // TIMESTAMP
            {98, 14, 0, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // CLERKID
            {99, 14, 1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // SHIFTID
            {100, 20, -1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // REPORTTYPE
            {101, 22, 0, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // CREDITCOUNT
            {102, 23, 0, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // CREDITAMOUNT
            {103, 22, 1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // DEBITCOUNT
            {104, 23, 1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // DEBITAMOUNT
            {105, 22, 2, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // EBTCOUNT
            {106, 23, 2, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // EBTAMOUNT
            {107, 22, 3, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // GIFTCOUNT
            {108, 23, 3, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // GIFTAMOUNT
            {109, 22, 4, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // LOYALTYCOUNT
            {110, 23, 4, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // LOYALTYAMOUNT
            {111, 22, 5, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // CASHCOUNT
            {112, 23, 5, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // CASHAMOUNT
            {113, 22, 6, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // CHECKCOUNT
            {114, 23, 6, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // CHECKAMOUNT
            {115, 12, 1, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // PLENTRYMODE
            {116, 12, 7, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // PLNAMEONCARD
            {117, 12, 10, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // PLCARDPRESENT
            {193, 12, 11, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // GIFTCARDTYPE
            {194, 12, 12, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // DEBITACCOUNTTYPE
            {118, 16, 9, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // PLZIP
            {119, 15, 0, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // PLPONUMBER
            {120, 15, 1, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // PLCUSTCODE
            {121, 11, 1, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // AMOUNTDUE
            {122, 11, 2, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // TIPAMOUNT
            {123, 11, 3, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // CASHBACKAMOUNT
            {124, 11, 4, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // MERCHANTFEE
            {125, 11, 5, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // TAXAMOUNT
            {192, 11, 9, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // TRANSACTIONREMAININGAMOUNT
            {126, 12, 2, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // EXPDATE
            {127, 12, 3, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // EBTTYPE
            {128, 12, 4, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // VOUCHERNUM
            {129, 12, 5, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // NEWACCOUNTNO
            {130, 12, 9, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // CVVMESSAGE
            {131, 16, 0, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // CHECKSALETYPE
            {132, 16, 1, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // CHECKROUTINGNUM
            {133, 16, 3, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // CHECKNUM
            {134, 16, 4, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // CHECKTYPE
            {135, 16, 5, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // CHECKIDTYPE
            {136, 16, 6, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // CHECKIDVALUE
            {137, 16, 7, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // BIRTH
            {138, 16, 8, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // PHONENUM
            {139, 15, 2, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // TAXEXEMPT
            {140, 15, 3, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1}, // TAXEXEMPTID
            {144, 19, -1, POSLinkCommon.FieldType.USS.ordinal(), 1, 1, -1, -1}, // LINE
            {145, 25, 0, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // VISACOUNT
            {146, 25, 1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // MASTERCARDCOUNT
            {147, 25, 2, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // AMEXCOUNT
            {148, 25, 3, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // DINERSCOUNT
            {149, 25, 4, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // DISCOVERCOUNT
            {150, 25, 5, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // JCBCOUNT
            {151, 25, 6, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // ENROUTECOUNT
            {152, 25, 7, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // EXTENDEDCOUNT
            {161, 25, 8, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // VISAFLEETCOUNT
            {162, 25, 9, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // MASTERCARDFLEETCOUNT
            {163, 25, 10, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // FLEETONECOUNT
            {164, 25, 11, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // FLEETWIDECOUNT
            {165, 25, 12, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // FUELMANCOUNT
            {166, 25, 13, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // GASCARDCOUNT
            {167, 25, 14, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // VOYAGERCOUNT
            {168, 25, 15, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // WRIGHTEXPRESSCOUNT
            {153, 26, 0, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // VISAAMOUNT
            {154, 26, 1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // MASTERCARDAMOUNT
            {155, 26, 2, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // AMEXAMOUNT
            {156, 26, 3, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // DINERSAMOUNT
            {157, 26, 4, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // DISCOVERAMOUNT
            {158, 26, 5, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // JCBAMOUNT
            {159, 26, 6, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // ENROUTEAMOUNT
            {160, 26, 7, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // EXTENDEDAMOUNT
            {169, 26, 8, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // VISAFLEETAMOUNT
            {170, 26, 9, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // MASTERCARDFLEETAMOUNT
            {171, 26, 10, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // FLEETONEAMOUNT
            {172, 26, 11, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // FLEETWIDEAMOUNT
            {173, 26, 12, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // FUELMANAMOUNT
            {174, 26, 13, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // GASCARDAMOUNT
            {175, 26, 14, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // VOYAGERAMOUNT
            {176, 26, 15, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // WRIGHTEXPRESSAMOUNT
            {179, 27, 0, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // TOR RECORDTYPE
            {180, 27, 1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // TOR REVERSALTIMESTAMP
            {181, 27, 2, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // TOR HOSTRESPONSECODE
            {182, 27, 3, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // TOR HOSTRESPONSEMESSAGE
            {183, 27, 4, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // TOR HOSTREFERENCENUMBER
            {184, 27, 5, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // TOR GATEWAYTRANSACTIONID
            {185, 27, 6, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // TOR ORIGAMOUNT
            {186, 27, 7, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // TOR MASKEDPAN
            {187, 27, 8, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // TOR BATCHNO
            {188, 27, 9, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // TOR REVERSALAUTHCODE
            {189, 27, 10, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // TOR ORIGTRANSTYPE
            {190, 27, 11, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // TOR ORIGTRANSDATETIME
            {191, 27, 12, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // TOR ORIGTRANSAUTHCODE
            {195, 28, 0, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // AVSAPPROVALCODE
            {196, 28, 1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // AVSMESSAGE
            {197, 28, 2, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // AVS ZIPCODE
            {198, 28, 3, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // AVS ADDRESS
            {199, 28, 4, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // AVS ADDRESS2
            {200, 29, 0, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // MOTOECOMMERCEMODE
            {201, 29, 1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // MOTOECOMMERCE TRANSACTIONTYPE
            {202, 29, 2, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // MOTOECOMMERCE SECURETYPE
            {203, 29, 3, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // MOTOECOMMERCE ORDERNUMBER
            {204, 29, 4, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // MOTOECOMMERCE INSTALLMENTS
            {205, 29, 5, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1}, // MOTOECOMMERCE CURRENTINSTALLMENT
    };
}
