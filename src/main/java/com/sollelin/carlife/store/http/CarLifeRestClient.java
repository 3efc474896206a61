/*
 * Static HTTP helpers sharing one AsyncHttpClient and one base address. url joins BASE_URL with a
 * path, and the JSON helpers, the SMS request and CarLifeClient all build their addresses through
 * it.
 */
package com.sollelin.carlife.store.http;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP请求: 天气、新闻、图片上传(异步, 回调在UI线程), 短信验证码(同步)。
 * 所有地址都由唯一的设置BASE_URL构成。
 */
public class CarLifeRestClient {

	private static final String TAG = "CarLifeRestClient";

	/** 服务器地址: 系统属性carlife.server, 默认本机 */
	public static String BASE_URL = System.getProperty("carlife.server", "http://127.0.0.1:8080");

	/**
	 * One client instance serves every asynchronous request, so they all share its settings.
	 */
	private static final AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Plain concatenation with no slash handling: path should start with '/' and BASE_URL should
	 * not end with one, or the address gets a doubled or missing slash.
	 */
	public static String url(String path) {
		return BASE_URL + path;
	}

	public static void getJSONObject(String url, JsonHttpResponseHandler handler) {
		client.get(url, handler);
	}

	public static void post(String url, RequestParams params, JsonHttpResponseHandler handler) {
		client.post(url, params, handler);
	}

	/**
	 * 通过短信网关发送验证码短信(同步, 在工作线程上调用)
	 *
	 * @param body 短信模板请求 {"templateSMS":{...}}
	 * @return 网关的应答, 失败时为null
	 */
	public static String getVerificationCode(String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url("/sms/templateSMS")).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// Connecting and reading each give up after 10 seconds; a timeout throws and ends in
			// the catch below, which returns null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Any status other than 200 yields null without reading the body, so callers cannot
			// tell a rejected request from a network failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			// Copies the response 1024 bytes at a time until end of stream, then decodes the whole
			// buffer as UTF-8 at once, so multi-byte characters split across chunks stay intact.
			while ((n = in.read(buf)) != -1) {
				result.write(buf, 0, n);
			}
			in.close();
			return result.toString("UTF-8");
		} catch (Exception e) {
			Log.w(TAG, "SMS request failed", e);
			return null;
		} finally {
			// conn stays null only if opening the connection threw; otherwise it is always
			// released, on success and on failure alike.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
