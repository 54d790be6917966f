/*
 * Serves an NDEF text message to an NFC reader through host card emulation. onStartCommand builds
 * the message from the "ndefMessage" extra and precomputes its bytes and a two-byte length.
 * processCommandApdu compares each incoming command against fixed byte arrays and replies with a
 * status word, the capability-container data, the length, or a slice of length-plus-message. Until
 * a start carrying that extra sets flag, every command gets null. READ_CAPABILITY_CONTAINER_CHECK
 * lets the capability-container reply go out once, until a later length or binary read clears it.
 */
package com.bradevo.kanoopos.service;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.os.Bundle;

import com.bradevo.kanoopos.utility.Utils;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Emulates an NFC tag that serves an NDEF text record built from the
 * "ndefMessage" extra passed when the service is started.
 */
public class HostApduService extends android.nfc.cardemulation.HostApduService {
    /**
     * Set only when a start intent carries "ndefMessage", and nothing in this class clears it
     * afterwards.
     */
    private boolean flag;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("ndefMessage")) {
            flag = true;
            // The text record uses an empty language code and NDEF_ID as its record id.
            NDEF_URI = new NdefMessage(createTextRecord("", intent.getStringExtra("ndefMessage"), NDEF_ID));
            NDEF_URI_BYTES = NDEF_URI.toByteArray();
            // Drops the first 8 bytes of the serialized message; the result is returned as-is for
            // the A_ANDROID_RESPONSE command.
            NDEF_URI_BYTES_ANDROID = java.util.Arrays.copyOfRange(NDEF_URI_BYTES, 8, NDEF_URI_BYTES.length);
            // NLEN counts the message bytes only. Example: a 20-byte message gives 20, stored as
            // {0x00, 0x14}.
            NDEF_URI_LEN = fillByteArrayToFixedDimension(BigInteger.valueOf(NDEF_URI_BYTES.length).toByteArray(), 2);
        }
        // If the system recreates the service, it redelivers a null intent, so the new instance
        // keeps flag false and answers nothing.
        return START_STICKY;
    }

    /**
     * Compared against the entire incoming command, so a select with any extra trailing byte does
     * not match here.
     */
    private static final byte[] APDU_SELECT = {
            (byte) 0x00, // CLA Class
            (byte) 0xA4, // INS Instruction
            (byte) 0x04, // P1  Parameter 1
            (byte) 0x00, // P2  Parameter 2
            (byte) 0x07, // Lc Length
            (byte) 0xD2, (byte) 0x76, (byte) 0x00, (byte) 0x00, (byte) 0x85, (byte) 0x01, (byte) 0x01, (byte) 0x00, // AID
    };

    private static final byte[] CAPABILITY_CONTAINER = new byte[]{
            (byte) 0x00, // CLA Class
            (byte) 0xa4, // INS Instruction
            (byte) 0x00, // P1  Parameter 1
            (byte) 0x0c, // P2  Parameter 2
            (byte) 0x02, // Lc Length
            (byte) 0xe1, (byte) 0x03
    };
    private static final byte[] READ_CAPABILITY_CONTAINER = new byte[]{
            (byte) 0x00, // CLA Class
            (byte) 0xb0, // INS Instruction
            (byte) 0x00, // P1  Parameter 1
            (byte) 0x00, // P2  Parameter 2
            (byte) 0x0f // Lc Length
    };
    /**
     * Carries 15 data bytes, matching the 0x0f requested by READ_CAPABILITY_CONTAINER, followed by
     * A_OKAY, for 17 bytes in total.
     */
    private static final byte[] READ_CAPABILITY_CONTAINER_RESPONSE = new byte[]{
            (byte) 0x00, (byte) 0x11, // CCEN Length
            (byte) 0x20, // Mapping Version
            (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0x04, (byte) 0x06, // Family Util Card File_file Identifier
            (byte) 0xe1, (byte) 0x04, (byte) 0xFF, (byte) 0xFe, (byte) 0x00, (byte) 0xFF, // Maximum Data And Maximum R-APDU Data Size
            (byte) 0x90, (byte) 0x00, // A_OKAY
    };
    /**
     * Becomes true after the capability container has been sent, and is cleared by the length read
     * and the generic binary read.
     */
    private boolean READ_CAPABILITY_CONTAINER_CHECK = false;

    private static final byte[] NDEF_SELECT_OK = new byte[]{
            (byte) 0x00, // CLA Class
            (byte) 0xa4, // INS Instruction
            (byte) 0x00, // P1  Parameter 1
            (byte) 0x0c, // P2  Parameter 2
            (byte) 0x02, // Lc Length
            (byte) 0xe1, (byte) 0x04
    };

    /**
     * Only a two-byte prefix; it is matched against the first two bytes of any command of five or
     * more bytes.
     */
    private static final byte[] NDEF_READ_BINARY = new byte[]{
            (byte) 0x00, // CLA Class
            (byte) 0xb0 // INS Instruction
    };
    private static final byte[] NDEF_READ_BINARY_NLEN = new byte[]{
            (byte) 0x00, // CLA Class
            (byte) 0xb0, // INS Instruction
            (byte) 0x00, // P1  Parameter 1
            (byte) 0x00, // P2  Parameter 2
            (byte) 0x02, // Lc Length
    };
    private static final byte[] NDEF_READ_BINARY_GET_NDEF = new byte[]{
            (byte) 0x00, // CLA Class
            (byte) 0xb0, // INS Instruction
            (byte) 0x00, // P1  Parameter 1
            (byte) 0x00, // P2  Parameter 2
            (byte) 0x0f // Lc Length
    };

    private static final byte[] A_OKAY = new byte[]{
            (byte) 0x90, (byte) 0x00
    };
    /**
     * Returned for any command that matches no branch, and for read offsets past the end of the
     * data image.
     */
    private static final byte[] A_ERROR = new byte[]{
            (byte) 0x6A, (byte) 0x82
    };
    private static final byte[] NDEF_ID = new byte[]{
            (byte) 0xe1, (byte) 0x04
    };
    private static final byte[] A_ANDROID_RESPONSE = new byte[]{
            (byte) 0x61, (byte) 0x6e, (byte) 0x64
    };
    /**
     * These defaults hold an empty text record, but processCommandApdu never serves them, because
     * flag is still false until onStartCommand replaces them.
     */
    private NdefMessage NDEF_URI = new NdefMessage(createTextRecord("", "", NDEF_ID));
    private byte[] NDEF_URI_BYTES = NDEF_URI.toByteArray();
    private byte[] NDEF_URI_BYTES_ANDROID = NDEF_URI.toByteArray();
    private byte[] NDEF_URI_LEN = fillByteArrayToFixedDimension(BigInteger.valueOf(NDEF_URI_BYTES.length).toByteArray(), 2);

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        if (!flag)
            return null;
        // Exact matches are checked before the generic read-binary prefix branch. That order lets
        // NDEF_READ_BINARY_NLEN, which also starts with the read-binary prefix, reach its own
        // branch first.
        if (Utils.isEqual(APDU_SELECT, commandApdu)) {
            return A_OKAY;
        } else if (Utils.isEqual(A_ANDROID_RESPONSE, commandApdu)) {
            return NDEF_URI_BYTES_ANDROID;
        } else if (Utils.isEqual(CAPABILITY_CONTAINER, commandApdu)) {
            return A_OKAY;
        } else if (Utils.isEqual(READ_CAPABILITY_CONTAINER, commandApdu) && !READ_CAPABILITY_CONTAINER_CHECK) {
            READ_CAPABILITY_CONTAINER_CHECK = true;
            return READ_CAPABILITY_CONTAINER_RESPONSE;
        } else if (java.util.Arrays.equals(NDEF_SELECT_OK, commandApdu)) {
            return A_OKAY;
        } else if (Utils.isEqual(NDEF_READ_BINARY_NLEN, commandApdu)) {
            // The reply is the two length bytes plus A_OKAY; a 20-byte message gives {0x00, 0x14,
            // 0x90, 0x00}.
            int dataLength = NDEF_URI_LEN.length;
            byte[] response = new byte[dataLength + A_OKAY.length];
            System.arraycopy(NDEF_URI_LEN, 0, response, 0, NDEF_URI_LEN.length);
            System.arraycopy(A_OKAY, 0, response, 0 + NDEF_URI_LEN.length, A_OKAY.length);
            READ_CAPABILITY_CONTAINER_CHECK = false;
            return response;
        } else if (commandApdu.length >= 5 && Utils.isEqual(NDEF_READ_BINARY, Arrays.copyOfRange(commandApdu, 0, 2))) {
            int offset = Integer.parseInt(Utils.bytesToHex(java.util.Arrays.copyOfRange(commandApdu, 2, 4)), 16);
            int length = Integer.parseInt(Utils.bytesToHex(java.util.Arrays.copyOfRange(commandApdu, 4, 5)), 16);
            // The image is the 2-byte length, the message and A_OKAY, so a 20-byte message gives
            // 24 bytes. Offsets index into that whole image, status bytes included.
            int dataLength = NDEF_URI_LEN.length + NDEF_URI_BYTES.length + A_OKAY.length;
            byte[] response = new byte[dataLength];
            System.arraycopy(NDEF_URI_LEN, 0, response, 0, NDEF_URI_LEN.length);
            System.arraycopy(NDEF_URI_BYTES, 0, response, 0 + NDEF_URI_LEN.length, NDEF_URI_BYTES.length);
            System.arraycopy(A_OKAY, 0, response, NDEF_URI_LEN.length + NDEF_URI_BYTES.length, A_OKAY.length);
            // An offset equal to the image length passes, which yields an empty slice and a reply
            // of just A_OKAY.
            if (offset < 0 || offset > response.length) {
                return A_ERROR;
            }
            byte[] response1 = java.util.Arrays.copyOfRange(response, offset, response.length);
            // With a 24-byte image, offset 0 and length 15 return 15 bytes plus A_OKAY. Offset 20
            // leaves 4 bytes, which are returned as 6 bytes with A_OKAY appended.
            if (response1.length > length) {
                byte[] trimmed = new byte[length + A_OKAY.length];
                System.arraycopy(response1, 0, trimmed, 0, length);
                System.arraycopy(A_OKAY, 0, trimmed, length, A_OKAY.length);
                response1 = trimmed;
            } else {
                byte[] tmp = new byte[response1.length + A_OKAY.length];
                System.arraycopy(response1, 0, tmp, 0, response1.length);
                System.arraycopy(A_OKAY, 0, tmp, response1.length, A_OKAY.length);
                response1 = tmp;
            }
            READ_CAPABILITY_CONTAINER_CHECK = false;
            return response1;
        } else {
            return A_ERROR;
        }
    }

    /**
     * Left-pads with 0x00 one byte per recursive call until the array reaches fixedSize; for
     * example, {0x14} becomes {0x00, 0x14}. The input must not be longer than fixedSize, or the
     * recursion never ends.
     */
    private final byte[] fillByteArrayToFixedDimension(byte[] array, int fixedSize) {
        if (array.length == fixedSize) {
            return array;
        } else {
            byte[] start = new byte[]{0x00};
            byte[] tmp = new byte[start.length + array.length];
            System.arraycopy(start, 0, tmp, 0, start.length);
            System.arraycopy(array, 0, tmp, start.length, array.length);
            return fillByteArrayToFixedDimension(tmp, fixedSize);
        }
    }

    /**
     * The payload's first byte holds the language length in its low six bits, with bit 7 clear to
     * mark UTF-8 text. Language "en" and text "hi" give {0x02, 'e', 'n', 'h', 'i'}.
     */
    public final NdefRecord createTextRecord(String language, String text, byte[] typeRecord) {
        final byte[] languageBytes = language.getBytes(Charset.forName("US-ASCII"));
        final byte[] textBytes = text.getBytes(Charset.forName("UTF-8"));
        // The mask keeps the length within 0..63, and only that many language bytes are copied; a
        // 64-byte language code becomes length 0 and is left out.
        final int languageLength = languageBytes.length & 0x3F;
        final byte[] payload = new byte[1 + languageLength + textBytes.length];

        payload[0] = (byte) languageLength;

        System.arraycopy(languageBytes, 0, payload, 1, languageLength);
        System.arraycopy(textBytes, 0, payload, 1 + languageLength, textBytes.length);

        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, typeRecord, payload);
    }

    /**
     * Does nothing, so flag, the check state and the message all carry over to the next reader
     * session.
     */
    @Override
    public void onDeactivated(int reason) {
    }
}
