/*
 * Request with a public content_code field that defaults to the empty string, not null.
 */
package com.elrivel.sportstalent.app.bean;

/*内容详情请求的bean*/
public class ContentDetialRequestInfo extends BaseRequest{

    public String content_code ="";
}
