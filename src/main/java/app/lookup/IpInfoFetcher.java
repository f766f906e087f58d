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
import org.jsoup.nodes.i_2;

import t.c.d.e_2;
import t.c.d.f_2;
import t.c.d.h_2;
import t.c.d.j_2;
import t.c.d.l_2;

public class IpInfoFetcher {  
 
 public IpInfoFetcher() {
	 HttpFetcher.instance = new HttpFetcher(new OkHttpClient.Builder());
 }	  
 
 public JSONObject fetchIspInfo() {
	 String d = "";
 	 try {	 		 
 		 byte[] keyBytes;
		keyBytes = new Base64Decoder().decode("OBU4FQGQGhHLm1kSQ8zubSAXYGPojxKsJHtDM0T7Aos=");
	     byte[] md5Key = MessageDigest.getInstance("md5").digest("PLACEHOLDER_KEY".getBytes("utf-8"));// MD5 digest of the key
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
			 html = HttpFetcher.instance.fetchBody(d, new BodyHandler());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FetchException e) {
			e.printStackTrace();
		}
     	// Parse the page with the HTML tree builder, token by token
     	l_2 treeBuilder = new t.c.d.b();
     	treeBuilder.b(new StringReader(html), d, new e_2(0, 0), f_2.c);
     	h_2 token;
     	do {
     		j_2 tokeniser = treeBuilder.b_3;
     		while (!tokeniser.e) {
     			tokeniser.c.f(tokeniser, tokeniser.a);
     		}
     		if (tokeniser.g.length() > 0) {
     			String chars = tokeniser.g.toString();
     			StringBuilder pending = tokeniser.g;
     			pending.delete(0, pending.length());
     			tokeniser.f = null;
     			h_2.c charToken = tokeniser.l;
     			token = charToken;
     			charToken.b = chars;
     		} else {
     			String pendingString = tokeniser.f;
     			if (pendingString != null) {
     				h_2.c charToken = tokeniser.l;
     				charToken.b = pendingString;
     				tokeniser.f = null;
     				token = charToken;
     			} else {
     				tokeniser.e = false;
     				token = tokeniser.d;
     			}
     		}
     		treeBuilder.c(token);
     		token.g();
     	} while (token.a != h_2.j_2.EOF);
     	i_2 doc = treeBuilder.c_3;
  		try {
			i_2 table = doc.J("table");  
		    if (table.I("td").size() < 4) {
		    	return null;
		    }  	  	   
	  		JSONObject obj = new JSONObject();
	  		obj.put("ISP", table.I("td").get(0).K()); 
	  		obj.put("City", table.I("td").get(1).K());
	  		obj.put("Region", table.I("td").get(2).K());
	  		obj.put("Country", table.I("td").get(3).K());
	  		 return obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
       return null;
    }
	
}
