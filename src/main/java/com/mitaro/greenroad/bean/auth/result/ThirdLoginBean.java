package com.mitaro.greenroad.bean.auth.result;

/** The answer to a third-party sign-in, in the shape of a sign-in's. */
public class ThirdLoginBean extends LoginBean {
}
