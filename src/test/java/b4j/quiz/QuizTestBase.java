/*
 * Shared setup for the UI tests. The static block makes a temporary home, points user.home at it,
 * starts JavaFX once and records uncaught FX-thread errors. One server on a free port serves every
 * test of a class. Before each test the stored login and the recorded errors are cleared; after
 * each, the window closes and any recorded error fails the test. fx runs code on the FX thread and
 * returns its result, waitFor polls a condition there, and tests read program state through the
 * pages manager's static fields.
 */
package b4j.quiz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.sun.net.httpserver.HttpServer;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import quizserver.QuizServer;

/** Starts the quiz server stand-in on a free port and the program on the FX thread, with a temporary home. */
abstract class QuizTestBase {
	static final Path HOME;
	static final ArrayList<Throwable> FX_ERRORS = new ArrayList<>();
	static HttpServer server;
	Stage stage;

	static {
		try {
			HOME = Files.createTempDirectory("quiz-home");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Set before any program code runs, so the program's B4JQuiz folder ends up under the
		// temporary home.
		System.setProperty("user.home", HOME.toString());
		// startup runs this on the FX thread, so the handler catches errors that escape its event
		// handlers and timers.
		Platform.startup(() -> Thread.currentThread().setUncaughtExceptionHandler((t, e) -> FX_ERRORS.add(e)));
		// Keeps the platform alive after a window closes, so later tests can open new stages.
		Platform.setImplicitExit(false);
	}

	@BeforeAll
	static void startServer() throws Exception {
		// Port 0 lets the system pick a free port; url() reads the chosen one.
		server = QuizServer.start(0);
	}

	@AfterAll
	static void stopServer() {
		server.stop(0);
	}

	@BeforeEach
	void forgetLogin() throws Exception {
		Files.deleteIfExists(HOME.resolve("B4JQuiz/login.json"));
		FX_ERRORS.clear();
	}

	@AfterEach
	void closeWindow() throws Exception {
		fx(() -> stage.close());
		// Comparing the list's text puts any recorded error into the failure message.
		assertEquals("[]", FX_ERRORS.toString());
	}

	static String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Starts the program as JavaFX starts it, pointed at the test's server. */
	void start() throws Exception {
		fx(() -> {
			stage = new Stage();
			new main().start(stage);
			// Set in the same FX call right after start, before any later runLater task or timer
			// can use the default.
			main._strurl = url();
		});
	}

	/** Starts the program and waits until the page is shown, after the splash. */
	<T> T startOn(Class<T> page) throws Exception {
		start();
		waitFor(() -> page.isInstance(shown()));
		return page.cast(shown());
	}

	static Object shown() {
		return b4xpages._mmanager._shown;
	}

	static b4xmainpage mainPage() {
		return (b4xmainpage) b4xpages._mmanager._pages.get("mainpage");
	}

	static void storeLogin(String uid, String pwd) throws Exception {
		Files.createDirectories(HOME.resolve("B4JQuiz"));
		// The names go in unescaped, so they must not contain quotes or backslashes.
		Files.writeString(HOME.resolve("B4JQuiz/login.json"),
				"{\"MapUser\":{\"UID\":\"" + uid + "\",\"PWD\":\"" + pwd + "\"}}");
	}

	static String post(String path, String body) throws Exception {
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url() + path))
				.POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	static void register(String uid, String pwd) throws Exception {
		post("register", "{\"uid\":\"" + uid + "\",\"pwd\":\"" + pwd + "\"}");
	}

	static void click(Node node) {
		// A single primary-button click at 0,0, marked synthesized, fired straight at the node
		// with no pick result.
		node.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1, false, false,
				false, false, true, false, false, true, false, false, null));
	}

	interface FxAction {
		void run() throws Exception;
	}

	static void fx(FxAction action) throws Exception {
		fx(() -> {
			action.run();
			return null;
		});
	}

	/**
	 * Must not be called on the FX thread, because the task would queue behind the caller and get
	 * would time out after ten seconds. An exception from the callable comes back wrapped in
	 * ExecutionException.
	 */
	static <T> T fx(Callable<T> callable) throws Exception {
		FutureTask<T> task = new FutureTask<>(callable);
		Platform.runLater(task);
		return task.get(10, TimeUnit.SECONDS);
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Each check runs on the FX thread, 50 ms apart, and the test fails once ten seconds have
		// passed.
		long end = System.currentTimeMillis() + 10000;
		while (!fx(condition)) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			Thread.sleep(50);
		}
	}
}
