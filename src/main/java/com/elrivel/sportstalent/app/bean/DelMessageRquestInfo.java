/*
 * Request with a single public msgType string, null until assigned, plus the inherited zoo.
 */
package com.elrivel.sportstalent.app.bean;

/*删除消息中心的消息请求bean*/
public class DelMessageRquestInfo extends BaseRequest{

   public String msgType;  //消息的code

}
