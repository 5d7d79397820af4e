// Stand-in for the library module HttpUtils2Service: holds the HTTP client that the jobs share.
package b4j.quiz;

import java.net.http.HttpClient;

public class httputils2service {
	public static HttpClient _hc = null;

	public static String _process_globals() throws Exception {
		_hc = HttpClient.newHttpClient();
		return "";
	}
}
