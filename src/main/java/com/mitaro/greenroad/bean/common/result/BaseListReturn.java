package com.mitaro.greenroad.bean.common.result;

import java.util.List;

/** The server's envelope whose data is a list. */
public class BaseListReturn<T> extends BaseReturn<List<T>> {
}
