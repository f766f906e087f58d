/*
 * Looks up ISP, city, region and country by fetching a web page and reading its first HTML table.
 * fetchIspInfo first decrypts a built-in Base64 ciphertext with Triple DES to get the page
 * address. It then fetches the page through the shared static HttpFetcher.instance, which the
 * constructor installs.
 */
package app.lookup;

import java.io.IOException;
import java.io.StringReader;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import http.HttpFetcher;

import handler.BodyHandler;

import error.FetchException;

import codec.Base64Decoder;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class IpInfoFetcher {  
 
 /**
  * Each construction replaces the static instance that every user of HttpFetcher.instance shares.
  */
 public IpInfoFetcher() {
	 HttpFetcher.instance = new HttpFetcher(new OkHttpClient.Builder());
 }	  
 
 public JSONObject fetchIspInfo() {
	 String d = "";
 	 try {	 		 
 		 byte[] keyBytes;
		// Ciphertext, decrypted below with a key taken from the MD5 digest of a fixed string.
		keyBytes = new Base64Decoder().decode("OBU4FQGQGhHLm1kSQ8zubSAXYGPojxKsJHtDM0T7Aos=");
	     byte[] md5Key = MessageDigest.getInstance("md5").digest("PLACEHOLDER_KEY".getBytes("utf-8"));// MD5 digest of the key
	     // copyOf pads the 16-byte digest to 24 bytes; the loop then overwrites indices 16 to 23
	     // with bytes 0 to 7.
	     byte[] key = Arrays.copyOf(md5Key, 24); // 24-byte DESede key, first 8 bytes repeated at the end
	     int k = 16;
	     for (int j = 0; j < 8; j++) {
	           key[k++] = key[j];
	     }
	     SecretKeySpec deskey = new SecretKeySpec(key, "DESede");
	     IvParameterSpec iv = new IvParameterSpec(new byte[8]);
	     Cipher decipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
	     decipher.init(Cipher.DECRYPT_MODE, deskey, iv);
	     byte[] clearText = decipher.doFinal((keyBytes));
	     d = new String(clearText, "UTF-8");	  	
 	 } 
     catch (Exception e) {
    	 e.printStackTrace();
    }
 	 String html = "";
 	 try {
			 // The decrypted text d is both the request address and, below, the base URI that
			 // Jsoup uses to resolve links.
			 html = HttpFetcher.instance.fetchBody(d, new BodyHandler());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FetchException e) {
			e.printStackTrace();
		}
     	// Parse the page with the HTML tree builder
     	Document doc = Jsoup.parse(html, d);
  		try {
			Element table = doc.selectFirst("table");  
		    // When the page has no table, table is null and this throws; the catch returns null.
		    if (table.select("td").size() < 4) {
		    	return null;
		    }  	  	   
	  		JSONObject obj = new JSONObject();
	  		// The first four cells, in document order, are taken as ISP, City, Region and Country.
	  		obj.put("ISP", table.select("td").get(0).text()); 
	  		obj.put("City", table.select("td").get(1).text());
	  		obj.put("Region", table.select("td").get(2).text());
	  		obj.put("Country", table.select("td").get(3).text());
	  		 return obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
       return null;
    }
	
}
