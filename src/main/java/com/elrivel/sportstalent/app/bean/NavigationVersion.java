/*
 * Plain holder of five public version strings, all null until set directly.
 */
package com.elrivel.sportstalent.app.bean;

/**
 * 底部航导图片
 * 
 */
public class NavigationVersion{
	
	public String firstPageVersion;
	public String shoppingCartVersion;
	public String backgroundVersion;
	public String mineVersion;
	public String assortmentVersion;
	
	
}
