/*
 * A Serializable holder for a date string and for HTML content in French and Arabic. All its
 * fields are Strings, so default Java serialization carries its whole state.
 */
package com.zenvitro.model;

import java.io.Serializable;

public class ProgrammeTv implements Serializable {
	
	private String htmlFR;
	
	private String htmlAr;
	
	private String date;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getHtmlFR() {
		return htmlFR;
	}

	public void setHtmlFR(String htmlFR) {
		this.htmlFR = htmlFR;
	}

	public String getHtmlAr() {
		return htmlAr;
	}

	public void setHtmlAr(String htmlAr) {
		this.htmlAr = htmlAr;
	}
}
