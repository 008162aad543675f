/*
 * Value object for one quick-search result: id, name, keywords, address, phone, type, a Point3D
 * position and numeric ratings. Setters store values without checks, and unset fields read as 0 or
 * null.
 */
package com.jalnorex.greenwayguide.domain.struct;

import com.jalnorex.zmap.model.Point3D;

/**
 * Description: 快速搜索值<br/>
 */
public class QuickSearchVal {
    private int m_sId;
    private String m_sName;
    private String m_sKeyWords;
    private String m_sAdress;
    private String m_sTel;

    private int stars;
    private int m_minnor;
    private int m_peonums;

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    private int times;
    private int m_money;

    public int getMoney() {
        return m_money;
    }

    public void setMoney(int m_money) {
        this.m_money = m_money;
    }

    /**
     * Read as getMinnor but written through setMinor; both names reach the same m_minnor field.
     */
    public int getMinnor() {
        return m_minnor;
    }

    public void setMinor(int m_minnor) {
        this.m_minnor = m_minnor;
    }

    public int getPeonums() {
        return m_peonums;
    }

    public void setPeonums(int m_peonums) {
        this.m_peonums = m_peonums;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public String getAdress() {
        return m_sAdress;
    }

    public void setAdress(String m_sAdress) {
        this.m_sAdress = m_sAdress;
    }


    public String getKeyWords() {
        return m_sKeyWords;
    }

    public void setKeyWords(String m_sKeyWords) {
        this.m_sKeyWords = m_sKeyWords;
    }

    public String getName() {
        return m_sName;
    }

    public void setName(String m_sName) {
        this.m_sName = m_sName;
    }

    /**
     * Position of the result; null until setDot is called.
     */
    private Point3D m_dot;
	public int getId() {
		return m_sId;
	}
	public void setId(int sId) {
		this.m_sId = sId;
	}


    public String getTel() {
        return m_sTel;
    }

    public void setTel(String m_sTel) {
        this.m_sTel = m_sTel;
    }

    public Point3D getDot() {
		return m_dot;
	}
	public void setDot(Point3D m_dot) {
		this.m_dot = m_dot;
	}

    private String m_sType;
    /**
     * getsType and setsType read and write m_sType.
     */
    public String getsType() {
        return m_sType;
    }

    public void setsType(String m_sType) {
        this.m_sType = m_sType;
    }
}
