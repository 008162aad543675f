package com.obranix.bluebook.bean;

import com.obranix.bluebook.bean.base.Base;

/** Reply bean of the book server. */
public class Welbean extends Base {

}
