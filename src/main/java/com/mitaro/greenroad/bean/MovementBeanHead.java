/*
 * Adds a public name string to the type field inherited from MoventBaseBean.
 */
package com.mitaro.greenroad.bean;

//运动头部信息
public class MovementBeanHead extends MoventBaseBean {

    public String name;

}
