/*
 * Three static POST helpers, each on a fresh DefaultHttpClient. One sends a JSON body and returns
 * the reply as text, one streams a 200 reply to a file, and one sends form fields and returns the
 * reply as text. Only getImage looks at the status; the two text helpers return the body of any
 * reply, error pages included.
 */
package tw.com.obrofen.android.demodirectory.util;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * HTTP calls to the catalog server.
 */
public class HttpUtil {

	/**
	 * POSTs the JSON body to http://host + path.
	 * @return the reply text
	 */
	public static String setHttpPost(String host, String path, String body) throws Exception {
		// The path is appended as given, so it must start with a slash, and the request goes to
		// the default port.
		HttpPost httpPost = new HttpPost("http://" + host + path);
		StringEntity stringEntity = new StringEntity(body, "UTF-8");
		stringEntity.setContentType("application/json");
		httpPost.setEntity(stringEntity);
		HttpResponse response = new DefaultHttpClient().execute(httpPost);
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}

	/**
	 * POSTs the body to url and, when the status is 200, saves the reply to savePath.
	 * @return the HTTP status
	 */
	public static int getImage(String url, String body, String savePath) throws Exception {
		HttpPost httpPost = new HttpPost(url);
		httpPost.setEntity(new StringEntity(body, "UTF-8"));
		HttpResponse response = new DefaultHttpClient().execute(httpPost);
		int status = response.getStatusLine().getStatusCode();
		if (status == HttpURLConnection.HTTP_OK) {
			File file = new File(savePath);
			// Parent folders are created first, so a savePath inside a folder that does not yet
			// exist still works.
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				response.getEntity().writeTo(out);
			} finally {
				out.close();
			}
		} else {
			// Reading out the unused body releases the connection.
			EntityUtils.consume(response.getEntity());
		}
		return status;
	}

	/**
	 * POSTs the map as form fields.
	 * @return the reply text
	 */
	public static String postWithoutFile(String url, Map<String, String> params) throws Exception {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> param : params.entrySet()) {
			pairs.add(new BasicNameValuePair(param.getKey(), param.getValue()));
		}
		HttpPost httpPost = new HttpPost(url);
		// Fields are sent as application/x-www-form-urlencoded in UTF-8; keys cannot repeat
		// because they come from a Map.
		httpPost.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
		HttpClient client = new DefaultHttpClient();
		HttpResponse response = client.execute(httpPost);
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}
}
