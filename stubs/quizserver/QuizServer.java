// Stand-in for the quiz server that the client talks to: JSON over HTTP on 127.0.0.1, the topics, questions
// and right answers from stubs/quizserver/quiz.json, users and their last score per topic in memory.
// Start: QuizServer [port] (default 8080, 0 for any free port).
package quizserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class QuizServer {
	private final JSONArray topics;
	private final HashMap<String, String> passwords = new HashMap<>();
	/** user -> topic id -> "right/total" of the last submission */
	private final HashMap<String, HashMap<Integer, String>> scores = new HashMap<>();

	public QuizServer(JSONArray topics) {
		this.topics = topics;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Quiz server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	public static HttpServer start(int port) throws IOException {
		QuizServer quiz = new QuizServer(
				new JSONObject(Files.readString(Path.of("stubs/quizserver/quiz.json"))).getJSONArray("topics"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", quiz::handle);
		server.start();
		return server;
	}

	private void handle(HttpExchange exchange) throws IOException {
		JSONObject reply;
		try {
			String path = exchange.getRequestURI().getPath();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			reply = path.startsWith("/questions/") ? questions(path.substring("/questions/".length()))
					: answer(path, body.isEmpty() ? new JSONObject() : new JSONObject(body));
		} catch (RuntimeException e) {
			reply = error("Error-" + e.getMessage());
		}
		byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private synchronized JSONObject answer(String path, JSONObject request) {
		String uid = request.optString("uid"), pwd = request.optString("pwd");
		if (path.equals("/register")) {
			if (passwords.containsKey(uid))
				return error("Error-User-Exists");
			passwords.put(uid, pwd);
			return success(new JSONArray().put(uid));
		}
		if (!passwords.containsKey(uid) || !passwords.get(uid).equals(pwd))
			return error("Error-User-Denied");
		HashMap<Integer, String> userScores = scores.computeIfAbsent(uid, u -> new HashMap<>());
		switch (path) {
		case "/login":
			return success(new JSONArray().put(uid));
		case "/results/get":
			JSONArray results = new JSONArray();
			for (int i = 0; i < topics.length(); i++) {
				JSONObject t = topics.getJSONObject(i);
				results.put(new JSONObject().put("id", t.getInt("id")).put("topic", t.getString("topic"))
						.put("shortdesc", t.getString("shortdesc")).put("score", userScores.getOrDefault(t.getInt("id"), "-")));
			}
			return success(results);
		case "/answers/put":
			JSONObject topic = topic(request.optInt("topic"));
			if (topic == null)
				return error("Error-Topic-Not-Found");
			JSONObject submitted = request.optJSONObject("submitted", new JSONObject());
			JSONArray questions = topic.getJSONArray("questions");
			int right = 0;
			for (int i = 0; i < questions.length(); i++) {
				JSONObject q = questions.getJSONObject(i);
				if (submitted.optInt(String.valueOf(q.getInt("qid")), -1) == q.getInt("right"))
					right++;
			}
			String score = right + "/" + questions.length();
			userScores.put(topic.getInt("id"), score);
			return success(new JSONArray().put(score));
		default:
			return error("Error-Not-Found");
		}
	}

	/** The topic's questions with their answers, without which one is right. */
	private JSONObject questions(String id) {
		JSONObject topic = id.matches("\\d+") ? topic(Integer.parseInt(id)) : null;
		if (topic == null)
			return error("Error-Topic-Not-Found");
		JSONArray questions = new JSONArray();
		for (Object q : topic.getJSONArray("questions"))
			questions.put(new JSONObject(((JSONObject) q).toMap()).put("right", (Object) null));
		return success(questions);
	}

	private JSONObject topic(int id) {
		for (int i = 0; i < topics.length(); i++)
			if (topics.getJSONObject(i).getInt("id") == id)
				return topics.getJSONObject(i);
		return null;
	}

	private static JSONObject success(JSONArray r) {
		return new JSONObject().put("s", "success").put("r", r);
	}

	private static JSONObject error(String e) {
		return new JSONObject().put("s", "error").put("e", e);
	}
}
