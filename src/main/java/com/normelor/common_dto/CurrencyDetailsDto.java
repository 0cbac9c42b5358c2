package com.normelor.common_dto;

/**
 * one currency of CurrencyList; no screen reads its fields yet
 */
public class CurrencyDetailsDto {
}
