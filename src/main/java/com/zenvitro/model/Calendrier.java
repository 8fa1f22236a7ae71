/*
 * Plain holder with public fields, an int ID and three strings, read and written directly.
 */
package com.zenvitro.model;

public class Calendrier {

	public int ID;
	public String Date;
	public String Imsak;
	public String Iftar;
	
}
