package com.mitaro.greenroad.bean.information.result;

import java.io.Serializable;

/** A home recommendation. */
public class BannerListRecommendModel implements Serializable {
}
