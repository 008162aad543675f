package com.obranix.bluebook.bean.login;

import com.obranix.bluebook.bean.base.Base;

/** Reply bean of the book server. */
public class LoginBean extends Base {

}
