/*
 * Converts one terminal payment reply, already split into positional fields, into a
 * PaymentResponse. unpack first places each received field into a fixed slot using the row of
 * fieldSlotMap for the given data set. It then cuts every slot into sub-fields and walks the
 * fieldSpecs table. Each table row either sets a named response property or becomes an element
 * under an ExtData XML root. Slot 12 is read separately as TAG=value pairs that fill nested
 * response objects and add more ExtData elements. Finally the XML is serialized and its outer tag
 * is stripped into paymentResponse.ExtData.
 */
package com.pax.poslink;

import com.pax.poslink.internal.FieldMapper;
import com.pax.poslink.internal.MapBuilder;
import com.pax.poslink.internal.util.TextCheck;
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

class PaymentUnpacker {

    // per data set: target slot of each received field
    static int[][] fieldSlotMap = {
            {-1},
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15},
            {-1},
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 12, 14, 15},
            {-1},
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 12, 14, 15},
            {-1},
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 12, 14, 15},
            {-1},
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 12, 14, 15},
            {-1},
            {0, 1, 2, 3, 4, 5, 6, 8, 12, 14, 15},
            {-1},
            {0, 1, 2, 3, 4, 5, 6, 13, 8, 12, 14, 15},
            {-1},
            {0, 1, 2, 3, 16, 17, 18, 19, 20}
    };

    /**
     * Indexed by the target column of fieldSpecs and by the field type codes of setResponseField.
     * For ExtData rows, the name at that index becomes the XML element name, so row {53, 4, 4,
     * ...} writes an element named HostTraceNum. Reordering or inserting entries renames every
     * later element.
     */
    static String[] fieldNames = {"AuthCode",
            "ApprovedAmount",
            "AvsResponse",
            "BogusAccountNum",
            "CardType",
            "CvResponse",
            "HostCode",
            "HostResponse",
            "Message",
            "RefNum",
            "RawResponse",
            "RemainingBalance",
            "ExtraBalance",
            "RequestedAmount",
            "ResultCode",
            "ResultTxt",
            "Timestamp",
            "SignatureResponse",
            "PLCardPresent",
            "PLStreet",
            "PLEntryMode",
            "PLNameOnCard",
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
            "ECRRefNum",
            "AVSMessgae",
            "TaxExempt",
            "TaxExemptID",
            "MOTOECommerceMode",
            "MOTOECommerceTransType",
            "ECommerceSecureType",
            "MOTOECommerceOrderNum",
            "Installments",
            "CurrentInstallment",
            "HostTraceNum",
            "BatchNum",
            "InvNum",
            "TransactionIdentifier",
            "ServiceFee",
            "ZipCode",
            "Address1",
            "Address2",
            "MerchantTaxID",
            "DestinationZipCode",
            "ProductDescription",
            "VASCode",
            "VASData",
            "NDEFData",
            "RecordType",
            "ReversalTimeStamp",
            "HostResponseCode",
            "HostResponseMessage",
            "HostReferenceNumber",
            "GatewayTransactionID",
            "OrigAmount",
            "MaskedPAN",
            "BatchNo",
            "ReversalAuthCode",
            "OrigTransType",
            "OrigTransDateTime",
            "OrigTransAuthCode",
            "GiftCardType",
            "TransactionRemainingAmount",
            "DebitAccountType",
            "TranIntgClass",
            "GateWayTransaction",
            "HostDetailedMessage"
    };

    // columns: target field, slot, sub-field (-1 = whole slot), conversion kind,
    // 0 = set on response / otherwise add to ExtData, enabled, second slot, second sub-field
    static int[][] fieldSpecs;

    static {
        // Rows are processed top to bottom. A row with the enabled column set to 0 is skipped,
        // which is why the first three rows can keep a negative slot without triggering the error
        // return. Every slot number in columns 1 and 6 must stay below 16, because unpack splits
        // only slots 0 to 15. Conversion kinds 1 and 4 read a second value through columns 6 and
        // 7; other kinds ignore those columns. Two rows read slot 6 sub-field 0: one copies it as
        // is, and the other may replace it with slot 6 sub-field 1.
        fieldSpecs = new int[][]
                {
                        {10, -1, -1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 0, -1, -1},
                        {17, -1, -1, POSLinkCommon.FieldType.COPY.ordinal(), 1, 0, -1, -1},
                        {19, -1, -1, POSLinkCommon.FieldType.COPY.ordinal(), 1, 0, -1, -1},
                        {14, 2, -1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {15, 3, -1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {7, 4, 0, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {8, 4, 1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {0, 4, 2, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {6, 4, 3, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {53, 4, 4, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {54, 4, 5, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {56, 4, 6, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {84, 4, 7, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {85, 4, 8, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {83, 4, 9, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {86, 4, 10, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {89, 4, 11, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {1, 6, 0, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {13, 6, 0, POSLinkCommon.FieldType.REQUESTAMT.ordinal(), 0, 1, 6, 1},
                        {25, 6, 1, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {26, 6, 2, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {27, 6, 3, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {28, 6, 4, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {29, 6, 5, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {11, 6, 6, POSLinkCommon.FieldType.BALANCE.ordinal(), 0, 1, -1, -1},
                        {12, 6, 7, POSLinkCommon.FieldType.BALANCE.ordinal(), 0, 1, -1, -1},
                        {57, 6, 8, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {81, 6, 9, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {3, 7, 0, POSLinkCommon.FieldType.ACCTNUM.ordinal(), 0, 1, 13, 2},
                        {20, 7, 1, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {30, 7, 2, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {31, 7, 3, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {32, 7, 4, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {33, 7, 5, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {4, 7, 6, POSLinkCommon.FieldType.CARDTYPE.ordinal(), 0, 1, -1, -1},
                        {21, 7, 7, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {5, 7, 8, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {34, 7, 9, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {18, 7, 10, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {80, 7, 11, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {82, 7, 12, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {9, 8, 0, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {43, 8, 1, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {16, 8, 2, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {55, 8, 3, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {87, 8, 4, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {88, 8, 5, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {2, 9, 0, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {44, 9, 1, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {58, 9, 2, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {59, 9, 3, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {60, 9, 4, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {23, 10, 0, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {24, 10, 1, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {45, 10, 2, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {46, 10, 3, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {61, 10, 4, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {62, 10, 5, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {63, 10, 6, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {47, 11, 0, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {48, 11, 1, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {49, 11, 2, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {50, 11, 3, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {51, 11, 4, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {52, 11, 5, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {35, 13, 0, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {36, 13, 1, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {37, 13, 3, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {38, 13, 4, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {39, 13, 5, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {40, 13, 6, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {41, 13, 7, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {42, 13, 8, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {22, 13, 9, POSLinkCommon.FieldType.COPY.ordinal(), 1, 1, -1, -1},
                        {64, 14, 0, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {65, 14, 1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {66, 14, 2, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {67, 15, 0, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {68, 15, 1, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {69, 15, 2, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {70, 15, 3, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {71, 15, 4, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {72, 15, 5, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {73, 15, 6, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {74, 15, 7, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {75, 15, 8, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {76, 15, 9, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {77, 15, 10, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {78, 15, 11, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                        {79, 15, 12, POSLinkCommon.FieldType.COPY.ordinal(), 0, 1, -1, -1},
                };
    }

    // raw slot values of the last unpacked response
    class ResponseSlots{
        /**
         * Slots 0 to 15 of the reply after remapping. A slot that no incoming field maps to holds
         * an empty string, never null.
         */
        public String slot0;
        public String slot1;
        public String slot2;
        public String slot3;
        public String slot4;
        public String slot5;
        public String slot6;
        public String slot7;
        public String slot8;
        public String slot9;
        public String slot10;
        public String slot11;
        public String slot12;
        public String slot13;
        public String slot14;
        public String slot15;
        /**
         * Sizes unpack's working slot array. It must stay above 20, because unpack writes slots 16
         * to 20 onto the response by fixed index.
         */
        public int slotCount()
        {
            return 22;
        }
    }

    /**
     * Replaced with a new instance on every unpack call, so it reflects only the latest reply.
     */
    private ResponseSlots slots = null;

    /**
     * Returns 0 on success and -1 when a table row is inconsistent or a card type code is out of
     * range. Fields already written to paymentResponse stay set after a -1 return. nDataSetNumber
     * must be a valid row index of fieldSlotMap, or the array access throws. Numeric conversions
     * use Integer.parseInt, so a non-numeric card type or amount throws NumberFormatException out
     * of this method. A non-numeric RefNum in the SIGNDATA step does the same through
     * Integer.valueOf.
     */
    public int unpack(final int nDataSetNumber, final String[] responseSlots, final PaymentResponse paymentResponse, final int tranCode)
    {
        slots = new ResponseSlots();

        int slotCount = slots.slotCount();

        String[] set = new String[slotCount];


        // Only min(received fields, map row length) fields are placed. Extra fields are ignored,
        // and missing ones leave their slots empty. For example, with 5 fields and data set 1,
        // only slots 0 to 4 get values.
        int start = 0;

        if (responseSlots.length < fieldSlotMap[nDataSetNumber].length)
        {
            start = responseSlots.length;
        }
        else
        {
            start = fieldSlotMap[nDataSetNumber].length;
        }

        // Pre-filling with empty strings lets later code call split and length on every slot
        // without null checks.
        for (int i = 0; i < slotCount; i++)
            set[i] = "";

        for (int j = 0; j < start; j++)
        {
            int slotRemap = fieldSlotMap[nDataSetNumber][j];
            // Filters out the -1 entries of the {-1} rows and any slot at or beyond the array
            // size.
            if (slotRemap>=0&&slotRemap<slotCount) {
                set[slotRemap] = responseSlots[j];
            }
        }       

        slots.slot0 = set[0];
        slots.slot1 = set[1];
        slots.slot2 = set[2];
        slots.slot3 = set[3];
        slots.slot4 = set[4];
        slots.slot5 = set[5];
        slots.slot6 = set[6];
        slots.slot7 = set[7];
        slots.slot8 = set[8];
        slots.slot9 = set[9];
        slots.slot10 = set[10];
        slots.slot11 = set[11];
        slots.slot12 = set[12];
        slots.slot13 = set[13];
        slots.slot14 = set[14];
        slots.slot15 = set[15];
        // Slots 16 to 20 are filled only by data set 15. For every other data set, these response
        // properties are overwritten with empty strings.
        paymentResponse.EDCType = set[16];
        paymentResponse.MaskedPAN = set[17];
        paymentResponse.Track1Data = set[18];
        paymentResponse.Track2Data = set[19];
        paymentResponse.Track3Data = set[20];

        // The DOM document collects every value destined for ExtData. Its single root is named
        // ExtData, and unpack later cuts that name off the serialized text.
        Document  doc = null;
        try{
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            doc = db.newDocument();
        }catch(ParserConfigurationException e){
            Log.exceptionLog(e);
        }
        Element root = null;
        if(doc != null) {
            root = doc.createElement("ExtData");
            doc.appendChild(root);
        }

        // sub-fields inside a slot are separated by 0x1F
        String sFS = Character.toString((char)0x1f);

        // Only the first 16 rows are filled. Rows 16 to 20 stay null and must not be referenced by
        // fieldSpecs.
        int   i;
        String[][]  dataSetToBeSplit = new String[21][];

        for (i = 0; i < 16; i++)
        {
            // String.split drops trailing empty pieces. An empty slot yields one empty piece, and
            // "a<1F>b<1F>" yields two, so the length checks below treat missing sub-fields as
            // empty.
            dataSetToBeSplit[i] = set[i].split(sFS);
        }

        String valueToUse;

        // The order is fixed: choose the source value from columns 1 and 2, convert it by column
        // 3, then route it by column 4.
        for (i = 0; i < fieldSpecs.length; i++)
        {
            if (fieldSpecs[i][5]==0)
                continue;

            // A non-negative sub-field index picks one piece of the split slot, and an index past
            // the last piece reads as empty. A sub-field of -1 takes the whole unsplit slot,
            // including any 0x1F separators.
            if ((fieldSpecs[i][2]>=0)&&(fieldSpecs[i][1]>=0))
            {
                if (dataSetToBeSplit[fieldSpecs[i][1]].length > fieldSpecs[i][2]) {
                    valueToUse = dataSetToBeSplit[fieldSpecs[i][1]][fieldSpecs[i][2]];
                } else {
                    valueToUse = "";
                }
            }
            else
            if (fieldSpecs[i][1]<0)
            {
                // Reached only by an enabled row with a negative slot, which the table must never
                // contain.
                LogStaticWrapper.getLog().e("unpackPayment program error");
                return -1;
            }
            else
            {
                valueToUse = set[fieldSpecs[i][1]];
            }

            String field = valueToUse;
            // Dispatches on the ordinal of the row's conversion kind. Kinds 0 and 3 pass the value
            // through unchanged.
            switch (fieldSpecs[i][3])
            {
                case 0:
                case 3:
                    break;
                // Falls back to a second sub-field when the primary is shorter than 4 characters
                // and the fallback has at least 4. For example, a primary of "12" with a fallback
                // of "1234" gives "1234". A primary of "12345" is kept whatever the fallback
                // holds.
                case 1:
                    if ((fieldSpecs[i][6]<0)||(fieldSpecs[i][7]<0)) {
                        LogStaticWrapper.getLog().e("unpackPayment program error");
                        return -1;
                    }

                    String value;
                    if (dataSetToBeSplit[fieldSpecs[i][6]].length>fieldSpecs[i][7]) {
                        value = dataSetToBeSplit[fieldSpecs[i][6]][fieldSpecs[i][7]];
                    } else {
                        value = "";
                    }
                    if ((valueToUse.length()<4)&&(value.length()>=4))
                        field = value;
                    break;
                // Maps a numeric code to a card type name, where code n gives cardTypeNames[n-1].
                // For example, "3" gives the third name. The highest accepted code is length-1, so
                // the last name is reached only through code 0x63, which is 99. Zero, negative and
                // other codes log an error and make unpack return -1. An empty value stays empty.
                case 2:
                    int number01;
                    if (valueToUse.length()==0)
                    {
                        field = valueToUse;
                    }
                    else
                    {
                        number01 = Integer.parseInt(valueToUse);
                        if ((number01<1)||(number01>=POSLinkCommon.cardTypeNames.length)) {
                            if (number01==0x63)
                                field = POSLinkCommon.cardTypeNames[POSLinkCommon.cardTypeNames.length - 1];
                            else {
                                LogStaticWrapper.getLog().e("unpackPayment error");
                                return -1;
                            }
                        }
                        else
                            field = POSLinkCommon.cardTypeNames[number01-1];
                    }
                    break;
                // Adds two integer sub-fields, treating an empty one as 0. For example, "150" and
                // "25" give "175", and "" and "25" give "25". When both are empty, the result is
                // empty rather than "0".
                case 4:
                    String value4;
                    if ((fieldSpecs[i][6]<0) || (fieldSpecs[i][7]<0))
                    {
                        LogStaticWrapper.getLog().e("unpackPayment program error");
                        return -1;
                    }
                    if (dataSetToBeSplit[fieldSpecs[i][6]].length>fieldSpecs[i][7]) {
                        value4 = dataSetToBeSplit[fieldSpecs[i][6]][fieldSpecs[i][7]];
                    } else {
                        value4 = "";
                    }
                    if ((value4.length()==0)&&(valueToUse.length()==0))
                    {
                        field = valueToUse;
                    }
                    else
                    {
                        int number = 0;
                        if (valueToUse.length()>0)
                        {
                            number = Integer.parseInt(valueToUse);
                        }
                        if (value4.length()>0)
                        {
                            number += Integer.parseInt(value4);
                        }
                        field = Integer.toString(number);
                    }
                    break;
                // The result depends on the transaction code passed to unpack. For code 4, "V"
                // becomes "T", "F" or "C" becomes "F", and anything else becomes empty. For code
                // 9, only "V" becomes "T". For every other code, the result is always empty.
                case 5:
                    if (tranCode== 4)
                    {
                        if (valueToUse.compareTo("V")==0) {
                            field = "T";
                        } else if ((valueToUse.compareTo("F")==0)||(valueToUse.compareTo("C")==0)) {
                            field = "F";
                        } else {
                            field = "";
                        }
                    }
                    else
                        if (tranCode== 9)
                    {
                        if (valueToUse.compareTo("V")==0) {
                            field = "T";
                        } else {
                            field = "";
                        }
                    }
                    else
                    {
                        field = "";
                    }
                    break;
                // An unknown conversion kind aborts the whole unpack with -1.
                default:
                    LogStaticWrapper.getLog().e("unpackPayment error");
                    return -1;
            }

            // Column 4 value 0 sets a response property through setResponseField, which ignores
            // field codes it has no case for. Any other value routes to ExtData.
            if (fieldSpecs[i][4] == 0) {
                setResponseField(fieldSpecs[i][0], field, paymentResponse);
            } else {
                // Empty values add no ExtData element. The enabled test always passes here,
                // because disabled rows were already skipped at the top of the loop.
                if ((field.length() > 0) && (fieldSpecs[i][5] > 0)) {
                    Element element = doc.createElement(getFieldName(fieldSpecs[i][0]));
                    element.appendChild(doc.createTextNode(field));
                    root.appendChild(element);
                }
            }
        }

        // Slot 12 carries a list of TAG=value entries separated by 0x1F. Entries without '=' are
        // ignored.
        String[] transArmored = dataSetToBeSplit[12];

        for (int k = 0; k < transArmored.length; k++) {

            // Splits at the first '=', so the value may itself contain '='. For example, "A=b=c"
            // gives the tag "A" and the value "b=c".
            int nIndex = transArmored[k].indexOf("=");
            if (-1 != nIndex) {
                String tag = transArmored[k].substring(0, nIndex);
                String value = transArmored[k].substring(nIndex + 1);

                // Runs with the raw tag before any alias lookup, so nested response objects can
                // claim the tag even when it is also written to ExtData below.
                setFromInternal(tag, value, paymentResponse);

                // TIC and ADDLRSPDATA set response properties and then skip the ExtData element.
                // Other aliased tags continue under their mapped element name. Unknown tags keep
                // their raw name as the element name.
                if(fieldAliases.containsKey(tag)) {
                    final String alias = fieldAliases.get(tag);
                    if ("TIC".equals(tag)) {
                        paymentResponse.TransactionIntegrityClass = value;
                        continue;
                    } else if ("ADDLRSPDATA".equals(tag)) {
                        setAddlRspData(value, paymentResponse);
                        continue;
                    } else {
                        tag = alias;
                    }
                }

                // The signature file name is formed as the Timestamp, an underscore and RefNum
                // padded to 4 digits. For example, a RefNum of "7" gives "<Timestamp>_0007". It is
                // set only when both values are non-empty. SignData is set even when they are not.
                if(tag.equals("SIGNDATA")){
                    if(paymentResponse.RefNum.length() > 0 &&
                       paymentResponse.Timestamp.length() > 0){
                        int refnum = Integer.valueOf(paymentResponse.RefNum);
                        paymentResponse.SigFileName = String.format("%s_%04d", paymentResponse.Timestamp, refnum);
                    }
                    paymentResponse.SignData = value;
                }

                Element element = doc.createElement(tag);
                element.appendChild(doc.createTextNode(value));
                root.appendChild(element);
            }
        }

        // Serializes the document without indentation or an XML declaration, so the text starts
        // directly with the root tag. Any failure is logged and leaves xmlString empty, which
        // yields an empty ExtData.
        TransformerFactory tf = TransformerFactory.newInstance();
        String xmlString = "";
        try {
            tf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            Transformer transformer = tf.newTransformer();
            DOMSource source = new DOMSource(doc);
            transformer.setOutputProperty(OutputKeys.INDENT, "no");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION,"yes");
            final ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
            // The writer must be flushed before reading baos, or buffered characters would be
            // missing from the bytes.
            PrintWriter pw = new PrintWriter(new OutputStreamWriter(baos, "UTF-8"));
            StreamResult result = new StreamResult(pw);
            transformer.transform(source, result);
            pw.flush();
            byte[] bytesFromWriter = baos.toByteArray();
            xmlString = new String(bytesFromWriter, "UTF-8");
        } catch (TransformerConfigurationException e) {
            Log.exceptionLog(e);
        } catch (IllegalArgumentException e) {
            Log.exceptionLog(e);
        } catch (TransformerException e) {
            Log.exceptionLog(e);
        } catch (UnsupportedEncodingException e) {
            Log.exceptionLog(e);
        }

        // strip the surrounding <ExtData> and </ExtData> tags
        if(xmlString.length() < 12){
            paymentResponse.ExtData = "";
        } else {
            // The offsets 9 and 10 are the lengths of "<ExtData>" and "</ExtData>". A root with no
            // children serializes as "<ExtData/>", which is 10 characters, and falls into the
            // empty branch above.
            paymentResponse.ExtData = xmlString.substring(9, xmlString.length() - 10);
        }

        // Reaching this point means every enabled row converted and every slot 12 entry was
        // processed.
        return 0;
    }

    /**
     * Offers the tag to each nested response object in turn and stops at the first one that
     * FieldMapper reports it set. The order decides the winner when several objects accept the
     * same tag. The last attempt's result is not checked.
     */
    private void setFromInternal(String in, String value, PaymentResponse response) {
        if(FieldMapper.trySet(in, value, response.Restaurant)) return;
        if(FieldMapper.trySet(in, value, response.MultiMerchant)) return;
        if(FieldMapper.trySet(in, value, response.CardInfo)) return;
        if(FieldMapper.trySet(in, value, response.PaymentTransInfo)) return;
        if(FieldMapper.trySet(in, value, response.PaymentEmvTag)) return;
        FieldMapper.trySet(in, value, response.FleetCard);
    }

    /**
     * Values containing 0x1E are split and assigned by position, 0 to ACI and on up to 24 to
     * EMVTags. Pieces beyond position 24 are ignored. Trailing empty pieces are dropped by split,
     * so their properties keep earlier values. A value with no 0x1E goes entirely into ACI.
     */
    private void setAddlRspData(final String value, final PaymentResponse response) {

        if (value.contains("\u001E")) {
            String[] aVal = value.split("\u001E");

            for (int i = 0; i < aVal.length; i++) {

                switch (i) {

                    case 0:
                        response.AddlRspData.ACI = aVal[i];
                        break;
                    case 1:
                        response.AddlRspData.TransID = aVal[i];
                        break;
                    case 2:
                        response.AddlRspData.CardLevelResult = aVal[i];
                        break;
                    case 3:
                        response.AddlRspData.SourceReasonCode = aVal[i];
                        break;
                    case 4:
                        response.AddlRspData.BankNetData = aVal[i];
                        break;
                    case 5:
                        response.AddlRspData.POSEntryModeChg = aVal[i];
                        break;
                    case 6:
                        response.AddlRspData.TranEditErrCode = aVal[i];
                        break;
                    case 7:
                        response.AddlRspData.DiscProcCode = aVal[i];
                        break;
                    case 8:
                        response.AddlRspData.DiscPOSEntry = aVal[i];
                        break;
                    case 9:
                        response.AddlRspData.DiscRespCode = aVal[i];
                        break;
                    case 10:
                        response.AddlRspData.POSData = aVal[i];
                        break;
                    case 11:
                        response.AddlRspData.DiscTransQualifier = aVal[i];
                        break;
                    case 12:
                        response.AddlRspData.DiscNRID = aVal[i];
                        break;
                    case 13:
                        response.AddlRspData.TrnmsnDateTime = aVal[i];
                        break;
                    case 14:
                        response.AddlRspData.OrigSTAN = aVal[i];
                        break;
                    case 15:
                        response.AddlRspData.CVVErrorCode = aVal[i];
                        break;
                    case 16:
                        response.AddlRspData.XCodeResp = aVal[i];
                        break;
                    case 17:
                        response.AddlRspData.AthNtwkID = aVal[i];
                        break;
                    case 18:
                        response.AddlRspData.TermEntryCapablt = aVal[i];
                        break;
                    case 19:
                        response.AddlRspData.POSEntryMode = aVal[i];
                        break;
                    case 20:
                        response.AddlRspData.ServCode = aVal[i];
                        break;
                    case 21:
                        response.AddlRspData.SpendQInd = aVal[i];
                        break;
                    case 22:
                        response.AddlRspData.WltID = aVal[i];
                        break;
                    case 23:
                        response.AddlRspData.LocalDateTime = aVal[i];
                        break;
                    case 24:
                        response.AddlRspData.EMVTags = aVal[i];
                        break;

                }
            }
        } else {
            response.AddlRspData.ACI = value;
        }
    }

    /**
     * fieldType is the target column of fieldSpecs and matches the fieldNames index. Codes 0 to 16
     * and 64 to 89 have cases. Any other code, including the ExtData-only ones, is silently
     * ignored.
     */
    private void setResponseField(int fieldType, String field, PaymentResponse paymentResponse) {
        switch (fieldType) {
            case 0:
                paymentResponse.AuthCode = field;
                break;
            case 1:
                paymentResponse.ApprovedAmount = field;
                break;
            case 2:
                paymentResponse.AvsResponse = field;
                break;
            case 3:
                paymentResponse.BogusAccountNum = field;
                break;
            case 4:
                paymentResponse.CardType = field;
                break;
            case 5:
                paymentResponse.CvResponse = field;
                break;
            case 6:
                paymentResponse.HostCode = field;
                break;
            case 7:
                paymentResponse.HostResponse = field;
                break;
            case 8:
                paymentResponse.Message = field;
                break;
            case 9:
                paymentResponse.RefNum = field;
                break;
            case 10:
                paymentResponse.RawResponse = field;
                break;
            case 11:
                paymentResponse.RemainingBalance = field;
                break;
            case 12:
                paymentResponse.ExtraBalance = field;
                break;
            case 13:
                paymentResponse.RequestedAmount = field;
                break;
            case 14:
                paymentResponse.ResultCode = field;
                break;
            case 15:
                paymentResponse.ResultTxt = field;
                break;
            case 16:
                paymentResponse.Timestamp = field;
                break;
            case 64:
                paymentResponse.VASResponseInfo.VASCode = field;
                break;
            case 65:
                // When TextCheck.isEmpty reports the value empty, VASData keeps its previous
                // array. Otherwise the value is split on 0x1E, and a value without that separator
                // becomes a one-element array.
                if (!TextCheck.isEmpty(field))
                {
                    String[] vasDataArray;

                    if (field.contains("\u001E"))
                    {
                        vasDataArray = field.split("\u001E");
                    }
                    else
                    {
                        vasDataArray = new String[1];
                        vasDataArray[0]= field;

                    }
                    paymentResponse.VASResponseInfo.VASData = vasDataArray;
                }

                break;
            case 66:
                paymentResponse.VASResponseInfo.NDEFData = field;
                break;

            case 67:
                paymentResponse.TORResponseInfo.RecordType = field;
                break;
            case 68:
                paymentResponse.TORResponseInfo.ReversalTimeStamp = field;
                break;
            case 69:
                paymentResponse.TORResponseInfo.HostResponseCode = field;
                break;
            case 70:
                paymentResponse.TORResponseInfo.HostResponseMessage = field;
                break;
            case 71:
                paymentResponse.TORResponseInfo.HostReferenceNumber = field;
                break;
            case 72:
                paymentResponse.TORResponseInfo.GatewayTransactionID = field;
                break;
            case 73:
                paymentResponse.TORResponseInfo.OrigAmount = field;
                break;
            case 74:
                paymentResponse.TORResponseInfo.MaskedPAN = field;
                break;
            case 75:
                paymentResponse.TORResponseInfo.BatchNo = field;
                break;
            case 76:
                paymentResponse.TORResponseInfo.ReversalAuthCode = field;
                break;
            case 77:
                paymentResponse.TORResponseInfo.OrigTransType = field;
                break;
            case 78:
                paymentResponse.TORResponseInfo.OrigTransDateTime = field;
                break;
            case 79:
                paymentResponse.TORResponseInfo.OrigTransAuthCode = field;
                break;

            case 80:
                paymentResponse.GiftCardType = field;
                break;
            case 81:
                paymentResponse.TransactionRemainingAmount = field;
                break;

            case 82:
                paymentResponse.DebitAccountType = field;
                break;
            case 83:
                paymentResponse.TransactionIntegrityClass = field;
                break;
            case 84:
                paymentResponse.GatewayTransactionID = field;
                break;
            case 85:
                paymentResponse.HostDetailedMessage = field;
                break;

            case 86:
                paymentResponse.RetrievalReferenceNumber = field;
                break;
            case 87:
                paymentResponse.PaymentService2000= field;
                break;
            case 88:
                paymentResponse.AuthorizationResponse = field;
                break;
            case 89:
                paymentResponse.IssuerResponseCode = field;
                break;
            default:
                break;
        }   
    }

    /**
     * An index at or past the end of fieldNames gives an empty name. Names are trimmed before use
     * as XML element names.
     */
    private String getFieldName(int index)
    {

        if (index >= fieldNames.length) {
            return "";
        } else {
            return fieldNames[index].trim();
        }
    }

    /**
     * Maps raw tags from slot 12 to the element names used in ExtData. Presence in this map also
     * triggers the special handling of TIC and ADDLRSPDATA in unpack. Tags absent from it are
     * written under their raw name.
     */
    private static final Map<String, String> fieldAliases;
    static
    {
        // Built once at class load. Entries that map a tag to itself, such as SIGNDATA, only mark
        // the tag as known and keep its element name unchanged.
        fieldAliases = MapBuilder.create()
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
                .put("SIGNDATA", "SIGNDATA")
                .put("PRINTLINE1", "PRINTLINE1")
                .put("PRINTLINE2", "PRINTLINE2")
                .put("PRINTLINE3", "PRINTLINE3")
                .put("PRINTLINE4", "PRINTLINE4")
                .put("PRINTLINE5", "PRINTLINE5")
                .put("MM_NAME", "MM_Name")

                .put("HOSTECHODATA", "HostEchoData")
                .put("VALCODE", "ValCode")
                .put("USERLANGUAGESTATUS", "UserLanguageStatus")
                .put("GLOBALUID", "GlobalUID")
                .put("REVERSEDAMT", "ReversedAmt")
                .put("REVERSALSTATUSNUM", "ReversalStatusNum")
                .put("TACDEFAULT", "TACDefault")
                .put("TACDENIAL", "TACDenial")
                .put("TACONLINE", "TACOnline")
                .put("IACDEFAULT", "IACDefault")
                .put("IACDENIAL", "IACDenial")
                .put("IACONLINE", "IACOnline")
                .put("TIC", "TIC")
                .build();
    }


}
