/*
 * Declares an empty parameter type with no fields or methods, so its instances carry no data.
 */
package com.mitaro.greenroad.bean.param;

public class HomeParam {
}
