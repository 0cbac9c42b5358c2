package com.meldatro.meldatro_payment_sdk.payment.dto;

/**
 * A server date-time (a JSON object); no screen reads its fields.
 */
public class Date {
}
