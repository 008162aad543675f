package com.mitaro.greenroad.bean.auth.result;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

/** The answer to a registration or a binding: its code and message. */
public class VisitorRegistrationBean extends BaseReturn<Object> {
}
