/*
 * Request whose single public code field defaults to the empty string rather than null.
 */
package com.elrivel.sportstalent.app.bean;

/*获取价格请求的bean*/
public class AskAnswerPriceRequestInfo extends BaseRequest{

    public String code = "";
}
