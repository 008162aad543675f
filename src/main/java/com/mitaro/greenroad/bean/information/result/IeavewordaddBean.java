/*
 * Declares no fields, methods or supertype, so instances carry no data.
 */
package com.mitaro.greenroad.bean.information.result;

public class IeavewordaddBean  {
}
