/*
 * Holds the settings of one view: eleven strings (center, extent, id, region, resolution, vector,
 * wfs, wms, zoom, zoome and zoooms) plus a HashMap named mapview. Each field has one getter and
 * one setter. Numbers such as zoom or resolution stay text, and callers must parse them. Like
 * User, this class is not Serializable.
 */
package com.jalnorex.zcommon.struct;

import java.util.HashMap;

public class ViewPort {

	private String center;

	private String extent;

	private String id;

	/**
	 * mapview starts null until setMapview runs. setMapview stores the caller's map reference, and
	 * getMapview returns that same reference. A change made through either side is therefore seen
	 * by the other.
	 */
	private HashMap<String, String> mapview;

	private String region;

	private String resolution;

	private String vector;

	private String wfs;

	private String wms;

	private String zoom;

	private String zoome;

	/**
	 * zoom, zoome and zoooms are three separate fields. Each getter and setter touches only its
	 * own field.
	 */
	private String zoooms;

	public String getCenter() {
		return center;
	}

	public void setCenter(String center) {
		this.center = center;
	}

	public String getExtent() {
		return extent;
	}

	public void setExtent(String extent) {
		this.extent = extent;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public HashMap<String, String> getMapview() {
		return mapview;
	}

	public void setMapview(HashMap<String, String> mapview) {
		this.mapview = mapview;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getVector() {
		return vector;
	}

	public void setVector(String vector) {
		this.vector = vector;
	}

	public String getWfs() {
		return wfs;
	}

	public void setWfs(String wfs) {
		this.wfs = wfs;
	}

	public String getWms() {
		return wms;
	}

	public void setWms(String wms) {
		this.wms = wms;
	}

	public String getZoom() {
		return zoom;
	}

	public void setZoom(String zoom) {
		this.zoom = zoom;
	}

	public String getZoome() {
		return zoome;
	}

	public void setZoome(String zoome) {
		this.zoome = zoome;
	}

	public String getZoooms() {
		return zoooms;
	}

	public void setZoooms(String zoooms) {
		this.zoooms = zoooms;
	}

}
