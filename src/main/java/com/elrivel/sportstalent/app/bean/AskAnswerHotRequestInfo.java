/*
 * Request with a public page field that starts at 0, so an untouched instance sends page 0.
 */
package com.elrivel.sportstalent.app.bean;

/*热门回答请求的bean*/
public class AskAnswerHotRequestInfo extends BaseRequest{

    public int page = 0;
}
