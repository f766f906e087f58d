/*
 * Fetches JSON objects and arrays from a local HTTP server on port NodeApi.port, and blocks the
 * caller until each answer arrives. Each fetch method starts an AsyncTask on the thread pool. The
 * caller then polls the shared done flag until onPostExecute stores the answer in result or
 * arrayResult, or until 15 seconds pass. Because done, result and arrayResult are instance fields
 * shared by every method, one instance should run one fetch at a time. UrlLookupTask reports
 * through the same done flag, but its caller must execute it and wait for it.
 */
package app.client;

import android.net.Uri;
import android.os.AsyncTask;

import com.nodeapi.server.NodeApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.Normalizer;
import java.util.regex.Pattern;

import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiPaths;
import app.http.HttpJsonFetcher;

import app.util.StringHelper;

public class ApiClient {
	
	/**
	 * Set true by each task's onPostExecute and read by the waiting loops; every fetch method
	 * resets it to false before starting.
	 */
	public boolean done = false;
	public JSONObject result;
	public JSONArray arrayResult;
	
	/**
	 * Stays empty until a UrlLookupTask finishes with a response that holds a "url" key.
	 */
	public String redirectUrl = "";
	
	public HttpJsonFetcher fetcher = new HttpJsonFetcher();
	
	/**
	 * Builds the local URL from the port, the name path and the normalized, percent-encoded id.
	 * Returns the parsed object, or null when the body is not JSON, since fetchJson then yields
	 * null. On timeout it returns the empty placeholder.
	 */
	public JSONObject fetchObject(final String id) {
		
		// A fresh fetcher for each call; fetchObjectDirect and UrlLookupTask reuse whichever
		// fetcher this field holds at the time.
		this.fetcher = new HttpJsonFetcher();
		this.done = false;
		// Placeholder that is returned as is if the 15-second wait runs out before onPostExecute
		// replaces it.
		this.result = new JSONObject();
		long currentTime = System.currentTimeMillis();		
	    AsyncTask<Void, Void, JSONObject> task = new AsyncTask<Void, Void, JSONObject>()
	    {
	        @Override
	        public JSONObject doInBackground(Void... arg0)
	        {
	        	JSONObject result = null;
	        	try
	    		{
	        		// Example: id "Đà_Nẵng" normalizes to "da nang", which Uri.encode turns into
	        		// "da%20nang" before it is appended.
	        		String apiUrl = StringHelper.newBuilder("http://localhost:").append(NodeApi.port).append(ApiPaths.namePath).append(Uri.encode(normalizeName(id))).toString();
	        		result = fetcher.fetchJson(apiUrl);;  
	    		}  
	    		catch(Exception ex)
	    		{
	    			// Any exception, including one from normalizeName on a null id, gives an empty
	    			// object instead of null.
	    			result = new JSONObject();
	    		}   	        	 
	            return result;
	        }

	        @Override
	        public void onPostExecute(JSONObject result) {
	            super.onPostExecute(result);
	            try
	            {  
	            	ApiClient.this.result = result;
	            	ApiClient.this.done = true;
	            }
	            catch (Exception e)
	            { 
	            	ApiClient.this.done = true;
	                e.printStackTrace();
	            }
	        }

	    };

	    // The thread pool executor lets this task start without waiting for tasks queued on the
	    // default serial executor.
	    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
	    // Checks every 20 ms and leaves once done is set or 15000 ms have passed since
	    // currentTime; an interrupt is only printed, and polling goes on.
	    while (!this.done) {
	    	if ((System.currentTimeMillis() - currentTime) < 15000) {
	    		try {
	    		  Thread.sleep(20);
	    		}
	    		catch(InterruptedException ex) {
	    		  ex.printStackTrace();
	    		}
	    	}
	    	else {
	    		break;
	    	}
	    }

	    return this.result;
	}
	
	/**
	 * Appends the whole apiUrl, percent-encoded as a single component, after the direct path. The
	 * wait and the return values follow the same rules as fetchObject.
	 */
	public JSONObject fetchObjectDirect(final String apiUrl) {
		this.done = false;
		this.result = new JSONObject();
		long currentTime = System.currentTimeMillis();		
	    AsyncTask<JSONObject, JSONObject, JSONObject> task = new AsyncTask<JSONObject, JSONObject, JSONObject>()
	    {
	        @Override
	        public JSONObject doInBackground(JSONObject... arg0)
	        {
	        	JSONObject result = null;
	        	try   		{
	        		String url = StringHelper.newBuilder("http://localhost:").append(NodeApi.port).append(ApiPaths.directPath).append(Uri.encode(apiUrl)).toString();
	        		result = fetcher.fetchJson(url);;  
	    		}  
	    		catch(Exception ex)
	    		{
	    			result = new JSONObject();
	    		}   	        	 
	            return result;
	        }

	        @Override
	        public void onPostExecute(JSONObject result) {
	            super.onPostExecute(result);
	            
	            try
	            {  
	            	ApiClient.this.result = result;   
	            	ApiClient.this.done = true;
	            }
	            catch (Exception e)
	            { 
	            	ApiClient.this.done = true;
	                e.printStackTrace();
	            }
	        }

	    };

	    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
	    while (!this.done) {
	    	if ((System.currentTimeMillis() - currentTime) < 15000) {
	    		try {
	    		  Thread.sleep(20);
	    		}
	    		catch(InterruptedException ex) {
	    		  ex.printStackTrace();
	    		}
	    	}
	    	else {
	    		break;
	    	}
	    }

	    return this.result;
	}
	
