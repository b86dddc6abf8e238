/*
 * Sends one HTTP request through HttpURLConnection and returns the response body as a String, or
 * null when the status is not 200 or an exception occurs. A body is written only when data is
 * non-empty, and output is enabled for any method other than GET or the empty string. readStream
 * drains the response into a byte array.
 */
package com.lansavik.volunteersystem.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class HttpUtil {
	public static String request(String url, String method, String data) {
		// 从远程服务器请求资源，按url-method-data发送请求并返回响应内容
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		String resultat = null;
		try {
			URL getUrl = new URL(url);
			conn = (HttpURLConnection) getUrl.openConnection();
			// An empty method leaves HttpURLConnection's default, GET.
			if (!"".equals(method)) {
				conn.setRequestMethod(method);
			}
			// 连接对象要设置和服务器连接的读写方式
			conn.setDoInput(true);
			if (method.equals("GET") || "".equals(method)) {
				// GET请求是查询服务器无写操作， 故setDoOutput设置为false
				conn.setDoOutput(false);
			} else {
				conn.setDoOutput(true);
			}
			// 超时时长不能设成0，否则就是无穷大了
			// 最大读取的时间是20秒
			conn.setReadTimeout(20000);
			// 与服务器连接的建立时间20秒
			conn.setConnectTimeout(20000);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded;charset=utf-8");
			conn.setRequestProperty("Connection", "keep-alive");
			if (data != null) {
				// Set whenever data is non-null, even when it is empty and no body is sent.
				conn.setRequestProperty("Content-Length",
						Integer.toString(data.trim().getBytes().length));
			}
			// 有数据时才写入请求体
			if (data != null && !"".equals(data)) {
				// 上方的设置须在getOutputStream之前完成
				out = conn.getOutputStream();
				// 把数据写入服务器
				out.write(data.getBytes());
				// 强制写入操作后刷新
				out.flush();
			}
			// 只有当连接服务器返回码是OK的状态后才能读流
			if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
				// 获得读输入流之后收集全部流中数据转成resultat
				in = conn.getInputStream();
				// The bytes are decoded with the platform default charset.
				byte[] date = readStream(in);
				resultat = new String(date);
			}

		} catch (MalformedURLException e) {
			// URL不正确
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (resultat == null) {
			return null;
		}
		return resultat;
	}

	private static byte[] readStream(InputStream in) throws IOException {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		byte[] buffer = new byte[2048];
		int len = 0;
		// read returns -1 at end of stream; each chunk of up to 2048 bytes is copied by its actual
		// length.
		while ((len = in.read(buffer)) != -1) {
			bout.write(buffer, 0, len);
		}
		// The finally block in request closes the stream again, and closing an already closed
		// stream has no effect.
		in.close();
		return bout.toByteArray();
	}

}
