/*
 * Checks start-up without a stored login, where the centred splash and title show before Login,
 * and with one, where the program opens on Topic with the stored user and password loaded.
 */
package b4j.quiz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

class StartTest extends QuizTestBase {
	@Test
	void showsTheCentredSplashThenLoginWithoutStoredLogin() throws Exception {
		start();
		fx(() -> {
			assertNotNull(mainPage()._b4xgifview1._iv.getImage());
			assertEquals(250, mainPage()._b4xgifview1._iv.getParent().getLayoutX());
			assertEquals(250, mainPage()._b4xgifview1._iv.getParent().getLayoutY());
			assertEquals("B4JQuiz", stage.getTitle());
		});
		// After 2.5 seconds the main page, holding the splash, must still be the one shown.
		Thread.sleep(2500);
		assertEquals(mainPage(), shown());
		waitFor(() -> shown() == mainPage()._pagelogin);
	}

	@Test
	void showsTopicWithStoredLogin() throws Exception {
		register("amy", "pw");
		storeLogin("amy", "pw");
		b4xpagetopic topic = startOn(b4xpagetopic.class);
		assertEquals("amy", main._uid);
		assertEquals("pw", main._pwd);
		waitFor(() -> topic._clv._items.getChildren().size() == 3);
	}
}
