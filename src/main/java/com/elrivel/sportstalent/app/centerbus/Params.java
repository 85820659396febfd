package com.elrivel.sportstalent.app.centerbus;

/**
 * @description: Data Package 。所有传递的数据对象统一为此对象
 * <p/>
 * 
 */
public class Params {
}
