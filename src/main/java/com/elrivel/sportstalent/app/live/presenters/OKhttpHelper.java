/*
 * Builds JSON requests for live-room calls and sends them over HTTP. Each request object gets a
 * key info holding a fixed key and the current user token, is serialized with Gson, and is posted
 * as an "input" body part through the xutils client; post() uses its own OkHttp client instead.
 * sendHeartBeat blocks and returns the parsed result, while the other calls are asynchronous and
 * report through callbacks. getMessage stores server values in public static fields that other
 * code can read, so those fields keep their initial values until its first successful response.
 */
package com.elrivel.sportstalent.app.live.presenters;

import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.live.model.LiveExitRequest;
import com.elrivel.sportstalent.app.live.model.LiveGiftRequest;
import com.elrivel.sportstalent.app.live.model.LiveGiftResult;
import com.elrivel.sportstalent.app.live.model.LiveMessageRedPackInfoRequest;
import com.elrivel.sportstalent.app.live.model.LiveMessageRedPackResult;
import com.elrivel.sportstalent.app.live.model.LiveMessageRequest;
import com.elrivel.sportstalent.app.live.model.LiveMessageResult;
import com.elrivel.sportstalent.app.live.model.VideoHeartResult;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OKhttpHelper {
  private static final String TAG = OKhttpHelper.class.getSimpleName();
  /**
   * Created lazily by getInstance; the constructor is also public, so separate instances, each
   * with its own OkHttp client, can exist.
   */
  private static OKhttpHelper instance = null;
  /**
   * Set by getMessage: 0 for the host, otherwise the seconds value from the server.
   */
  public static long time=0;
  /**
   * These initial values remain until getMessage gets a non-null response, which replaces them
   * with watchConstant and praiseConstant.
   */
  public static long watchmax=3140;
  public static long prisemax=5140;
  public static String busiCode;
  private OkHttpClient client;
  public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");

  /**
   * Connect and read each time out after 5 seconds; only post() uses this client.
   */
  public OKhttpHelper() {
    client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build();
  }

  public static OKhttpHelper getInstance() {
    if ( instance == null ) {
      instance = new OKhttpHelper();
    }
    return instance;
  }

  /**
   * Blocks the calling thread until the response arrives, and network failures surface as
   * IOException. A 2xx status returns the whole body as text; any other status closes the body and
   * returns an empty string, so an empty result means either a non-2xx status or an empty body.
   */
  public String post(String url, String json) throws IOException {
    RequestBody body = RequestBody.create(JSON, json);
    Request request = new Request.Builder()
        .url(url)
        .post(body)
        .build();
    Response response = client.newCall(request).execute();
    if ( response.isSuccessful() ) {
      return response.body().string();
    } else {
      response.body().close();
      return "";
    }

  }
  /**
   * Posts the watch and praise counts to the heartbeat endpoint and returns the parsed
   * VideoHeartResult. The result stays null when the request or parsing throws, because every
   * Throwable is caught and only printed.
   */
  public  VideoHeartResult sendHeartBeat(long watchCount,long admireCount) {
    LiveExitRequest liveExitRequest = new LiveExitRequest();
    liveExitRequest.setPraise(admireCount);
    liveExitRequest.setWatch(watchCount);
    // Every request here carries the same fixed key plus the token the login Manager holds at call
    // time.
    KeyInfo zoo = new KeyInfo();
    zoo.setKey("tesetkey");
    zoo.setToken(Manager.getInstance().getUserToken());
    liveExitRequest.setZoo(zoo);
    Gson g = new Gson();
    String gstring = g.toJson(liveExitRequest);
    RequestParams params = new RequestParams(ServiceConfig.SEND_HEARTBEAT);
    params.addHeader("content-type", "application/json");
    params.addBodyParameter("input", gstring, "application/json");
    VideoHeartResult result = null;
    try {

// 同步方式, 不能在主线程调用
      String result1 = x.http().postSync(params, String.class);

      result = JsonParseUtils.json2Obj(result1, VideoHeartResult.class);


    } catch (Throwable throwable)

    {
      throwable.printStackTrace();
    }
    return result;
  }

  /**
   * The code goes into a LiveMessageRequest, and isHost decides whether the elapsed seconds from
   * the server are kept.
   */
  public void getMessage(String code,final boolean isHost, final Callback.CommonCallback<String>  callback) {
        LiveMessageRequest liveExitRequest = new LiveMessageRequest();
    liveExitRequest.setCode(code);
    KeyInfo zoo = new KeyInfo();
    zoo.setKey("tesetkey");
    zoo.setToken(Manager.getInstance().getUserToken());
    liveExitRequest.setZoo(zoo);
    Gson g = new Gson();
    String gstring = g.toJson(liveExitRequest);
    RequestParams params = new RequestParams(ServiceConfig.LIVE_MSG);
    params.addHeader("content-type", "application/json");
    params.addBodyParameter("input", gstring, "application/json");

    x.http().post(params, new Callback.CommonCallback<String>() {
      @Override
      public void onSuccess(String result) {
        LiveMessageResult liveInfoResponse = JsonParseUtils.json2Obj(result, LiveMessageResult.class);
        if (liveInfoResponse != null) {
          // For the host, time resets to 0; a viewer takes seconds from the response, so
          // seconds=95 sets time to 95.
          if(isHost){
            time=0;
          }else {
            time=liveInfoResponse.getSeconds();
          }

          watchmax=liveInfoResponse.getWatchConstant();
          prisemax=liveInfoResponse.getPraiseConstant();
          busiCode=liveInfoResponse.getBusiCode();
          // The callback may be null. When one is given it receives busiCode rather than the raw
          // response, and its onError, onCancelled and onFinished are never called from here.
          if (callback!=null){
            callback.onSuccess(busiCode);
          }
        }
      }

      @Override
      public void onError(Throwable throwable, boolean isOnCallback) {

      }

      @Override
      public void onCancelled(CancelledException e) {

      }

      @Override
      public void onFinished() {

      }
    });
  }

  /**
   * Fetches asynchronously for the given live code and forwards each xutils event to the callback
   * one-to-one, so the callback must not be null.
   */
  public void getRedPackInfos(String code, final Callback.CommonCallback<LiveMessageRedPackResult> callback) {
    LiveMessageRedPackInfoRequest liveExitRequest = new LiveMessageRedPackInfoRequest();
    liveExitRequest.setLiveCode(code);
    KeyInfo zoo = new KeyInfo();
    zoo.setKey("tesetkey");
    zoo.setToken(Manager.getInstance().getUserToken());
    liveExitRequest.setZoo(zoo);
    Gson g = new Gson();
    String gstring = g.toJson(liveExitRequest);
    RequestParams params = new RequestParams(ServiceConfig.REDPACK_INFOS);
    params.addHeader("content-type", "application/json");
    params.addBodyParameter("input", gstring, "application/json");

    x.http().post(params, new Callback.CommonCallback<String>() {
      @Override
      public void onSuccess(String result) {
        LiveMessageRedPackResult liveInfoResponse = JsonParseUtils.json2Obj(result, LiveMessageRedPackResult.class);
        // The parsed object is passed on without a null check.
        callback.onSuccess(liveInfoResponse);
      }

      @Override
      public void onError(Throwable throwable, boolean isOnCallback) {
        callback.onError(throwable,isOnCallback);
      }

      @Override
      public void onCancelled(CancelledException e) {
        callback.onCancelled(e);
      }

      @Override
      public void onFinished() {
        callback.onFinished();
      }
    });
  }

  /**
   * Posts a gift from the current user to mReciveUserCode in live room code, with fixed
   * order-source and pay-type codes and empty IP fields.
   */
  public void getLiveGiftInfoRequest(final String giftCode,String code, String mReciveUserCode, final Callback.CommonCallback<LiveGiftResult> callback) {
    LiveGiftRequest  singUpRequestInfo =new LiveGiftRequest() ;
    KeyInfo zoo = new KeyInfo();
    zoo.setKey("tesetkey");
    zoo.setToken(Manager.getInstance().getUserToken());
    singUpRequestInfo.setZoo(zoo);
    singUpRequestInfo.setLiveCode(code);
    singUpRequestInfo.setGiftCode(giftCode);
    singUpRequestInfo.setOrderSource("dzsd4112100110020001");
    singUpRequestInfo.setPayType("dzsd4112100110040002");
    singUpRequestInfo.setReciveUserCode(mReciveUserCode);
    singUpRequestInfo.setRomoteIP("");
    singUpRequestInfo.setServeIP("");
    Gson g = new Gson();
    String gstring = g.toJson(singUpRequestInfo);
    RequestParams params = new RequestParams(ServiceConfig.LIVE_GIFT);
    params.addHeader("content-type", "application/json");

    params.addBodyParameter("input", gstring, "application/json");

    x.http().post(params, new Callback.CommonCallback<String>() {
      @Override
      public void onSuccess(String result) {
        LiveGiftResult liveGiftResult = JsonParseUtils.json2Obj(result, LiveGiftResult.class);
        // Success requires a parsed response whose status is exactly the string "1". A missing
        // response or any other status reaches the callback as onError with a null throwable, so
        // that handler must accept null.
        if (liveGiftResult != null) {

          if ("1".equals(liveGiftResult.getStatus())) {
            callback.onSuccess(liveGiftResult);
            }
          else{
            callback.onError(null,false);
          }

        }else{
          callback.onError(null,false);
        }
      }

      @Override
      public void onError(Throwable throwable, boolean isOnCallback) {

        callback.onError(throwable,isOnCallback);

      }

      @Override
      public void onCancelled(CancelledException e) {

        callback.onCancelled(e);
      }

      @Override
      public void onFinished() {
        callback.onFinished();
      }
    });

  }
}
