/*
 * A plain holder of thirteen string fields for one user, each with a setter that stores its
 * argument and a getter that returns it. No field is checked, trimmed or converted, and every
 * field starts null. User does not implement Serializable, unlike Pnt and Syscfg. Java
 * serialization therefore throws NotSerializableException when a User is written or referenced
 * from a serialized object.
 */
package com.jalnorex.zcommon.struct;

public class User {
	private String address;
	private String cell;
	private String creator;
	private String email;
	private String faxno;
	private String glid;
	/**
	 * id is a String here, while Pnt keeps an int id. Converting between them needs explicit
	 * parsing, which fails on non-numeric text.
	 */
	private String id;
	private String name;
	private String nickname;
	private String no;
	private String sex;
	/**
	 * telno, cell, faxno and zipcode are strings, so leading zeros and separators are kept as
	 * entered.
	 */
	private String telno;
	private String zipcode;

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public void setCell(String cell) {
		this.cell = cell;
	}

	public void setTelno(String telno) {
		this.telno = telno;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setFaxno(String faxno) {
		this.faxno = faxno;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setGlid(String glid) {
		this.glid = glid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getNickname() {
		return nickname;
	}

	public String getNo() {
		return no;
	}

	public String getCell() {
		return cell;
	}

	public String getTelno() {
		return telno;
	}

	public String getZipcode() {
		return zipcode;
	}

	public String getCreator() {
		return creator;
	}

	public String getId() {
		return id;
	}

	public String getFaxno() {
		return faxno;
	}

	public String getEmail() {
		return email;
	}

	public String getAddress() {
		return address;
	}

	public String getGlid() {
		return glid;
	}

	public String getName() {
		return name;
	}

	public String getSex() {
		return sex;
	}

}
