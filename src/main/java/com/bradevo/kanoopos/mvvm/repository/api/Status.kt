/*
 * Gives names to the numeric result codes the app tells apart. They fall into negative codes,
 * small codes from 0 to 100, and HTTP-style codes from 200 to 504. Each constant carries its
 * number in value.
 */
package com.bradevo.kanoopos.mvvm.repository.api

enum class Status(val value: Int) {

    NO_NETWORK(-99),
    INTERNET_CONNECTION_ERROR(-98),
    UNKNOWN_ERROR(-1),

    SUCCESS_0(0),
    ERROR(1),
    ERROR_10(10),
    ERROR_20(20),
    ERROR_30(30),
    ERROR_40(40),
    CRYPTO_ERROR(100),

    SUCCESS(200),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    LOGGED_OUT(403),
    NOT_FOUND(404),
    UNKNOWN_1(405),
    UNKNOWN_2(408),
    FORCE_UPDATE(426),
    DEACTIVATE_MERCHANT(432),
    SESSION_TIMEOUT(440),
    INTERNAL_SERVER_ERROR(500),
    BAD_GATEWAY(502),
    SERVICE_UNAVAILABLE(503),
    GATEWAY_TIMEOUT(504);

}