	/**
	 * Unlike the other requests, the id is appended without encoding; the caller executes the task
	 * and waits on done for redirectUrl.
	 */
	public class UrlLookupTask extends AsyncTask<Void, Void, JSONObject> {
		public String url;
		public UrlLookupTask(String id) {
			this.url = StringHelper.concat(StringHelper.newBuilder("http://localhost:").append(NodeApi.port), ApiPaths.urlPath, id);
		}

		@Override
        public JSONObject doInBackground(Void... arg0)
        {
        	// Gives null when the body is not JSON, and that null is what onPostExecute receives.
        	JSONObject result = fetcher.fetchJson(this.url); 
            return result;
        }

        @Override
        public void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            
            try
            {  
            	// A null result makes has() throw; the catch still sets done so that a waiting
            	// caller is released at once instead of at the timeout.
            	if (result.has("url")) {
            		ApiClient.this.redirectUrl = result.getString("url");
            	}
            	 
            	ApiClient.this.done = true;
            }
            catch (Exception e)
            { 
                e.printStackTrace();
                ApiClient.this.done = true;
            }
        };
	}
	  
	/**
	 * Strips accents and maps underscores to spaces, for example "Đà_Nẵng" gives "da nang": NFD
	 * splits à and ẵ into base letters plus marks, and the regex removes the marks.
	 */
	private static String normalizeName(String id) {
		String name = Normalizer.normalize(id, Normalizer.Form.NFD);
		name = Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(name).replaceAll("").toLowerCase().replace("_", " ");
		// đ has no canonical decomposition, so NFD and mark removal leave it in place; it is
		// mapped by hand after lowercasing, which also covers Đ.
		if (name.contains("đ")) {
			name = name.replace("đ", "d");
		}
		return name;
	}
	
	/**
	 * Makes its own HTTP request instead of using fetcher. Returns null when the connection or the
	 * parse fails, or an empty array when the 15-second wait runs out.
	 */
	public JSONArray fetchArray(final String id)
	{
		this.done = false;
		this.arrayResult = new JSONArray();
		long currentTime = System.currentTimeMillis();		
	    AsyncTask<JSONArray, JSONArray, JSONArray> task = new AsyncTask<JSONArray, JSONArray, JSONArray>()
	    {
	        @Override
	        public JSONArray doInBackground(JSONArray... arg0)
	        {
	        	String url = StringHelper.newBuilder("http://localhost:").append(NodeApi.port).append(ApiPaths.arrayPath).append(Uri.encode(id)).toString();
	        	url = url.replace(" ", "%20");
	        	// Locals, so that array fetches running at once on the pool keep their own data.
	        	String body = "";
	        	JSONArray array = null;
	        	InputStream stream = null;
	        	try {
	        		BasicHttpParams httpParameters = new BasicHttpParams();
	        		HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
	        		HttpProtocolParams.setContentCharset(httpParameters, "UTF-8");
	        		// This bounds only the connection setup, at 11 s, which is inside the caller's
	        		// 15 s wait.
	        		HttpConnectionParams.setConnectionTimeout(httpParameters, 11000);
	        		stream = new DefaultHttpClient(httpParameters).execute(new HttpGet(url)).getEntity().getContent();
	        	} catch (UnsupportedEncodingException e1) {
	        		e1.printStackTrace();
	        	} catch (ClientProtocolException e2) {
	        		e2.printStackTrace();
	        	} catch (IOException e3) {
	        		e3.printStackTrace();
	        	}
	        	
	        	try {
	        		// If execute failed, stream is still null, so this constructor throws; the
	        		// catch below leaves body as "".
	        		BufferedReader bf = new BufferedReader(new InputStreamReader(stream, "UTF-8"), 8);
	        		StringBuilder sb = new StringBuilder();
	        		String line = null;
	        		while ((line = bf.readLine()) != null) {
	        			sb.append(line + "\n");
	        		}
	        		body = sb.toString();
	        	} catch (Exception e) {
	        		e.toString();
	        	} finally {
	        		// Closed here, so also when the read fails midway.
	        		try {
	        			if (stream != null) stream.close();
	        		} catch (IOException e) {
	        			e.printStackTrace();
	        		}
	        	}
	        	
	        	try {
	        		// An empty or non-array body throws here, so array stays null, and null
	        		// becomes arrayResult.
	        		array = new JSONArray(body);
	        	} catch (JSONException e) {
	        		e.toString();
	        	}
	            return array;
	        }

	        @Override
	        public void onPostExecute(JSONArray result) {
	            super.onPostExecute(result);
	            
	            try
	            {  
	            	ApiClient.this.arrayResult = result;
	            	ApiClient.this.done = true;
	            }
	            catch (Exception e)
	            { 
	            	ApiClient.this.done = true;
	                e.printStackTrace();
	            }
	        }

	    };

	    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
	    while (!this.done) {
	    	if ((System.currentTimeMillis() - currentTime) < 15000) {
	    		try {
	    		  Thread.sleep(20);
	    		}
	    		catch(InterruptedException ex) {
	    		  ex.printStackTrace();
	    		}
	    	}
	    	else {
	    		break;
	    	}
	    }
	    return this.arrayResult;
	}
	 
}
