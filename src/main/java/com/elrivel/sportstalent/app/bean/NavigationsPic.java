/*
 * Serializable holder of before and after picture and font-color strings, plus a type name and
 * navigation type, all set directly.
 */
package com.elrivel.sportstalent.app.bean;

import java.io.Serializable;

/**
 * 图片种类的classify
 * 
 */
public class NavigationsPic implements Serializable{
	private static final long serialVersionUID = 5464484366800630171L;
	
	public String before_pic;
	public String after_pic;
	public String beforeFontColor;
	public String afterFontColor;
	/**
	 * 导航栏的名字
	 */
	public String typeName;
	
	public String navigationType;
	

	
}
