package com.normelor.common_dto;

import java.util.List;

/**
 * list of currency details
 */
public class CurrencyList {

    /**
     * currencyDetails is list of CurrencyDetailsDto
     */
    public List<CurrencyDetailsDto> currencyDetails;
}
