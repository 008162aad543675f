package com.mitaro.greenroad.bean;

/** The bicycle stations near a point, in the shape of the map places' answer. */
public class GisBicycleBean extends GisBean {
}
