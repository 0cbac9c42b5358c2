/*
 * Empty marker type. Any subclass becomes Serializable by extending it.
 */
package com.normelor.common_dto;

import java.io.Serializable;

public class IDataModel implements Serializable {
}
