package app.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpJsonFetcher {

	public JSONObject fetchJson(String url) {
		 
		url = url.replace(" ", "%20");
		// Locals, so that fetches running at once on the pool keep their own data.
		String lastBody = "";
		JSONObject lastObject = null;
		 
		InputStream is = null;
		try {
			is = new URL(url).openConnection().getInputStream();
			StringBuffer sb = new StringBuffer();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			for (String line; (line = rd.readLine()) != null;) {
				sb.append(line + "\n");
			}
			lastBody = sb.length() != 0 ? sb.toString() : "";
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closed here, so also when the read fails midway.
			try {
				if (is != null) is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		try {	
			lastObject = new JSONObject(lastBody);
		} catch (JSONException e) {
			e.toString();
		}
		
		return lastObject;
	}
	
}
