/*
 * Holds one set of payment parameters (goods name, amount, sid, sname, user pay info and a noLogin
 * flag) in a single shared instance that callers fill through setters and read back through
 * getters. Every caller gets the same object, so the last setter call for a field wins.
 */
package com.meltavio.sdk.library.bean;

public class CPPayData {
	double money;
	String sid;
	String userPayInfo;
	String goodName;
	String sname;
	int noLogin;

	private CPPayData() {
		
	}
	private CPPayData(String goodName,double money,String sid,String sname,String userPayInfo){
		this.money = money;
		this.sid = sid;
		this.userPayInfo = userPayInfo;
		this.goodName = goodName;
		this.sname = sname;
	}
	/**
	 * Volatile so that the unlocked first check in getInstance never sees a reference to a
	 * half-built object made on another thread.
	 */
	private static volatile CPPayData instance = null;

	public static CPPayData getInstance() {
		if (instance == null) {
			synchronized (CPPayData.class) {
				// This second check, made under the lock, stops two threads that both passed the
				// first check from each creating an instance.
				if (instance == null) {
					instance = new CPPayData();
				}
			}
		}
		return instance;
	}
	
	

	public String getGoodName() {
		return goodName;
	}
	public double getMoney() {
		return money;
	}	
	public int getNoLogin() {
		return noLogin;
	}
	public String getSid() {
		return sid;
	}
	public String getSname() {
		return sname;
	}
	public String getUserPayInfo() {
		return userPayInfo;
	}	
	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public void setNoLogin(int noLogin) {
		this.noLogin = noLogin;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public void setSname(String sname) {
		this.sname = sname;
	}
	public void setUserPayInfo(String userPayInfo) {
		this.userPayInfo = userPayInfo;
	}
	@Override
	public String toString() {
		return "CPPayData [money=" + money + ", sid=" + sid
				+ ", userPayInfo=" + userPayInfo + ", goodName=" + goodName
				+ ", sname=" + sname + ", noLogin=" + noLogin + "]";
	}
	
	
}
