/*
 * Static helpers that build Volley GET, POST, byte-body and image requests, give each a 15 s
 * single-attempt retry policy and a tag, and add them to a RequestQueue supplied by the caller.
 * Each request takes its headers and body from a callback interface (VolleyResponse,
 * VolleyByteResponse or VolleyImageResponse) and reports results back through that same object,
 * turning Volley error subclasses into message strings. Most POST helpers pass the outgoing JSON
 * through AndroidDes3Util.encode and the reply through decode unless the app's IS_DEBUG flag is
 * set. They then read a status field from the reply before choosing onSuccess or onFailure.
 * getCommonPost also treats certain codes as an expired session: it cancels the queue, clears
 * stored user state and opens the login screen.
 */
package com.pelnemex.loan.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.near.config.Config;
import com.near.utils.DebugUtil;
import com.near.utils.EncryptUtil;
import com.near.utils.FileUtil;
import com.near.utils.SPUtil;
import com.pelnemex.loan.manage.contact.ContactManager;
import com.pelnemex.loan.ui.activity.LoanLoginActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求获取数据通用类
 *
 */
public class VolleyUtil {

	/**
	 * get请求
	 *
	 * @param tag
	 * @param url
	 * @param mResponse
	 * @param mQueue
	 */
	public static void getStringRequest(final String tag, String url,
			final VolleyResponse mResponse, RequestQueue mQueue) {
		// Every log line goes to Config.MYTAG and starts with the caller's tag, so one request can
		// be followed from its URL to its response.
		Log.d(Config.MYTAG, tag + " getStringRequest url: " + url);
		// A plain StringRequest passes the body text straight to onSuccess. Unlike the POST
		// helpers, it does no AndroidDes3Util decoding and no status-code check.
		StringRequest mRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String content) {
						Log.d(Config.MYTAG, tag + " getStringRequest onResponse: " + content);
						mResponse.onSuccess(content);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The message starts empty and takes the text of the first matching Volley
						// error subclass. A subclass that matches no branch leaves it as an empty
						// string.
						if (error != null) {

							String mErrorMessage = "";

							if (error instanceof AuthFailureError) {
								// HTTP 的身份验证错误
								mErrorMessage = "HTTP的身份验证错误";
							} else if (error instanceof NetworkError) {
								// 网络错误
								mErrorMessage = "网络错误";

								// networkResponse is null when no HTTP reply arrived, so the
								// status is appended only when a reply exists. For example, a 503
								// reply gives the network message, then the code label, then 503.
								if (error.networkResponse != null) {
									mErrorMessage += " 代码： "
											+ error.networkResponse.statusCode;
								}
							} else if (error instanceof NoConnectionError) {
								// 客户端没有网络连接
								mErrorMessage = "客户端没有网络连接";
							} else if (error instanceof ParseError) {
								// JSON 接收出错
								mErrorMessage = "JSON接收错误";
							} else if (error instanceof ServerError) {
								// 服务器响应错误
								mErrorMessage = "服务器响应错误";
							} else if (error instanceof TimeoutError) {
								// 请求超时
								mErrorMessage = "请求超时";

								if (error.networkResponse != null) {
									mErrorMessage += " 代码： "
											+ error.networkResponse.statusCode;
								}
							}

							mResponse.onFailure(mErrorMessage);

							Log.d(Config.MYTAG, tag + " getStringRequest onErrorResponse: "
									+ mErrorMessage);

						}
					}
				}) {
			@Override
			protected Response<String> parseNetworkResponse(
					NetworkResponse response) {
				// Delegates unchanged to StringRequest, which decodes the bytes with the charset
				// named in the Content-Type header.
				return super.parseNetworkResponse(response);
			}

			// 设置请求头部信息
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				// Starts from Volley's default headers and replaces them wholesale, without
				// merging, when the callback's map is non-null and non-empty. setHead() is called
				// up to three times here, so it should return the same map on each call.
				Map<String, String> mHead = super.getHeaders();

				if (mResponse.setHead() != null && !mResponse.setHead().isEmpty()) {
					mHead = mResponse.setHead();
				}

				Log.d(Config.MYTAG, tag + " getStringRequest Head: " + mHead.toString());

				return mHead;
			}

		};

		// A 15000 ms timeout, 0 retries and a backoff multiplier of 1 mean exactly one attempt. A
		// server that stays silent surfaces as a TimeoutError after 15 s.
		mRequest.setRetryPolicy(new DefaultRetryPolicy(
				15000, 0, 1));

		Log.d(Config.MYTAG, "getStringRequest URL: " + url);

		// The tag lets a caller drop this request later with cancelRequest. The request is added
		// only after every override and the retry policy are in place.
		mRequest.setTag(tag);
		mQueue.add(mRequest);
	}

	/**
	 * Same GET flow as the method above, plus a wait dialog tied to context that stays up from
	 * enqueue until a listener runs. context must be able to host a dialog.
	 */
	public static void getStringRequest(Context context, final String tag,
			String url, final VolleyResponse mResponse, RequestQueue mQueue) {

		// The dialog can't be closed with Back, so only the listeners below close it.
		final ProgressDialog pd = DialogHelp.getWaitDialog(context, "数据加载中");// 创建实例
		pd.setCancelable(false);// 用户不能点击后退键关闭对话框
		pd.show();// 显示
		Log.d(Config.MYTAG, tag + " getStringRequest dialog is showing");

		Log.d(Config.MYTAG, tag + " getStringRequest url: " + url);

		StringRequest mRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String content) {

						Log.d(Config.MYTAG, tag + " getStringRequest onResponse: " + content);

						// The caller's onSuccess runs first and the dialog closes afterwards. Both
						// happen on the main thread, where Volley delivers responses.
						mResponse.onSuccess(content);

						if (pd.isShowing() && pd != null) {

							pd.dismiss();
							Log.d(Config.MYTAG, tag + " getStringRequest dialog is hiding");

						}
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						if (error != null) {

							String mErrorMessage = "";

							if (error instanceof AuthFailureError) {

								// HTTP 的身份验证错误
								mErrorMessage = "HTTP的身份验证错误";

							} else if (error instanceof NetworkError) {

								// 网络错误
								mErrorMessage = "网络错误";

								if (error.networkResponse != null) {
									mErrorMessage += " 代码： "
											+ error.networkResponse.statusCode;
								}

								mResponse.onFailure(mErrorMessage);

							} else if (error instanceof NoConnectionError) {

								// 客户端没有网络连接
								mErrorMessage = "客户端没有网络连接";

							} else if (error instanceof ParseError) {

								// JSON 接收出错
								mErrorMessage = "JSON接收错误";

							} else if (error instanceof ServerError) {

								// 服务器响应错误
								mErrorMessage = "服务器响应错误";

							} else if (error instanceof TimeoutError) {

								// 请求超时
								mErrorMessage = "请求超时";

								if (error.networkResponse != null) {
									mErrorMessage += " 代码： "
											+ error.networkResponse.statusCode;
								}

							}

							mResponse.onFailure(mErrorMessage);
							
							Log.d(Config.MYTAG, tag + " getStringRequest onErrorResponse: "
									+ mErrorMessage);

							// The error path also closes the dialog after reporting, so the screen
							// isn't left blocked.
							if (pd.isShowing() && pd != null) {

								pd.dismiss();

							}
						}
					}
				}) {

			@Override
			protected Response<String> parseNetworkResponse(
					NetworkResponse response) {
				return super.parseNetworkResponse(response);
			}

			// 设置请求头部信息
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				Map<String, String> mHead = super.getHeaders();

				if (mResponse.setHead() != null && !mResponse.setHead().isEmpty()) {
					mHead = mResponse.setHead();
				}

				Log.d(Config.MYTAG, tag + " getStringRequest Head: " + mHead.toString());

				return mHead;
			}

		};

		mRequest.setRetryPolicy(new DefaultRetryPolicy(
				15000, 0, 1));

		Log.d(Config.MYTAG, "getStringRequest URL: " + url);

		mRequest.setTag(tag);
		mQueue.add(mRequest);
	}

	/**
	 * POST as a StringRequest whose body is built in getBody when Volley sends it. The reply is
	 * decoded, parsed as JSON and routed by its integer error_code: 200 goes to onSuccess, 401
	 * cancels the whole queue, and any other value goes to onFailure.
	 */
	public static void getStringPost(final Context context, final String tag,
			final String url, final VolleyResponse mResponse, final RequestQueue mQueue) {


		StringRequest mPost = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String tempcontent) {
						// In release mode the raw text is decoded first. If decode throws, content
						// stays empty and the JSON steps below fall through to a failure.
						String temp = tempcontent.toString();
						String content = "";

						// IS_DEBUG comes from the app's own Config class, not the imported Config
						// that supplies MYTAG and FILE_IMG.
						if (com.pelnemex.loan.config.Config.IS_DEBUG) {

							content = temp;

						} else {

							try {

								content = AndroidDes3Util.decode(temp);


							} catch (Exception e) {
								e.printStackTrace();
							}

						}

						Log.d(Config.MYTAG, tag + " getStringPost onResponse: " + content.toString());

						// num defaults to 0, so a parse failure or a missing error_code lands in
						// the final else. For example, decode fails, so content is "" and new
						// JSONObject("") throws. jsonObject stays empty, getInt throws, num stays
						// 0, and onFailure gets the generic server message.
						int num = 0;
						JSONObject jsonObject = new JSONObject();
						try {

							jsonObject = new JSONObject(content);


						} catch (JSONException e) {
							e.printStackTrace();

						}

						try {
							num = jsonObject.getInt("error_code");


						} catch (JSONException e) {
							e.printStackTrace();

						}

						// On 401 every queued request is cancelled and mResponse receives no
						// callback at all.
						if (num == 401) {

							VolleyUtil.cancelAllRequest(mQueue); // 退出登录

						} else if (num == 200) {

							// onSuccess gets the decoded text, not the raw reply, so callers parse
							// plain JSON.
							mResponse.onSuccess(content.toString());

						} else {

							mResponse.onFailure("服务器响应错误"); // 解密/解析失败或其他错误码

						}

					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						String mErrorMessage = "";

						if (error instanceof AuthFailureError) {
							// HTTP 的身份验证错误
							mErrorMessage = "HTTP的身份验证错误";
						} else if (error instanceof NetworkError) {
							// 网络错误
							mErrorMessage = "网络错误";

							// The ternary appends the status code, or nothing when no reply
							// arrived, so a null networkResponse doesn't throw.
							mResponse.onFailure(mErrorMessage + " 代码： "
									+ (error.networkResponse != null ? error.networkResponse.statusCode : ""));
						} else if (error instanceof NoConnectionError) {
							// 客户端没有网络连接
							mErrorMessage = "客户端没有网络连接";
						} else if (error instanceof ParseError) {
							// JSON 接收出错
							mErrorMessage = "JSON接收错误";
						} else if (error instanceof ServerError) {
							// 服务器响应错误
							mErrorMessage = "服务器响应错误";
						} else if (error instanceof TimeoutError) {
							// 请求超时
							mErrorMessage = "请求超时";

							// Timeouts go to onTimeOut with the same suffix format. When no reply
							// arrived, the text ends with the code label and an empty code.
							mResponse.onTimeOut(mErrorMessage + " 代码： "
									+ (error.networkResponse != null ? error.networkResponse.statusCode : ""));
						}

						mResponse.onFailure(mErrorMessage);
						Log.d(Config.MYTAG, tag + " getStringPost onErrorResponse: " + mErrorMessage);
					}
				}) {

			// 设置请求数据
			@Override
			public byte[] getBody() throws AuthFailureError {
				// Volley calls getBody while sending, so setJsonParams is read at dispatch time
				// rather than when getStringPost is called.
				String mPostContent = "";
				if (com.pelnemex.loan.config.Config.IS_DEBUG) {

					mPostContent = mResponse.setJsonParams();

				} else {

					try {
						mPostContent = AndroidDes3Util
								.encode(mResponse.setJsonParams());
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				Log.d(Config.MYTAG, tag + " getStringPost setStringParams: " + mPostContent);

				// String.getBytes() uses the platform default charset, which is UTF-8 on Android.
				// A null or empty body, such as after an encode exception, falls back to Volley's
				// default getBody, which form-encodes the map from getParams.
				if (mPostContent != null && !mPostContent.isEmpty()) {
					return mPostContent.getBytes();
				} else {
					return super.getBody();
				}
			}

			// 设置请求数据
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Reached only through the fallback above. The callback fills this fresh map in
				// place.
				Map<String, String> params = new HashMap<String, String>();
				mResponse.setStringParams(params);

				return params;
			}

			@Override
			protected Response<String> parseNetworkResponse(
					NetworkResponse response) {
				return super.parseNetworkResponse(response);
			}

			// 设置请求头部信息
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> mHead = super.getHeaders();

				if (mResponse.setHead() != null && !mResponse.setHead().isEmpty()) {
					mHead = mResponse.setHead();
				}

				Log.d(Config.MYTAG, tag + " getStringPost Head: " + mHead.toString());

				return mHead;
			}

		};

		mPost.setRetryPolicy(new DefaultRetryPolicy(
				15000, 0, 1));

		Log.d(Config.MYTAG, "getStringPost URL: " + url);

		mPost.setTag(tag);
		mQueue.add(mPost);

	}

	/**
	 * get请求
	 *
	 * @param context
	 * @param tag
	 * @param url
	 * @param mResponse
	 * @param mQueue
	 */
	public static void getJsonRequest(final Context context, final String tag,
			final String url, VolleyResponse mResponse, RequestQueue mQueue) {

		// GET whose reply Volley has already parsed into a JSONObject. An empty string is passed
		// as the request body. A reply that isn't a JSON object arrives as a ParseError instead of
		// reaching onResponse.
		Log.d(Config.MYTAG, tag + " getJsonRequest url: " + url);

		JsonObjectRequest mRequest = new JsonObjectRequest(Request.Method.GET,
				url, "",
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject content) {
						Log.d(Config.MYTAG, tag + " getJsonRequest onResponse: " + content);
						// The parsed object is re-serialised with toString, so spacing can differ
						// from the server's text.
						mResponse.onSuccess(content.toString());
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						String mErrorMessage = "";

						if (error instanceof AuthFailureError) {
							// HTTP 的身份验证错误
							mErrorMessage = "HTTP的身份验证错误";
						} else if (error instanceof NetworkError) {
							// 网络错误
							mErrorMessage = "网络错误";

							mResponse.onFailure(mErrorMessage + " 代码： "
									+ (error.networkResponse != null ? error.networkResponse.statusCode : ""));
						} else if (error instanceof NoConnectionError) {
							// 客户端没有网络连接
							mErrorMessage = "客户端没有网络连接";
						} else if (error instanceof ParseError) {
							// JSON 接收出错
							mErrorMessage = "JSON接收错误";
						} else if (error instanceof ServerError) {
							// 服务器响应错误
							mErrorMessage = "服务器响应错误";
						} else if (error instanceof TimeoutError) {
							// 请求超时
							mErrorMessage = "请求超时";

							// Timeouts are reported through onTimeOut. The check below keeps them,
							// and network errors, away from the final onFailure.
							mResponse.onTimeOut(mErrorMessage + " 代码： "
									+ (error.networkResponse != null ? error.networkResponse.statusCode : ""));
						}

						// 网络错误、超时已在上面回调，其余错误也回调失败
						if (!(error instanceof NetworkError) && !(error instanceof TimeoutError)) {
							// Every other subclass reaches onFailure here, with an empty message
							// if no branch matched.
							mResponse.onFailure(mErrorMessage);
						}

						// The log appends the HTTP status when a reply exists and an empty string
						// otherwise.
						Log.d(Config.MYTAG, tag + " getJsonRequest onErrorResponse: " + mErrorMessage
								+ " Error：" + (error != null && error.networkResponse != null
										? error.networkResponse.statusCode : ""));
					}
				}) {
			@Override
			protected Response<JSONObject> parseNetworkResponse(
					NetworkResponse response) {
				return super.parseNetworkResponse(response);
			}

			// 设置请求头部信息
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				Map<String, String> mHead = super.getHeaders();

				if (mResponse.setHead() != null && !mResponse.setHead().isEmpty()) {
					mHead = mResponse.setHead();
				}

				Log.d(Config.MYTAG, tag + " getJsonRequest Head: " + mHead.toString());

				return mHead;
			}

		};

		mRequest.setRetryPolicy(new DefaultRetryPolicy(
				15000, 0, 1));

		Log.d(Config.MYTAG, tag + " getJsonRequest URL: " + url);

		mRequest.setTag(tag);
		mQueue.add(mRequest);
	}

	/**
	 * post请求
	 *
	 * @param context
	 * @param tag
	 * @param url
	 * @param mResponse
	 * @param mQueue
	 */
	public static void getJsonPost(final Context context, final String tag,
			final String url, final VolleyResponse mResponse, final RequestQueue mQueue) {

		// Unlike getStringPost, the body is computed once, when this method is called. It stays
		// fixed for this request, and it is the empty string if encode throws.
		Log.d(Config.MYTAG, tag + " getJsonPost dialog is showing");
		String mPostContent = "";
		if (com.pelnemex.loan.config.Config.IS_DEBUG) {

			mPostContent = mResponse.setJsonParams();

		} else {

			try {
				mPostContent = AndroidDes3Util.encode(mResponse
						.setJsonParams());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		Log.d(Config.MYTAG, tag + " getJsonPost url: " + url);
		Log.d(Config.MYTAG, tag + " getJsonPost setJsonParams: " + mPostContent);

		// JsonObjectRequest sends mPostContent with a JSON content type. The reply must itself
		// parse as a JSON object before the listener runs.
		JsonObjectRequest mPost = new JsonObjectRequest(Request.Method.POST,
				url, mPostContent,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject tempcontent) {

						// The parsed reply is turned back into text and decoded outside debug
						// mode, then routed by error_code the same way as getStringPost.
						String temp = tempcontent.toString();
						String content = "";

						if (com.pelnemex.loan.config.Config.IS_DEBUG) {

							content = temp;

						} else {

							try {

								content = AndroidDes3Util.decode(temp);


							} catch (Exception e) {
								e.printStackTrace();
							}

						}

						Log.d(Config.MYTAG, tag + " getJsonPost onResponse: " + content.toString());

						int num = 0;
						JSONObject jsonObject = new JSONObject();
						try {

							jsonObject = new JSONObject(content);


						} catch (JSONException e) {
							e.printStackTrace();

						}

						try {
							num = jsonObject.getInt("error_code");


						} catch (JSONException e) {
							e.printStackTrace();

						}

						// 401 cancels the queue without a callback and 200 passes the decoded text
						// on. Any other value, including num 0 from a failed parse, gives the
						// generic server failure.
						if (num == 401) {

							VolleyUtil.cancelAllRequest(mQueue); // 退出登录

						} else if (num == 200) {

							mResponse.onSuccess(content.toString());

						} else {

							mResponse.onFailure("服务器响应错误"); // 解密/解析失败或其他错误码

						}
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (error != null) {

							String mErrorMessage = "";

							if (error instanceof AuthFailureError) {
								// HTTP 的身份验证错误
								mErrorMessage = "HTTP的身份验证错误";
							} else if (error instanceof NetworkError) {
								// 网络错误
								mErrorMessage = "网络错误";

								if (error.networkResponse != null) {
									mErrorMessage += " 代码： "
											+ error.networkResponse.statusCode;
								}

								mResponse.onFailure(mErrorMessage);
							} else if (error instanceof NoConnectionError) {
								// 客户端没有网络连接
								mErrorMessage = "客户端没有网络连接";
							} else if (error instanceof ParseError) {
								// JSON 接收出错
								mErrorMessage = "JSON接收错误";
							} else if (error instanceof ServerError) {
								// 服务器响应错误
								mErrorMessage = "服务器响应错误";
							} else if (error instanceof TimeoutError) {
								// 请求超时
								mErrorMessage = "请求超时";

								if (error.networkResponse != null) {
									mErrorMessage += " 代码： "
											+ error.networkResponse.statusCode;
								}
							}

							mResponse.onFailure(mErrorMessage);
							Log.d(Config.MYTAG, tag + " getJsonPost onErrorResponse: "
									+ mErrorMessage);

						}
					}
				}) {

			@Override
			protected Response<JSONObject> parseNetworkResponse(
					NetworkResponse response) {
				return super.parseNetworkResponse(response);
			}

			// 设置请求头部信息
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> mHead = super.getHeaders();

				if (mResponse.setHead() != null && !mResponse.setHead().isEmpty()) {
					mHead = mResponse.setHead();
				}

				Log.d(Config.MYTAG, tag + " getJsonPost Head: " + mHead.toString());

				return mHead;
			}
		};

		mPost.setRetryPolicy(new DefaultRetryPolicy(
				15000, 0, 1));

		mPost.setTag(tag);
		mQueue.add(mPost);
	}

	/**
	 * post请求
	 *
	 * @param context
	 * @param tag
	 * @param url
	 * @param mResponse
	 * @param mQueue
	 */
	public static void getBytePost(final Context context, final String tag,
			final String url, final VolleyByteResponse mResponse,
			RequestQueue mQueue) {

		// Sends raw bytes from setByteBody when there are any, otherwise the callback's JSON text
		// without encoding. The reply reaches onSuccess as JSON text with no decoding or status
		// check.
		Log.d(Config.MYTAG, tag + " getBytePost dialog is showing");

		// Read once here to become JsonObjectRequest's default body. It is sent only when
		// setByteBody returns null or an empty array.
		String mPostContent = mResponse.setJsonParams();

		Log.d(Config.MYTAG, tag + " getBytePost url: " + url);
		Log.d(Config.MYTAG, tag + " getBytePost setJsonParams: " + mPostContent);

		JsonObjectRequest mPost = new JsonObjectRequest(Request.Method.POST,
				url, mPostContent,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject content) {
						Log.d(Config.MYTAG, tag + " getBytePost onResponse: " + content.toString());
						mResponse.onSuccess(content.toString());
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (error != null) {

							String mErrorMessage = "";

							if (error instanceof AuthFailureError) {
								// HTTP 的身份验证错误
								mErrorMessage = "HTTP的身份验证错误";
							} else if (error instanceof NetworkError) {
								// 网络错误
								mErrorMessage = "网络错误";

								if (error.networkResponse != null) {
									mErrorMessage += " 代码： "
											+ error.networkResponse.statusCode;
								}

								mResponse.onFailure(mErrorMessage);
							} else if (error instanceof NoConnectionError) {
								// 客户端没有网络连接
								mErrorMessage = "客户端没有网络连接";
							} else if (error instanceof ParseError) {
								// JSON 接收出错
								mErrorMessage = "JSON接收错误";
							} else if (error instanceof ServerError) {
								// 服务器响应错误
								mErrorMessage = "服务器响应错误";
							} else if (error instanceof TimeoutError) {
								// 请求超时
								mErrorMessage = "请求超时";

								if (error.networkResponse != null) {
									mErrorMessage += " 代码： "
											+ error.networkResponse.statusCode;
								}
							}

							mResponse.onFailure(mErrorMessage);
							Log.d(Config.MYTAG, tag + " getBytePost onErrorResponse: "
									+ mErrorMessage);

						}
					}
				}) {

			@Override
			protected Response<JSONObject> parseNetworkResponse(
					NetworkResponse response) {
				return super.parseNetworkResponse(response);
			}

			// 设置请求头部信息
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> mHead = super.getHeaders();

				if (mResponse.setHead() != null && !mResponse.setHead().isEmpty()) {
					mHead = mResponse.setHead();
				}

				Log.d(Config.MYTAG, tag + " getBytePost Head: " + mHead.toString());

				return mHead;
			}

			@Override
			public byte[] getBody() {
				// super.getBody() is the UTF-8 bytes of mPostContent, and a non-empty setByteBody
				// array replaces it entirely. For example, if setByteBody returns 0 bytes, the
				// JSON text is sent. The content type stays JSON either way.
				byte[] result = super.getBody();

				if (mResponse.setByteBody() != null
						&& mResponse.setByteBody().length != 0) {
					result = mResponse.setByteBody();
				}

				Log.d(Config.MYTAG, tag + " getBytePost getBody: " + result);

				return result;
			}

		};

		mPost.setRetryPolicy(new DefaultRetryPolicy(
				15000, 0, 1));

		mPost.setTag(tag);
		mQueue.add(mPost);
	}

	/**
	 * Loads a Bitmap for url, first from a disk file, otherwise through an ImageRequest whose
	 * result is then handed to FileUtil.savePng. A null or empty url returns at once with no
	 * callback.
	 */
	public static void mImageRequest(final Context context, String url,
			final VolleyImageResponse mResponse, RequestQueue mQueue) {

		if(url==null||url.equals("")){
			return;
		}

		// The file is Config.FILE_IMG plus EncryptUtil.encryptMD5ToString(url) plus .png, so a
		// given URL always maps to the same file.
		final String filename = EncryptUtil.encryptMD5ToString(url);
		File mImgFile = new File(Config.FILE_IMG, filename + ".png");
		// When the file is missing, its parent directory is created. mkdirs does nothing if the
		// directory already exists.
		if(!mImgFile.exists()){
			//如果文件所在的文件夹不存在，创建要保存的文件夹
			mImgFile.getParentFile().mkdirs();
		}

        if(mImgFile.exists()){
			DebugUtil.debugD( "img exists");
			// A cache hit decodes on the calling thread and calls onSuccess before this method
			// returns. If the file can't be decoded, decodeFile returns null and onSuccess
			// receives null.
			Bitmap bitmap = BitmapFactory.decodeFile(mImgFile.getAbsolutePath());
			mResponse.onSuccess(bitmap);
		}else{
			DebugUtil.debugD("img not exists");
			// A maxWidth and maxHeight of 0 keep the full decoded size. RGB_565 uses 2 bytes per
			// pixel, so a 1000x1000 image takes 2,000,000 bytes instead of 4,000,000 with
			// ARGB_8888.
			ImageRequest mRequest = new ImageRequest(url,
					new Response.Listener<Bitmap>() {

						@Override
						public void onResponse(Bitmap img) {
							// The callback runs before saving, so a failing save can't hold back
							// the image. Save errors are only printed.
							mResponse.onSuccess(img);
							try {
								FileUtil.savePng(img, filename);
							}catch (Exception e){
								e.printStackTrace();
							}

						}

					}, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// Network errors go to onFailure and timeouts to onTimeOut. The check
							// after the chain sends every other error to onFailure, so each error
							// produces exactly one callback.
							if (error instanceof AuthFailureError) {
                            // HTTP 的身份验证错误

							} else if (error instanceof NetworkError) {
								// 网络错误

								mResponse.onFailure();

							} else if (error instanceof NoConnectionError) {
								// 客户端没有网络连接

							} else if (error instanceof ParseError) {
								// JSON 接收出错

							} else if (error instanceof ServerError) {
								// 服务器响应错误

							} else if (error instanceof TimeoutError) {
								// 请求超时

								mResponse.onTimeOut();
							}
							// 网络错误、超时已在上面回调，其余错误也回调失败
							if (!(error instanceof NetworkError) && !(error instanceof TimeoutError)) {
								mResponse.onFailure();
							}
						}
					});

			mRequest.setRetryPolicy(new DefaultRetryPolicy(
					15000, 0, 1));
			// Image requests are tagged with Config.MYTAG rather than a per-call tag, so
			// cancelRequest needs that value to drop them.
			mRequest.setTag(Config.MYTAG);
			mQueue.add(mRequest);
        }
		
	}

	/**
	 * post请求
	 *
	 * @param context
	 * @param tag
	 * @param url
	 * @param mResponse
	 * @param mQueue
	 */
	public static void getCommonPost(final Context context, final String tag,
			final String url, final VolleyResponse mResponse,
			final RequestQueue mQueue) {

		// IS_DEBUG picks the transport. Debug sends plain JSON through a JsonObjectRequest routed
		// by a string resultCode; release sends a StringRequest with AndroidDes3Util-coded bodies
		// routed by an integer error_code.
		Log.d(Config.MYTAG, tag + " getCommonPost dialog is showing");
		Log.d(Config.MYTAG, tag + " getCommonPost url: " + url);


		// Debug path: the body is the callback's plain JSON text, computed once before the request
		// is built.
		if (com.pelnemex.loan.config.Config.IS_DEBUG){


			String mPostContent = "";
			if (com.pelnemex.loan.config.Config.IS_DEBUG) {

				mPostContent = mResponse.setJsonParams();

			} else {

				try {
					mPostContent = AndroidDes3Util.encode(mResponse.setJsonParams());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			Log.d(Config.MYTAG, tag + " getCommonPost mPostContent: " + mPostContent);


			JsonObjectRequest mPost = new JsonObjectRequest(Request.Method.POST,
					url, mPostContent,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject tempcontent) {
							String temp = tempcontent.toString();
							String content = "";

							if (com.pelnemex.loan.config.Config.IS_DEBUG){

								content = temp;

							}else {

								try {

									content = AndroidDes3Util.decode(temp);


								} catch (Exception e) {
									e.printStackTrace();
								}

							}

							Log.d(Config.MYTAG, tag + " getCommonPost onResponse: " + content.toString());

							// A reply that isn't valid JSON leaves an empty object. resultCode
							// then falls back to "-1" and resultMessage to "", so it reaches the
							// final onFailure with an empty message.
							JSONObject jsonObject = new JSONObject();
							try {
								jsonObject = new JSONObject(content);
							} catch (JSONException e) {
								e.printStackTrace();
							}

							// optString also turns a numeric code into text, so both 0 and "0"
							// mean success. Codes 401 and 1002, or the exact resultMessage checked
							// further down, count as an expired session.
							String num =  jsonObject.optString("resultCode", "-1");
							if ("401".equals(num)) {
								mResponse.onFailure("登录状态失效");
								// A tag of "ignore" reports the failure but skips the logout. Any
								// other tag cancels every queued request first, so no pending
								// listener runs against the cleared state. It then wipes the four
								// stored fields, the shared userInfo, the contact data and
								// USER_KEY, and opens the login screen.
								if(!"ignore".equals(tag)){
									VolleyUtil.cancelAllRequest(mQueue); // 退出登录
									// 清除用户信息和密码
									SPUtil.putString(context, "USERNAME", ""); // 清掉帐号
									SPUtil.putString(context, "PASSWORD", ""); // 清掉密码
									SPUtil.putString(context, "ID", ""); // 清掉ID
									SPUtil.putString(context, "REALNAME", ""); // 清掉真实姓名

									com.pelnemex.loan.config.Config.userInfo = null;

									ContactManager.getInstance().clearData();

									com.pelnemex.loan.config.Config.USER_KEY = "";

									Intent intent = new Intent(context,
											LoanLoginActivity.class);
									// REORDER_TO_FRONT brings an existing login screen forward
									// instead of stacking a second one. The login screen receives
									// "login" under the "type" extra.
									intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									intent.putExtra("type", "login");
									context.startActivity(intent);
								}

							} else if("0".equals(num)){
								// On this path the reply text is passed on as it is, with no
								// decoding.
								mResponse.onSuccess(content.toString());
							} else if("1002".equals(num)){
								mResponse.onFailure("登录状态失效");
								if(!"ignore".equals(tag)){
									VolleyUtil.cancelAllRequest(mQueue); // 退出登录
									// 清除用户信息和密码
									SPUtil.putString(context, "USERNAME", ""); // 清掉帐号
									SPUtil.putString(context, "PASSWORD", ""); // 清掉密码
									SPUtil.putString(context, "ID", ""); // 清掉ID
									SPUtil.putString(context, "REALNAME", ""); // 清掉真实姓名

									com.pelnemex.loan.config.Config.userInfo = null;

									ContactManager.getInstance().clearData();

									com.pelnemex.loan.config.Config.USER_KEY = "";

									Intent intent = new Intent(context,
											LoanLoginActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									intent.putExtra("type", "login");
									context.startActivity(intent);
								}
							} else if("签名错误".equals(jsonObject.optString("resultMessage"))){
								mResponse.onFailure("登录状态失效");
								if(!"ignore".equals(tag)){
									VolleyUtil.cancelAllRequest(mQueue); // 退出登录
									// 清除用户信息和密码
									SPUtil.putString(context, "USERNAME", ""); // 清掉帐号
									SPUtil.putString(context, "PASSWORD", ""); // 清掉密码
									SPUtil.putString(context, "ID", ""); // 清掉ID
									SPUtil.putString(context, "REALNAME", ""); // 清掉真实姓名

									com.pelnemex.loan.config.Config.userInfo = null;

									ContactManager.getInstance().clearData();

									com.pelnemex.loan.config.Config.USER_KEY = "";

									Intent intent = new Intent(context,
											LoanLoginActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									intent.putExtra("type", "login");
									context.startActivity(intent);
								}
							} else {
								// Any other code surfaces the server's resultMessage as the
								// failure text, which is empty if the field is absent.
								mResponse.onFailure(jsonObject.optString("resultMessage"));
							}

						}
					},
					new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							if (error != null) {

								String mErrorMessage = "";

								if (error instanceof AuthFailureError) {
									// HTTP 的身份验证错误
									mErrorMessage = "HTTP的身份验证错误";
								} else if (error instanceof NetworkError) {
									// 网络错误
									mErrorMessage = "网络错误";

									if (error.networkResponse != null) {
										mErrorMessage += " 代码： "
												+ error.networkResponse.statusCode;
									}

									mResponse.onFailure(mErrorMessage);
								} else if (error instanceof NoConnectionError) {
									// 客户端没有网络连接
									mErrorMessage = "客户端没有网络连接";
								} else if (error instanceof ParseError) {
									// JSON 接收出错
									mErrorMessage = "JSON接收错误";
								} else if (error instanceof ServerError) {
									// 服务器响应错误
									mErrorMessage = "服务器响应错误";
								} else if (error instanceof TimeoutError) {
									// 请求超时
									mErrorMessage = "请求超时";

									if (error.networkResponse != null) {
										mErrorMessage += " 代码： "
												+ error.networkResponse.statusCode;
									}
								}

								mResponse.onFailure(mErrorMessage);
								Log.d(Config.MYTAG, tag + " getCommonPost onErrorResponse: "
										+ mErrorMessage);

							}
						}
					}) {

				@Override
				protected Response<JSONObject> parseNetworkResponse(
						NetworkResponse response) {
					return super.parseNetworkResponse(response);
				}

				// 设置请求头部信息
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> mHead = super.getHeaders();

					if (mResponse.setHead() != null && !mResponse.setHead().isEmpty()) {
						mHead = mResponse.setHead();
					}

					Log.d(Config.MYTAG, tag + " getCommonPost Head: " + mHead.toString());

					return mHead;
				}

			};

			mPost.setRetryPolicy(new DefaultRetryPolicy(
					15000, 0, 1));

			mPost.setTag(tag);
			mQueue.add(mPost);

		}else {

			// Release path: the same request and routing as getStringPost, including the getBody
			// built at send time and the getParams fallback.
			StringRequest mPost = new StringRequest(Request.Method.POST, url,
					new Response.Listener<String>() {

						@Override
						public void onResponse(String tempcontent) {
							String temp = tempcontent.toString();
							String content = "";

							if (com.pelnemex.loan.config.Config.IS_DEBUG) {

								content = temp;

							} else {

								try {

									content = AndroidDes3Util.decode(temp);


								} catch (Exception e) {
									e.printStackTrace();
								}

							}

							Log.d(Config.MYTAG, tag + " getCommonPost onResponse: " + content.toString());

							int num = 0;
							JSONObject jsonObject = new JSONObject();
							try {

								jsonObject = new JSONObject(content);


							} catch (JSONException e) {
								e.printStackTrace();

							}

							try {
								num = jsonObject.getInt("error_code");


							} catch (JSONException e) {
								e.printStackTrace();

							}

							// Unlike the debug path, 401 here only cancels the queue. It gives no
							// callback, no credential wipe and no login screen.
							if (num == 401) {

								VolleyUtil.cancelAllRequest(mQueue); // 退出登录

							} else if (num == 200) {

								mResponse.onSuccess(content.toString());

							} else {

								mResponse.onFailure("服务器响应错误"); // 解密/解析失败或其他错误码

							}

						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

							String mErrorMessage = "";

							if (error instanceof AuthFailureError) {
								// HTTP 的身份验证错误
								mErrorMessage = "HTTP的身份验证错误";
							} else if (error instanceof NetworkError) {
								// 网络错误
								mErrorMessage = "网络错误";

								mResponse.onFailure(mErrorMessage + " 代码： "
										+ (error.networkResponse != null ? error.networkResponse.statusCode : ""));
							} else if (error instanceof NoConnectionError) {
								// 客户端没有网络连接
								mErrorMessage = "客户端没有网络连接";
							} else if (error instanceof ParseError) {
								// JSON 接收出错
								mErrorMessage = "JSON接收错误";
							} else if (error instanceof ServerError) {
								// 服务器响应错误
								mErrorMessage = "服务器响应错误";
							} else if (error instanceof TimeoutError) {
								// 请求超时
								mErrorMessage = "请求超时";

								mResponse.onTimeOut(mErrorMessage + " 代码： "
										+ (error.networkResponse != null ? error.networkResponse.statusCode : ""));
							}

							mResponse.onFailure(mErrorMessage);
							Log.d(Config.MYTAG, tag + " getCommonPost onErrorResponse: " + mErrorMessage);
						}
					}) {

				// 设置请求数据
				@Override
				public byte[] getBody() throws AuthFailureError {
					String mPostContent = "";
					if (com.pelnemex.loan.config.Config.IS_DEBUG) {

						mPostContent = mResponse.setJsonParams();

					} else {

						try {
							mPostContent = AndroidDes3Util
									.encode(mResponse.setJsonParams());
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					Log.d(Config.MYTAG, tag + " getCommonPost setStringParams: " + mPostContent);

					// Empty content, such as after an encode exception, falls back to Volley's
					// form-encoded getParams body.
					if (mPostContent != null && !mPostContent.isEmpty()) {
						return mPostContent.getBytes();
					} else {
						return super.getBody();
					}
				}

				// 设置请求数据
				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					mResponse.setStringParams(params);

					return params;
				}

				@Override
				protected Response<String> parseNetworkResponse(
						NetworkResponse response) {
					return super.parseNetworkResponse(response);
				}

				// 设置请求头部信息
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> mHead = super.getHeaders();

					if (mResponse.setHead() != null && !mResponse.setHead().isEmpty()) {
						mHead = mResponse.setHead();
					}

					Log.d(Config.MYTAG, tag + " getCommonPost Head: " + mHead.toString());

					return mHead;
				}

			};

			mPost.setRetryPolicy(new DefaultRetryPolicy(
					15000, 0, 1));

			Log.d(Config.MYTAG, "getCommonPost URL: " + url);

			mPost.setTag(tag);
			mQueue.add(mPost);

		}

	}

	/**
	 * Cancels every request in the queue, because the filter accepts each one. doCancelAllRequest
	 * is called once per request along the way. A null queue is ignored, and Volley delivers no
	 * response to cancelled requests.
	 */
	public static void cancelAllRequest(RequestQueue mQueue) {
		if (mQueue != null) {
			mQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(final Request<?> request) {
					doCancelAllRequest();
					return true; // 取消队列中的全部请求
				}
			});
		}
	}
	
	public static void doCancelAllRequest(){
	}
	
	/**
	 * Drops requests whose tag is the object passed as url. Volley compares tags by reference, so
	 * pass the same tag value used when the request was added. A null value makes Volley throw
	 * IllegalArgumentException.
	 */
	public static void cancelRequest(String url,RequestQueue mQueue) {
		if (mQueue != null) {
			mQueue.cancelAll(url);
		}
	}

	/**
	 * Callback contract for the string and JSON helpers, which read headers and body from it and
	 * push results back. The JsonObjectRequest POST helpers read setJsonParams once at call time;
	 * the StringRequest POST helpers read it at send time. setStringParams fills a form map that
	 * is used only when the JSON body is empty.
	 */
	public interface VolleyResponse {
		public abstract void onSuccess(String content);

		public abstract void onFailure(String msg);

		/**
		 * Receives the timeout text with a code suffix from getStringPost, getJsonRequest and the
		 * release path of getCommonPost. The other helpers report timeouts through onFailure.
		 */
		public abstract void onTimeOut(String msg);
		
		public abstract Map<String, String> setHead();

		public abstract String setJsonParams();

		public abstract void setStringParams(Map<String, String> params);
	}

	/**
	 * Callback for getBytePost, which adds setByteBody. A non-empty array returned from it is sent
	 * instead of the JSON text.
	 */
	public interface VolleyByteResponse {
		public abstract void onSuccess(String content);

		public abstract void onFailure(String msg);

		public abstract void onTimeOut(String msg); 
		
		public abstract Map<String, String> setHead();

		public abstract String setJsonParams();

		public abstract byte[] setByteBody();

		public abstract void setStringParams(Map<String, String> params);
	}

	/**
	 * Results of mImageRequest: onSuccess gets a Bitmap from disk or from the network, onTimeOut
	 * receives a Volley timeout, and onFailure receives any other request error.
	 */
	public interface VolleyImageResponse {
		public abstract void onSuccess(Bitmap img);

		public abstract void onFailure();

		public abstract void onTimeOut();

		public abstract Map<String, String> setHead();
	}
}
