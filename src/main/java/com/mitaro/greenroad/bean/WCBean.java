package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseListReturn;

/**
 * Description : 厕所的实体类 <br>
 */

public class WCBean extends BaseListReturn<WCBean> {
}
