/*
 * Main-road polyline record. setCoor keeps the raw [lon, lat] pairs and rebuilds an AMap LatLng
 * list from them. setMap also picks the line color from the shared Utils.m_maparaList, and
 * getColor falls back to GDMapConstant.DEFAULT_MAP_LINE_COLOR while no color is set. The color
 * lookup reads that list at call time, so the list must be loaded before setMap runs.
 */
package com.jalnorex.greenwayguide.domain.struct;

import com.amap.api.maps.model.LatLng;
import com.jalnorex.greenwayguide.domain.constant.GDMapConstant;
import com.jalnorex.greenwayguide.domain.util.Utils;
import com.jalnorex.zcommon.struct.Mapara;
import com.jalnorex.zcommon.util.ValueUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 主路<br/>
 */

public class ElMainRoad {

    private int id;
    private int minor;
    private int map;
    private int w;
    private int h;
    private String note;
    private int layer;
    private int st;
    private int gl;
    private int prj;
    private int reg;
    private int dotn;
    private int fntid;
    private int talid;
    private String z;
    private String color;
    private List<List<Double>> coor;
    /**
     * Derived from coor by setCoor, but setList can replace it on its own, so getList and getCoor
     * can then disagree.
     */
    private List<LatLng> m_list;
    public List<LatLng> getList() {
        return m_list;
    }

    public void setList(List<LatLng> list) {
        m_list = list;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public int getMap() {
        return map;
    }

    /**
     * Stores map, then copies the color of each Mapara whose map matches. A later setColor call
     * overrides it, and if nothing matches the color stays as it was.
     */
    public void setMap(int map) {
        this.map = map;
        // The return value is discarded; the call only runs before the static list is read.
        Utils.getInstance();
        if( ! ValueUtil.isListEmpty(Utils.m_maparaList)){
			for(int i=0;i<Utils.m_maparaList.size();i++){
				Mapara bean = Utils.m_maparaList.get(i);
				// The loop does not stop at a match, so the last matching entry wins: with two
				// entries for map 3, the second one's color is kept.
				if(bean.getMap()==map){
					setColor(bean.getColor());
				}
			}
		}
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public int getSt() {
        return st;
    }

    public void setSt(int st) {
        this.st = st;
    }

    public int getGl() {
        return gl;
    }

    public void setGl(int gl) {
        this.gl = gl;
    }

    public int getPrj() {
        return prj;
    }

    public void setPrj(int prj) {
        this.prj = prj;
    }

    public int getReg() {
        return reg;
    }

    public void setReg(int reg) {
        this.reg = reg;
    }

    public int getDotn() {
        return dotn;
    }

    public void setDotn(int dotn) {
        this.dotn = dotn;
    }

    public int getFntid() {
        return fntid;
    }

    public void setFntid(int fntid) {
        this.fntid = fntid;
    }

    public int getTalid() {
        return talid;
    }

    public void setTalid(int talid) {
        this.talid = talid;
    }

    public String getZ() {
        return z;
    }

    public void setZ(String z) {
        this.z = z;
    }

    public List<List<Double>> getCoor() {
        return coor;
    }

    /**
     * Only null falls back to the default; an empty string is returned as is.
     */
    public String getColor() {
        if(null == color){
            return GDMapConstant.DEFAULT_MAP_LINE_COLOR;
        }
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Each inner list is read as [lon, lat] and turned into LatLng(lat, lon), so [120.15, 30.28]
     * becomes LatLng(30.28, 120.15). Each inner list needs at least two values. m_list is replaced
     * on every call, and a null coor throws.
     */
    public void setCoor(List<List<Double>> coor) {
        this.coor = coor;
        m_list = new ArrayList<>();
        for (int i = 0;i<coor.size();i++){
            List<Double> doubles = coor.get(i);
            LatLng latLng = new LatLng( doubles.get(1),doubles.get(0));
            m_list.add(latLng);
        }
    }
}
