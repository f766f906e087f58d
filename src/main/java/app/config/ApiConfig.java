package app.config;

import com.nodeapi.server.NodeApi;

import app.util.StringHelper;

public class ApiConfig {
	public ApiConfig() {
	}
	
	public static String hostName =     "";
	public static String hostAddress = "";
 	public static String hostPath = "";
 	public static String localUrl  =   "";
	/** Base of the stream-address lookup: the local server's URL; a setting points it elsewhere. */
	public static String baseUrl = "";
 
 	static {
 		hostName = StringDecoder.decode("");
 		hostAddress = StringDecoder.decode("");
		hostPath = StringDecoder.decode("");
		StringDecoder.decode("");
		localUrl = StringDecoder.decode("");
	 	localUrl = localUrl.replace("8111", StringHelper.newBuilder("").append(    NodeApi.port).toString());
		baseUrl = localUrl;
		
	}

}
