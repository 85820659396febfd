/*
 * Empty root type extended by BaseRequest, CenterBaseRquestInfo and HomePageBean, giving them a
 * common supertype.
 */
package com.elrivel.sportstalent.app.bean;

public class BaseBean {
}
