// Stand-in for the library class HttpJob: the request runs off the FX thread, then JobDone(job) is
// raised with the job as sender on its target's BA.
package b4j.quiz;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import javafx.application.Platform;

public class httpjob {
	public boolean _success = false;
	public String _errormessage = "";
	public Object _target = null;
	public String _response = null;

	/**
	 * name is ignored, where the real job keeps it as JobName.
	 */
	public String _initialize(BA ba, String name, Object target) {
		_target = target;
		return "";
	}

	/**
	 * Always sends application/json; the real PostString sends form-urlencoded unless the
	 * request's content type is changed.
	 */
	public String _poststring(String link, String text) {
		return send(HttpRequest.newBuilder(URI.create(link)).POST(HttpRequest.BodyPublishers.ofString(text))
				.header("Content-Type", "application/json"));
	}

	public String _download(String link) {
		return send(HttpRequest.newBuilder(URI.create(link)));
	}

	private String send(HttpRequest.Builder request) {
		httputils2service._hc.sendAsync(request.build(), HttpResponse.BodyHandlers.ofString())
				.whenComplete((response, error) -> Platform.runLater(() -> {
					if (error != null) {
						Throwable cause = error.getCause() != null ? error.getCause() : error;
						_errormessage = cause.getMessage() != null ? cause.getMessage() : cause.toString();
					} else if (response.statusCode() / 100 != 2) {
						_errormessage = response.statusCode() + " " + response.body();
					} else {
						_success = true;
						_response = response.body();
					}
					((B4AClass.ImplB4AClass) _target).ba.raiseEvent2(this, true, "jobdone", true, this);
				}));
		return "";
	}

	public String _getstring() {
		return _response;
	}

	public String _release() {
		_response = null;
		return "";
	}
}
