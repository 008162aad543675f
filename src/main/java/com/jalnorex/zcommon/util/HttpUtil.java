/*
 * Sends HTTP GET and POST requests through HttpURLConnection and returns the response body as a
 * string. When the status is not 200 or an I/O error occurs, the methods return the string
 * "101000" instead. getParams builds a form-encoded parameter string that callers can pass as the
 * params argument of the call methods. The three-argument callByPost also keeps a session cookie
 * in the static m_sSessionId. It sends the stored value as a Cookie header, and it replaces that
 * value and its SharedPreferences copy whenever a 200 response carries Set-Cookie. closeQuietly
 * releases a stream and a connection that the caller manages.
 */
package com.jalnorex.zcommon.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnorex.zcommon.pub.ApplicationBase;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class HttpUtil {
	/**
	 * Holds only the part of a Set-Cookie value before its first semicolon. It starts null, and
	 * the three-argument callByPost is the only shown method that reads or writes it.
	 */
	public static String m_sSessionId; //服务器返回的sessionid

	/**
	 * 将Map组合成字符串
	 * @param map 参数列表
	 * @param charset 编码的字符串编码格式
	 * @return 返回组合成字符串
	 * @throws Exception 抛出异常
	 */
	public static String getParams(Map<String, String> map, String charset) throws Exception {

		StringBuffer params = new StringBuffer();

		// A null or empty map yields an empty string rather than throwing.
		if (map == null || map.isEmpty()) {// 判断map是否为空
			return params.toString();
		}
		for (Map.Entry<String, String> entry : map.entrySet()) {// 遍历map
			// Keys are appended as they are and only values are URL-encoded; the pairs follow the
			// map's iteration order. For a map of a to "x y" and b to "1" with UTF-8, the result
			// is "a=x+y&b=1".
			params.append(entry.getKey()).append("=");// 添加键和=号
			params.append(URLEncoder.encode(entry.getValue(), charset)).append("&");// 添加字符串和分隔符
		}
		// At least one pair was appended, so the last character is always the trailing separator.
		params.deleteCharAt(params.length() - 1);// 删除最后的&
		return params.toString();
	}
	
	/**
     * 通过GET方式发送请求
     * @param utl 需要发送的url
     * @param sParams 需要发送的参数
     * @param sEncode 指定参数的编码格式
     * @return 返回服务器发过来的信息
     */
	public static String callByGet(String utl, String sParams, String sEncode) {
		String result = "";

		try {
			// A null URL returns an empty string without opening a connection, unlike failures,
			// which give "101000".
			if (utl == null) { // 判断url是否为空
				return result;
			}

			if (sParams == null) {// 判断params是否为空
				sParams = "";
			}

			// url 和 params组合
          	StringBuilder strUrl = new StringBuilder(utl);
          	strUrl.append("?");
          	strUrl.append(sParams);      

          	// 建立连接
          	HttpURLConnection httpConnection = (HttpURLConnection) new URL(strUrl.toString()).openConnection();
          	// Connecting and reading are each bounded to 5000 ms.
          	httpConnection.setConnectTimeout(5000); // 设置连接超时字段
          	httpConnection.setReadTimeout(5000);
          	httpConnection.setRequestMethod("GET");// 设置请求方式，默认是GET
          	httpConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");// 设置请求头的字段
          	// sEncode is only sent as this header; the response body below is decoded with the
          	// platform default charset.
          	httpConnection.setRequestProperty("Charset", sEncode);// 设置字符集的字段

          	// 连接成功，读取服务器返回的数据
          	try {
        	// An IOException here still runs the finally below to disconnect, and the outer catch
        	// then turns it into "101000".
        	int code = httpConnection.getResponseCode();
    		if (code == 200) {
    			InputStreamReader read = new InputStreamReader(httpConnection.getInputStream());// 读取服务器返回的输入流
    			BufferedReader bufferedReader = new BufferedReader(read);

    			// 用字符串储存数据
    			String line = null;
    			try {
    			while ((line = bufferedReader.readLine()) != null) {
    				// readLine strips line terminators, so a multi-line body comes back as its
    				// lines joined with nothing between them.
    				result = result + line;
    			}
    			} finally {
    			read.close();
    			bufferedReader.close();
    			}
    		}
    		else {
    			// Every status other than 200, including other 2xx codes, gives "101000" and the
    			// body is not read.
    			result = String.valueOf(101000);
    		}
          	} finally {
    		// 断开连接
          	httpConnection.disconnect();
          	}
        } 
		catch (MalformedURLException e) {
			e.printStackTrace();
			result = String.valueOf(101000);
        } 
		catch (IOException e) {
			e.printStackTrace();
			result = String.valueOf(101000);
        }
		
		return result;
    }
	
	/**
     * 通过POST方式发送请求
     * @param utl 需要发送的url
     * @param sParams 需要发送的参数
     * @return 返回服务器发过来的信息
     */
	public static String callByPost(String utl, String sParams) {
		String result = "";
		
		// A null URL gives an empty string; a malformed one gives "101000" from the catch below.
		if (utl == null) {// 判断url是否为空
			result = "";
			return result;
		}
		
		try {
			if (sParams == null) {// 判断params是否为空
				sParams = "";
			}
			
			// 建立连接
			URL url = new URL(utl);          
          	HttpURLConnection httpConnection = (HttpURLConnection)url.openConnection();
          	httpConnection.setDoInput(true);
          	// Output must be enabled before getOutputStream is called below, or the body cannot be
          	// written.
          	httpConnection.setDoOutput(true);
          	httpConnection.setRequestMethod("POST");
          	httpConnection.setConnectTimeout(5000); //设置连接超时字段
        	httpConnection.setUseCaches(false); //设置是否使用缓存字段
        	httpConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");// 设置请求头的字段
        	httpConnection.setRequestProperty("Charset", "UTF-8");// 设置字符集的字段
        	// The params are sent as UTF-8 bytes, and Content-Length is their byte count.
        	byte[] postBytes = sParams.getBytes("UTF-8");
        	httpConnection.setRequestProperty("Content-Length", String.valueOf(postBytes.length));// 设置字符集的内容的字节长度
        	
        	// 写流
        	try {
        	// The body is written and its stream closed before getResponseCode, which completes
        	// the request and waits for the status. Only a connect timeout is set in this method,
        	// so reading the response has no time bound.
        	httpConnection.connect();
            DataOutputStream dos = new DataOutputStream(httpConnection.getOutputStream());
            try {
            dos.write(postBytes);
            dos.flush(); 
            } finally {
            dos.close();
            }
            
            // 连接成功，读取服务器返回的数据
        	int code = httpConnection.getResponseCode();      
    		if (code == 200) {
    			InputStreamReader read = new InputStreamReader(httpConnection.getInputStream());// 读取服务器返回的输入流
    			BufferedReader bufferedReader = new BufferedReader(read);

    			// 用字符串储存数据
    			String line = null;
    			try {
    			while ((line = bufferedReader.readLine()) != null){
    				// Lines are joined without separators and decoded with the platform default
    				// charset, as in callByGet.
    				result = result + line;
    			}
    			} finally {
    			read.close();
    			bufferedReader.close();
    			}
    		}
    		else {
    			result = String.valueOf(101000);
    		}
        	} finally {
    		// 断开连接
          	httpConnection.disconnect();
        	}
        } 
		catch (MalformedURLException e) {
			e.printStackTrace();
			result = String.valueOf(101000);
        } 
		catch (IOException e) {
			e.printStackTrace();
			result = String.valueOf(101000);
        }

		return result;
    }
	
	/**
     * 通过POST方式发送请求
     * @param url 需要发送的url
     * @param params 需要发送的参数
     * @param encode 返回数据的编码格式
     * @return 返回服务器发过来的信息
     */
	public static String callByPost(String url, String params, String encode) {
		String result = "";
		
		if (url == null)  {// 判断url是否为空
			result = "";
			return result;
		}

		try {
			//判断params是否为空
			if (params == null)  {
				params = "";
			}
			
			// 建立链接
            URL url1 = new URL(url);
            if (url1 != null) {
                HttpURLConnection httpUrlConn = (HttpURLConnection) url1.openConnection();
                if (httpUrlConn != null) {
                    httpUrlConn.setConnectTimeout(5000);// 设置连接超时字段
                    httpUrlConn.setRequestMethod("POST");//设置请求方式，默认是GET
                    httpUrlConn.setDoInput(true);
                    httpUrlConn.setDoOutput(true);
                    String paramString = params.toString();
                    // getBytes without a charset uses the platform default, so Content-Length
                    // counts those bytes; the response, by contrast, is decoded with encode.
                    byte[] postData = paramString.getBytes();               
                    httpUrlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded"); //设置请求头的字段
                    httpUrlConn.setRequestProperty("Content-Length", String.valueOf(postData.length));// 设置字符集的内容的字节长度
                    
                    // 判断sessionID是否为空, 若不是空把sessionID加入cookie头，用于获取网站data
                    if (m_sSessionId != null) {
                    	httpUrlConn.setRequestProperty("Cookie", m_sSessionId);
                     }

                    // 写流
                    OutputStream outputStream = httpUrlConn.getOutputStream();
                    outputStream.write(postData);
                    outputStream.close();
                   
                    // getResponseCode is called after the output stream is closed. Only a 200
                    // reads the body and looks at Set-Cookie.
                    if (200 == httpUrlConn.getResponseCode()) {
                    	// 连接成功，读取服务器返回的数据
                        InputStream input = httpUrlConn.getInputStream();       
                        ByteArrayOutputStream output = new ByteArrayOutputStream();

                        // 存放数据的数组
                        byte[] buffer = new byte[1024];
                        int count;
                        
                        if (input != null) {
                            // 读取数据
                            while((count = input.read(buffer)) != -1) {
                                output.write(buffer, 0, count);
                            }
                            // The whole body is collected as bytes first, so a multi-byte
                            // character split across two 1024-byte reads is still decoded
                            // correctly.
                            result = new String(output.toByteArray(), encode);
                        }

                        //判断cookie是否为空
                        String cookie = httpUrlConn.getHeaderField("Set-Cookie"); 
                        if (cookie != null) {
                            // 没有属性的cookie不含分号，此时取整个值
                            int end = cookie.indexOf(";");
                            // Example: "JSESSIONID=abc; Path=/" is stored as "JSESSIONID=abc",
                            // which is then sent unchanged as the Cookie header on later calls.
                            m_sSessionId = end >= 0 ? cookie.substring(0, end) : cookie;
                            Context appContext = ApplicationBase.getContext();

                            // 存在本地
                            if (appContext != null) {
                                SharedPreferences sharedPreferences = appContext.getSharedPreferences("sp_common", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("website_sessionid", m_sSessionId);
                                editor.commit();
                            }
                        }
                    }
                    else {
    					// A non-200 response leaves m_sSessionId unchanged.
    					result = String.valueOf(101000);
    				}
                }              
            }
		}
		catch (MalformedURLException e) {
			e.printStackTrace();
			result = String.valueOf(101000);
        } 
		catch (IOException e) {
			e.printStackTrace();
			result = String.valueOf(101000);
        }
		return result;
    }

	/**
	 * Closes the stream and drops the connection, either of which may be null; a failed close is
	 * only printed.
	 */
	public static void closeQuietly(InputStream is, HttpURLConnection conn) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (conn != null) {
			conn.disconnect();
		}
	}
}
