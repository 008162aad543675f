/*
 * Serializable record of parking-point attributes: id, minor, visitor count, stars, money and
 * times. Setters store values without checks, and unset values read as 0 or null.
 */
package com.jalnorex.greenwayguide.domain.struct;

import java.io.Serializable;

/**
 * Description: 停车点属性数据<br/>
 */
public class PoiAtt implements Serializable {
    private int m_iId;
    private String m_sMinor;
    private int m_iPeonums;
    private int m_iStars;
    private int m_iMoney;
    private int m_iTimes;
    /**
     * Fixed so streams written earlier can still be read after rebuilds, as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID=-6242640899681848396L;

    public void setId(int id){
        m_iId = id;
    }

    public void setMinor(String minor){
        m_sMinor = minor;
    }

    public void setPeonums(int peonums){
        m_iPeonums = peonums;
    }

    public void setStars(int stars){
        this.m_iStars = stars;
    }

    public void setMoney(int money){
        this.m_iMoney = money;
    }

    public void setTimes(int times){
        this.m_iTimes = times;
    }

    public int getId(){
        return m_iId;
    }
    public String getMinor(){
        return m_sMinor;
    }
    public int getPeonums(){
        return m_iPeonums;
    }
    public int getStars(){
        return m_iStars;
    }
    public int getMoney(){
        return m_iMoney;
    }
    public int getTimes() { return  m_iTimes; }
}
