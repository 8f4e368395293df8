/*
 * Holds one saved settings entry of four strings, a_name, e_name, url and phone, which
 * SettingDatabase stores and reads back. The no-argument constructor sets all four to empty
 * strings, while the four-argument one stores its arguments unchanged, nulls included.
 */
package com.telrotec.farvisionapproval.DataBase;

public class SettingData {
	private String a_name;
	private String e_name;
	private String url;
	private String phone;

	public SettingData(){
		this.a_name = "";
		this.e_name = "";
		this.url = "";
		this.phone = "";
	}
	
	public SettingData(String a_name, String e_name, String url, String phone){
		this.a_name = a_name;
		this.e_name = e_name;
		this.url = url;
		this.phone = phone;
	}

	public void setA_name(String a_name) {
		this.a_name = a_name;
	}
	public String getA_name() {
		return a_name;
	}
	public void setE_name(String e_name) {
		this.e_name = e_name;
	}
	public String getE_name() {
		return e_name;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrl() {
		return url;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPhone() {
		return phone;
	}
}
