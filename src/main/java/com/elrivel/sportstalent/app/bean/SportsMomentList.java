package com.elrivel.sportstalent.app.bean;

/**
 * A moments row: the fields of a content item.
 */
public class SportsMomentList extends ContentInfosBean {
}
