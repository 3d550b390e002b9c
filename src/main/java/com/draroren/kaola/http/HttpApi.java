/*
 * Builds and queues signed Volley requests to the content API, one static method per endpoint, and
 * returns at once. Results arrive later through listener objects wrapped around the ApiCallback;
 * listeners such as AlbumDetailListener report the endpoint's index in ENDPOINTS as apiId, for
 * example 5 for album/get. Every method computes sign with Md5Utils.md5Sign from the HTTP verb,
 * the endpoint address, the app id and the secret, and never from the request values. activeApp
 * and initApp post a parameter map through NormalPostRequest, while the others send GET
 * JsonObjectRequests with a hand-built query string. Each method takes its queue from
 * VolleyUtils.getRequestQueue and uses a 1500 ms initial timeout.
 */
package com.draroren.kaola.http;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.draroren.kaola.http.volley.NormalPostRequest;
import com.draroren.kaola.util.FileUtils;
import com.draroren.kaola.util.Md5Utils;
import com.draroren.kaola.util.VolleyUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpApi {

    /**
     * The positions matter because they double as the apiId the listeners report, for example 9
     * for audio/get. Entries 4, 10 and 11 hold the same search address, so the two search methods
     * tell their results apart by listener id rather than by URL. The array is public and mutable,
     * and the static block below rewrites it once when the class loads.
     */
    public static final String[] ENDPOINTS = new String[]{
            "http://open.kaolafm.com/v1/app/active", //0
            "http://open.kaolafm.com/v1/app/init",  //1
            "http://open.kaolafm.com/v1/category/sublist",  //2
            "http://open.kaolafm.com/v1/content/list",  //3
            "http://open.kaolafm.com/v1/content/search", //4
            "http://open.kaolafm.com/v1/album/get",  //5
            "http://open.kaolafm.com/v1/audio/list", //6
            "http://open.kaolafm.com/v1/radio/get",  //7
            "http://open.kaolafm.com/v1/radio/playlist", //8
            "http://open.kaolafm.com/v1/audio/get", //9
            "http://open.kaolafm.com/v1/content/search", //10
            "http://open.kaolafm.com/v1/content/search", //11
    };

    // The API's address is a setting: the system property kaola.api.url (e.g. the local stand-in
    // server, "http://127.0.0.1:PORT/v1/") replaces "http://open.kaolafm.com/v1/".
    static {
        // Read only once, when the class is first loaded, so setting the property afterwards does
        // not change the addresses.
        String url = System.getProperty("kaola.api.url");
        if (url != null) {
            for (int i = 0; i < ENDPOINTS.length; i++) {
                // Keeps everything after the fixed prefix and puts url in front of it: a url
                // ending in /api/ turns entry 2 into that url followed by category/sublist. The
                // prefix length is cut without any check, so url must end with a slash for the
                // path to join correctly.
                ENDPOINTS[i] = url + ENDPOINTS[i].substring("http://open.kaolafm.com/v1/".length());
            }
        }
    }

    /**
     * 激活App
     */
    public static void activeApp(Context context, ApiCallback callback,
                                 String deviceId, String APP_ID,
                                 String APP_SECRET) {

        RequestQueue queue = VolleyUtils.getRequestQueue();

        // The sign depends only on the verb, the endpoint address and the app credentials, so it
        // is the same for every device; deviceid is not part of the signed input.
        String sortedURL = Md5Utils.md5Sign("post", ENDPOINTS[0],
                APP_ID, APP_SECRET);
        Map<String, String> params = new HashMap<String, String>();
        params.put("appid", APP_ID);
        params.put("sign", sortedURL);
        params.put("deviceid", deviceId);
        FileUtils.log("HttpAPI", "activeApp:" + ENDPOINTS[0] + "deviceid:" + deviceId);
        // NormalPostRequest receives the map as the POST parameters, and ActiveAppListener and
        // ActiveAppErrorListener both report under apiId 0.
        Request<JSONObject> request = new NormalPostRequest(
                ENDPOINTS[0], new ActiveAppListener(callback),
                new ActiveAppErrorListener(callback), params);

        // 1500 ms for the first attempt; with Volley's default of one retry and a backoff
        // multiplier of 1, the retry gets 3000 ms (1500 + 1500 × 1). The other methods use the
        // same policy.
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        1500,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
        // Only enqueues the request; the method returns before any network work, and the outcome
        // reaches callback later through the listeners.
        queue.add(request);
    }

    /**
     * 初始化App
     */
    public static void initApp(Context context, ApiCallback callback,
                               String deviceId, String deviceType,
                               String osVersion, String netWork, String APP_ID,
                               String APP_SECRET) {

        RequestQueue queue = VolleyUtils.getRequestQueue();

        // Signed with "post" and ENDPOINTS[1]; device type, OS version and network go into the map
        // but not into the sign.
        String sortedURL = Md5Utils.md5Sign("post", ENDPOINTS[1],
                APP_ID, APP_SECRET);
        Map<String, String> params = new HashMap<String, String>();
        params.put("appid", APP_ID);
        params.put("sign", sortedURL);
        params.put("deviceid", deviceId);
        params.put("devicetype", deviceType);
        params.put("osversion", osVersion);
        params.put("network", netWork);
        FileUtils.log("HttpAPI", "initApp:" + ENDPOINTS[1] + "deviceid:" + deviceId);
        FileUtils.log("HttpAPI", "initApp_network:" + netWork);
        // Replies go to InitResponseListener and InitErrorListener rather than the activation
        // listeners.
        Request<JSONObject> request = new NormalPostRequest(
                ENDPOINTS[1], new InitResponseListener(callback),
                new InitErrorListener(callback), params);

        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        1500,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
        queue.add(request);
    }

    /**
     * 获取指定分类的子分类
     *
     * @param openId 唯一且稳定的用户标识。
     * @param cid    分类id
     */
    public static void getCategorySublist(Context context, ApiCallback callback,
                                          String openId, String cid, String APP_ID,
                                          String APP_SECRET) {

        RequestQueue queue = VolleyUtils.getRequestQueue();

        // GET requests sign "get" together with the bare endpoint address before the query is
        // built, so the query values never affect sign.
        String sortedURL = Md5Utils.md5Sign("get", ENDPOINTS[2],
                APP_ID, APP_SECRET);
        // The query starts with ? and each later pair starts with &; apart from the search text,
        // values are appended unencoded, so a value containing & or = becomes extra pairs.
        StringBuffer params = new StringBuffer();
        params.append("?appid=" + APP_ID);
        params.append("&sign=" + sortedURL);
        params.append("&openid=" + openId);
        // cid is optional here: null or "" leaves the pair out, so with cid null the query is
        // ?appid=A&sign=S&openid=O.
        if (cid != null && !"".equals(cid)) {
            params.append("&cid=" + cid);
        }

        FileUtils.log("HttpAPI", "categorySublist:" + ENDPOINTS[2] + params);
        // The body argument is null, so this is a plain GET whose entire request is carried in the
        // URL.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                ENDPOINTS[2] + params, null, new CategorySublistResponseListener(
                callback), new CategorySublistErrorListener(callback));

        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        1500,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
        queue.add(request);
    }

    /**
     * 获取符合条件的推荐列表
     *
     * @param openId 唯一且稳定的用户标识。
     */
    public static void getContentList(Context context, ApiCallback callback,
                                      String openId, String cid, String page,
                                      String size, String APP_ID, String APP_SECRET) {

        RequestQueue queue = VolleyUtils.getRequestQueue();

        String sortedURL = Md5Utils.md5Sign("get", ENDPOINTS[3],
                APP_ID, APP_SECRET);
        StringBuffer params = new StringBuffer();
        params.append("?appid=" + APP_ID);
        params.append("&sign=" + sortedURL);
        params.append("&openid=" + openId);
        // Unlike in getCategorySublist, cid is always appended here; only page and size are
        // dropped when null or empty.
        params.append("&cid=" + cid);
        // With page "2" and size "", the query ends &cid=C&page=2 and has no size pair.
        if (page != null && !"".equals(page)) {
            params.append("&page=" + page);
        }
        if (size != null && !"".equals(size)) {
            params.append("&size=" + size);
        }

        FileUtils.log("HttpAPI", "contentList:" + ENDPOINTS[3] + params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                ENDPOINTS[3] + params, null, new ContentListResponseListener(
                callback), new ContentListErrorListener(callback));
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        1500,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
        queue.add(request);
    }

    /**
     * 获取电台详细信息
     *
     * @param openId 唯一且稳定的用户标识。
     */
    public static void getRadioDetail(Context context, ApiCallback callback,
                                      String openId, String rid, String APP_ID, String APP_SECRET) {

        RequestQueue queue = VolleyUtils.getRequestQueue();

        String sortedURL = Md5Utils.md5Sign("get", ENDPOINTS[7],
                APP_ID, APP_SECRET);
        // rid is always appended; radio/get replies go to RadioDetailResponseListener, and errors
        // report apiId 7.
        StringBuffer params = new StringBuffer();
        params.append("?appid=" + APP_ID);
        params.append("&sign=" + sortedURL);
        params.append("&openid=" + openId);
        params.append("&rid=" + rid);

        FileUtils.log("HttpAPI", "getRadioDetail:" + ENDPOINTS[7] + params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                ENDPOINTS[7] + params, null, new RadioDetailResponseListener(
                callback), new RadioDetailErrorListener(callback));

        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        1500,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
        queue.add(request);
    }

    /**
     * 获取电台的播放列表
     *
     * @param openId 唯一且稳定的用户标识。
     */
    public static void getRadioPlayList(Context context, ApiCallback callback,
                                        String openId, String rid, String APP_ID, String APP_SECRET) {

        RequestQueue queue = VolleyUtils.getRequestQueue();

        String sortedURL = Md5Utils.md5Sign("get", ENDPOINTS[8],
                APP_ID, APP_SECRET);
        // Same query shape as getRadioDetail but sent to ENDPOINTS[8]; RadioPlayListListener
        // parses the reply into ResponseRadioList and reports apiId 8.
        StringBuffer params = new StringBuffer();
        params.append("?appid=" + APP_ID);
        params.append("&sign=" + sortedURL);
        params.append("&openid=" + openId);
        params.append("&rid=" + rid);

        FileUtils.log("HttpAPI", "getRadioPlayList:" + ENDPOINTS[8] + params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                ENDPOINTS[8] + params, null, new RadioPlayListListener(
                callback), new RadioPlayListErrorListener(callback));

        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        1500,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
        queue.add(request);
    }

    /**
     * 获取节目详细信息
     *
     * @param openId 唯一且稳定的用户标识。
     */
    public static void getAudioDetail(Context context, ApiCallback callback,
                                      String openId, String APP_ID, String APP_SECRET, String aid) {
        // Here aid comes after APP_ID and APP_SECRET, unlike in the other methods, and because all
        // of them are Strings a swapped argument order still compiles.
        RequestQueue queue = VolleyUtils.getRequestQueue();

        String sortedURL = Md5Utils.md5Sign("get", ENDPOINTS[9],
                APP_ID, APP_SECRET);
        StringBuffer params = new StringBuffer();
        params.append("?appid=" + APP_ID);
        params.append("&sign=" + sortedURL);
        params.append("&openid=" + openId);
        params.append("&aid=" + aid);

        FileUtils.log("HttpAPI", "getAudioDetail:" + ENDPOINTS[9] + params.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                ENDPOINTS[9] + params.toString(), null, new AudioDetailListener(
                callback), new AudioDetailErrorListener(callback));
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        1500,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
        queue.add(request);
    }

    /**
     * 获取节目的播放列表
     *
     * @param openId 唯一且稳定的用户标识。
     */
    public static void getAudioPlayList(Context context, ApiCallback callback,
                                        String openId, String aid, String page,
                                        String size, String APP_ID, String APP_SECRET) {

        RequestQueue queue = VolleyUtils.getRequestQueue();

        String sortedURL = Md5Utils.md5Sign("get", ENDPOINTS[6],
                APP_ID, APP_SECRET);
        StringBuffer params = new StringBuffer();
        params.append("?appid=" + APP_ID);
        params.append("&sign=" + sortedURL);
        params.append("&openid=" + openId);
        params.append("&aid=" + aid);
        // aid is always sent; page and size follow only when they are non-empty, as in
        // getContentList.
        if (page != null && !"".equals(page)) {
            params.append("&page=" + page);
        }
        if (size != null && !"".equals(size)) {
            params.append("&size=" + size);
        }

        FileUtils.log("HttpAPI", "getAudioPlayList:" + ENDPOINTS[6] + params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                ENDPOINTS[6] + params, null, new AudioPlayListListener(
                callback), new AudioPlayListErrorListener(callback));
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        1500,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
        queue.add(request);
    }

    /**
     * 获取专辑详细信息
     *
     * @param openId 唯一且稳定的用户标识。
     */
    public static void getAlbumDetail(Context context, ApiCallback callback,
                                      String openId, String aid, String APP_ID, String APP_SECRET) {
        RequestQueue queue = VolleyUtils.getRequestQueue();

        String sortedURL = Md5Utils.md5Sign("get", ENDPOINTS[5],
                APP_ID, APP_SECRET);
        // Album lookups send their id under the key aid, the same key getAudioDetail uses; only
        // the endpoint, index 5, differs.
        StringBuffer params = new StringBuffer();
        params.append("?appid=" + APP_ID);
        params.append("&sign=" + sortedURL);
        params.append("&openid=" + openId);
        params.append("&aid=" + aid);

        FileUtils.log("HttpAPI", "getAlbumDetail:" + ENDPOINTS[5] + params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                ENDPOINTS[5] + params, null, new AlbumDetailListener(
                callback), new AlbumDetailErrorListener(callback));
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        1500,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
        queue.add(request);
    }


    /**
     * 搜索内容列表
     *
     * @param openId 唯一且稳定的用户标识。
     */
    public static void searchContentByKey(Context context, ApiCallback callback,
                                          String openId, String q, String page,
                                          String size, String APP_ID, String APP_SECRET) {

        RequestQueue queue = VolleyUtils.getRequestQueue();
        // Signed with ENDPOINTS[10] while the request goes to ENDPOINTS[4]; both entries hold the
        // same search address, even after the property override, so the sign and the URL match.
        String sortedURL = Md5Utils.md5Sign("get", ENDPOINTS[10],
                APP_ID, APP_SECRET);

        StringBuffer params = new StringBuffer();
        params.append("?appid=" + APP_ID);
        params.append("&sign=" + sortedURL);
        params.append("&openid=" + openId);
        try {
        	// Only q is URL-encoded, as UTF-8, so "a b" is sent as a+b. Every Java runtime must
        	// support UTF-8, so the catch is not expected to run; if it did, the q pair would be
        	// missing.
        	params.append("&q=" + URLEncoder.encode(q,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        // types=0,3 is what separates this request from searchPlayListByKey, which sends types=1
        // to the same address.
        params.append("&types=0,3");

        if (page != null && !"".equals(page)) {
            params.append("&page=" + page);
        }
        if (size != null && !"".equals(size)) {
            params.append("&size=" + size);
        }

        FileUtils.log("HttpAPI", "searchContentListByKey:" + ENDPOINTS[10] + params);
        // Results report apiId 10 through SearchContentListener and SearchContentErrorListener.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                ENDPOINTS[4] + params, null, new SearchContentListener(
                callback), new SearchContentErrorListener(callback));

        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        1500,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
        queue.add(request);
    }
    
    

    
    /**
     * 搜索播放列表
     *
     * @param openId 唯一且稳定的用户标识。
     */
    public static void searchPlayListByKey(Context context, ApiCallback callback,
                                          String openId, String q, String page,
                                          String size, String APP_ID, String APP_SECRET) {

        RequestQueue queue = VolleyUtils.getRequestQueue();
        // Matches searchContentByKey except for types=1, index 11 and the listeners, which report
        // apiId 11.
        String sortedURL = Md5Utils.md5Sign("get", ENDPOINTS[11],
                APP_ID, APP_SECRET);
        
        StringBuffer params = new StringBuffer();
        params.append("?appid=" + APP_ID);
        params.append("&sign=" + sortedURL);
        params.append("&openid=" + openId);
        try {
        	params.append("&q=" + URLEncoder.encode(q,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        params.append("&types=1");

        if (page != null && !"".equals(page)) {
            params.append("&page=" + page);
        }
        if (size != null && !"".equals(size)) {
            params.append("&size=" + size);
        }

        FileUtils.log("HttpAPI", "searchPlayListByKey:" + ENDPOINTS[11] + params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                ENDPOINTS[11] + params, null, new SearchPlayListListener(
                callback), new SearchPlayListErrorListener(callback));

        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        1500,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
        queue.add(request);
    }
}
