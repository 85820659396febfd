/*
 * Serializable home-page module record holding display strings (timing, show-more title and link,
 * column name, share data), a list of HomeRowContentEntity rows and a list of
 * HomePageMaybeLoveEntity items. Its row type is not stored; getRowType recomputes it on each call
 * by matching columnType against generated keys. Most string fields start as empty strings, so
 * readers get "" rather than null. sysTime, the share title, link, picture and content, and
 * recBarName start null.
 */
package com.elrivel.sportstalent.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 首页模块的实体类
 * 
 */
public class HomeModelEntity extends BaseModelEntity implements Serializable {

	private static final long serialVersionUID = 7034009756784389078L;
	private String startTime ="";
	/**
	 * Public and also reachable through its getter and setter, so it can change either way; the
	 * same holds for showmoreLinktype.
	 */
	public String showmoreLinkvalue="";
	private String showmoreTitle="";
	private String columnType ="";
	private String columnName ="";
	private String isShowmore ="";
	private String endTime ="";
	public String showmoreLinktype="";
	private String sysTime;
	/**
	 * Starts as an empty list. setContentList replaces the reference, so passing null makes
	 * getContentList return null.
	 */
	private List<HomeRowContentEntity> contentList = new ArrayList<HomeRowContentEntity>();
	private List<HomePageMaybeLoveEntity> homePageMaybeLoveEntitys = new ArrayList<HomePageMaybeLoveEntity>();
	private String isShare="";
	private String shareTitle;
	private String shareLink;
	private String sharePic;
	private String shareContent;
	public String recBarName;
	
	/**
	 * An int, so it defaults to 0 rather than to an empty string like the other fields.
	 */
	private int intervalSecond;
	
	/**
	 * 
	 * @return the isShare
	 */
	public String getIsShare()
	{
		return isShare;
	}
	/**
	 * @param isShare the isShare to set
	 */
	public void setIsShare(String isShare)
	{
		this.isShare = isShare;
	}
	public String getShareTitle() {
		return shareTitle;
	}
	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
	public String getShareLink() {
		return shareLink;
	}
	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}
	public String getSharePic() {
		return sharePic;
	}
	public void setSharePic(String sharePic) {
		this.sharePic = sharePic;
	}
	public String getShareContent() {
		return shareContent;
	}
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
	@Override
	public int getRowType() {
		// Derived from columnType on every call rather than cached, so a later setColumnType
		// changes the reported row type.
		return changeModelTypeToNumber();
	}
	
	/**
	 * 
	 * @return the homePageMaybeLoveEntitys
	 */
	public List<HomePageMaybeLoveEntity> getHomePageMaybeLoveEntitys() {
		return homePageMaybeLoveEntitys;
	}
	/**
	 * @param homePageMaybeLoveEntitys the homePageMaybeLoveEntitys to set
	 */
	public void setHomePageMaybeLoveEntitys(
			List<HomePageMaybeLoveEntity> homePageMaybeLoveEntitys) {
		this.homePageMaybeLoveEntitys = homePageMaybeLoveEntitys;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getShowmoreLinkvalue() {
		return showmoreLinkvalue;
	}
	public void setShowmoreLinkvalue(String showmoreLinkvalue) {
		this.showmoreLinkvalue = showmoreLinkvalue;
	}
	public String getShowmoreTitle() {
		return showmoreTitle;
	}
	public void setShowmoreTitle(String showmoreTitle) {
		this.showmoreTitle = showmoreTitle;
	}
	public String getColumnType() {
		return columnType;
	}
	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}
	public String getColumnName() {
		return columnName;
	}
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	public String getIsShowmore() {
		return isShowmore;
	}
	public void setIsShowmore(String isShowmore) {
		this.isShowmore = isShowmore;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	public String getShowmoreLinktype() {
		return showmoreLinktype;
	}
	public void setShowmoreLinktype(String showmoreLinktype) {
		this.showmoreLinktype = showmoreLinktype;
	}
	public List<HomeRowContentEntity> getContentList() {
		return contentList;
	}
	public void setContentList(List<HomeRowContentEntity> contentList) {
		this.contentList = contentList;
	}
	
	public String getSysTime() {
		return sysTime;
	}
	public void setSysTime(String sysTime) {
		this.sysTime = sysTime;
	}
	/**
	 * Maps the column type key to a row type index.
	 * @return the row type
	 */
	private int changeModelTypeToNumber() {
		// Stays 0 when nothing matches, including an empty or null columnType, which gives the
		// same result as a match at i = 1.
		int type = 0;
		// Starts at 1 so index 0 is never tried; a hit at index i reports i - 1.
		for (int i = 1; i < EmployeeRowTypes.values().length; i++) {
			String tempKey = "44974716000";
			// The key is the fixed prefix followed by 10000 + i; for example, i = 3 appends
			// "10003", and a columnType equal to that whole string makes the method return 2.
			tempKey = tempKey + String.valueOf(10000 + i);
			if (tempKey.equals(columnType)) {
				//减去空模块i = 0
				type = i - 1;
			}

		}
		return type;
	}
	@Override
	public String toString()
	{
		// Prints both lists through their own toString, so nested entries appear in full;
		// recBarName is not included.
		return "HomeModelEntity [startTime=" + startTime
				+ ", showmoreLinkvalue=" + showmoreLinkvalue
				+ ", showmoreTitle=" + showmoreTitle + ", columnType="
				+ columnType + ", columnName=" + columnName + ", isShowmore="
				+ isShowmore + ", endTime=" + endTime + ", showmoreLinktype="
				+ showmoreLinktype + ", sysTime=" +  sysTime + ", contentList=" + contentList
				+ ", homePageMaybeLoveEntitys=" + homePageMaybeLoveEntitys + 
				", isShare=" + isShare + ", shareTitle=" + shareTitle
				+ ", shareLink=" + shareLink + ", sharePic=" + sharePic
				+ ", shareContent=" + shareContent+ ", intervalSecond=" + intervalSecond +"]";
	}
	public int getIntervalSecond() {
		return intervalSecond;
	}
	public void setIntervalSecond(int intervalSecond) {
		this.intervalSecond = intervalSecond;
	}

}
