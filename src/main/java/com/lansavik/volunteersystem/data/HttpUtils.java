/*
 * Sends URL-encoded form posts and returns the response body as text, or null on failure. post
 * uses a fresh Apache DefaultHttpClient with 30-second timeouts against a given URL and accepts
 * only HTTP 200. postForm encodes the pairs itself and sends them to a fixed endpoint through
 * HttpUtil.request.
 */
package com.lansavik.volunteersystem.data;

import android.util.Log;

import com.lansavik.volunteersystem.api.HttpUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class HttpUtils
{
	/**
	 * Appends "\n" after every line, so a non-empty result always ends with a newline and "\r\n"
	 * endings become "\n". Closing the reader also closes the stream.
	 */
	private static String readStream(InputStream is) throws IOException 
	{
		InputStreamReader isr = new InputStreamReader(is,"utf-8");
		BufferedReader br = new BufferedReader(isr);
		StringBuilder sb = new StringBuilder();
		String line = null;
		while((line=br.readLine())!=null) {
			sb.append(line+"\n");
		}
		br.close();
		return sb.toString();
	}

	/**
	 * Logs only parameter names, never values. The client is shut down in finally so its
	 * connections are released on every path.
	 */
	public static String post(final String url, final List vars)
	{
		String result = null;
		DefaultHttpClient client = new DefaultHttpClient();
		try {
				HttpEntity entity = null;

				Iterator iterator = vars.iterator();
				while(iterator.hasNext()){
				    NameValuePair pair =(NameValuePair) iterator.next();
				    Log.d("httpPostRequest", "key = "+pair.getName());
				}
				
				// executePost gives null on any exception, and that case is reported here as a
				// null result.
				HttpResponse response = executePost(url, vars, client);
				
			if(response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) 
			{
				
				entity = response.getEntity();
				result = readStream(entity.getContent());
				Log.d("httpPostRequest", "response = "+ result);
			}
			else if(response ==null )
			{
				result = null;
				Log.d("httpPostRequest", "response error : response is null");
			}
			else 
			{
				result = null;
				Log.d("httpPostRequest", "response error :"+response.getStatusLine().getReasonPhrase());
			}

			// Releases the entity after its content has been read into result.
			if(entity !=null)
			entity.consumeContent();
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			client.getConnectionManager().shutdown();
		}
		return result;
	}
	
	/**
	 * Example: pairs (a, "1 2") and (b, "x&y") become "a=1+2&b=x%26y". A null value is sent as the
	 * text "null". Any exception gives null.
	 */
	public static String postForm(List vars){
		String result = null;
		try {

		DefaultHttpClient httpClient = new DefaultHttpClient();
		StringBuffer args = new StringBuffer();
		Iterator iterator = vars.iterator();
		while (iterator.hasNext()) { 
        NameValuePair pair =(NameValuePair) iterator.next(); 
        if(args.length()>0)
        {
        	args.append("&");
        }
        args.append(URLEncoder.encode(pair.getName(), "utf-8")+"="+URLEncoder.encode(String.valueOf(pair.getValue()), "utf-8"));
    }
		String url = "http://mobile.portal.example/cdInterface.ashx";
		result = HttpUtil.request(url, "POST", args.toString());
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Sets 30000 ms connect and read timeouts on the client, replacing its previous params, and
	 * sends the pairs as a UTF-8 form body. Returns null when building or executing the request
	 * throws.
	 */
	private static HttpResponse executePost(final String url, final List postData, final DefaultHttpClient client) 
	{
		HttpResponse response = null;
		BasicHttpParams httpParameters = new BasicHttpParams(); 
		int timeoutConnection = 30000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		int timeoutSocket = 30000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		client.setParams(httpParameters);
		try
		{
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(postData, "utf-8"));
			response = client.execute(httpPost);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
