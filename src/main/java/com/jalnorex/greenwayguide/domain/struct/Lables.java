/*
 * Map label record that extends BaseLocation. Most fields are plain ints with getters and setters.
 * setCoor stores the raw coordinate pairs and also moves the inherited position, with no
 * coordinate conversion, unlike PlanRoute.setCoor.
 */
package com.jalnorex.greenwayguide.domain.struct;

import com.jalnorex.greenwayguide.domain.manager.map.BaseLocation;

import java.util.List;

/**
 * Description: 注记<br/>
 */

public class Lables extends BaseLocation {

    private int id;
    private int map;
    private int ang;
    private String note;
    private int layer;
    private int glmajor;
    private int glminor;
    private int gl;
    private int reg;
    private int dotn;
    private int leng;
    private int fscale;
    private int prj;
    private int st;
    /**
     * Has a setter but no getter in this class.
     */
    private int type;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
    public int getMap() {
        return map;
    }

    public void setMap(int map) {
        this.map = map;
    }

    public int getAng() {
        return ang;
    }

    public void setAng(int ang) {
        this.ang = ang;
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

    public int getGlmajor() {
        return glmajor;
    }

    public void setGlmajor(int glmajor) {
        this.glmajor = glmajor;
    }

    public int getGlminor() {
        return glminor;
    }

    public void setGlminor(int glminor) {
        this.glminor = glminor;
    }

    public int getGl() {
        return gl;
    }

    public void setGl(int gl) {
        this.gl = gl;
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

    public int getLeng() {
        return leng;
    }

    public void setLeng(int leng) {
        this.leng = leng;
    }

    public int getFscale() {
        return fscale;
    }

    public void setFscale(int fscale) {
        this.fscale = fscale;
    }

    public int getPrj() {
        return prj;
    }

    public void setPrj(int prj) {
        this.prj = prj;
    }

    public int getSt() {
        return st;
    }

    public void setSt(int st) {
        this.st = st;
    }

    private List<List<Double>> coor;

    public List<List<Double>> getCoor() {
        return coor;
    }

    /**
     * Each inner [lon, lat] pair overwrites the position, so the last pair wins: [[120.1, 30.2],
     * [120.3, 30.4]] leaves longitude 120.3 and latitude 30.4. An empty list keeps the old
     * position, an inner list shorter than two values throws, and a null list throws after it has
     * been stored.
     */
    public void setCoor(List<List<Double>> coor) {
        this.coor = coor;
        for (int i = 0 ;i<coor.size();i++){
            List<Double> doubles = coor.get(i);
            setLongitude(doubles.get(0));
            setLatitude(doubles.get(1));
        }
    }

}
