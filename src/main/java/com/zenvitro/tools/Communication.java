package com.zenvitro.tools;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the server feeds.
 */
public class Communication {

	/**
	 * Returns the body of an HTTP GET on the url, read as UTF-8. Returns null on any failure,
	 * including a response code outside 2xx. The connection follows the JVM proxy settings.
	 */
	public String getJSONFromUrl(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			int code = connection.getResponseCode();
			if (code < 200 || code > 299) {
				return null;
			}
			InputStreamReader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
			StringBuilder response = new StringBuilder();
			char[] buffer = new char[4096];
			int read;
			while ((read = reader.read(buffer)) != -1) {
				response.append(buffer, 0, read);
			}
			reader.close();
			return response.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
