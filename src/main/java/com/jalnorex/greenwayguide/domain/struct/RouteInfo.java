/*
 * Serializable route guidance result: total length, time length, type, the route drawn as lists of
 * Point3D lines, plus segment and key-point lists. All values come in through the constructor and
 * can be replaced by setters, and the lists are held by reference.
 */
package com.jalnorex.greenwayguide.domain.struct;

import com.jalnorex.zmap.model.Point3D;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 测试路径引导信息<br/>
 */
public class RouteInfo implements Serializable {

    private static final long serialVersionUID = -5524130754075495772L;

    public int getLen() {
        return m_len;
    }

    public void setLen(int len) {
        this.m_len = len;
    }

    private int m_len;

    public int getTimelen() {
        return m_timelen;
    }

    public void setTimelen(int timelen) {
        this.m_timelen = timelen;
    }

    private int m_timelen;
    private String m_type;



    public String getType() {
        return m_type;
    }

    public void setType(String type) {
        this.m_type = type;
    }

    /**
     * One inner list per line; serializing succeeds only if Point3D, SegBean and KeyPntBean are
     * themselves Serializable.
     */
    private List<List<Point3D>> m_coors; // （l-list）
    private List<SegBean> m_segs;
    private List<KeyPntBean> m_keypnts;
    public List<List<Point3D>> getCoors() {
        return m_coors;
    }

    public void setCoors(List<List<Point3D>> coors) {
        this.m_coors = coors;
    }

    public List<SegBean> getSegs() {
        return m_segs;
    }

    public void setSegs(List<SegBean> segs) {
        this.m_segs = segs;
    }

    public List<KeyPntBean> getKeypnts() {
        return m_keypnts;
    }

    public void setKeypnts(List<KeyPntBean> keypnts) {
        this.m_keypnts = keypnts;
    }

    /**
     * The argument order puts time length first and length last; two ints at opposite ends can be
     * swapped by a caller without any error.
     */
    public RouteInfo(int timeLen, String type, List<List<Point3D>> lines, List<SegBean> segBeanList, List<KeyPntBean> keypntBeanList, int len) {
        m_timelen = timeLen;
        m_type = type;
        m_coors = lines;
        m_segs  = segBeanList;
        m_keypnts = keypntBeanList;
        m_len = len;
    }



}
