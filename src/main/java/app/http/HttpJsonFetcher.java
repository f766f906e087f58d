package app.http;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpJsonFetcher {

	public static JSONObject lastObject;
	public static JSONArray lastArray;
	public static InputStream responseStream;
	public static String lastBody = "";
	
	public JSONObject fetchJson(String url) {
		 
		url = url.replace(" ", "%20");
		lastBody = "";
		lastObject = null;
		 
		InputStream is;
		try {
			is = new URL(url).openConnection().getInputStream();
			StringBuffer sb = new StringBuffer();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			for (String line; (line = rd.readLine()) != null;) {
				sb.append(line + "\n");
			}
			rd.close(); 
			is.close();
			lastBody = sb.length() != 0 ? sb.toString() : "";
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {	
			lastObject = new JSONObject(lastBody);
		} catch (JSONException e) {
			e.toString();
		}
		
		return lastObject;
	}
	
}
