/*
 * Drives the login page against the test server: logging in and out, closing, empty fields, a
 * wrong password, registering twice, button states and an unreachable server. The helpers read the
 * message label, type into both fields and fire buttons or the Topic page's menu items; they must
 * run on the FX thread, so tests wrap them in fx. Results are checked at once inside fx, or by
 * polling with waitFor when they arrive later.
 */
package b4j.quiz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.control.MenuBar;
import org.junit.jupiter.api.Test;

class LoginTest extends QuizTestBase {
	/**
	 * Reads the label's text even after it was removed, so a hidden message still gives its last
	 * text.
	 */
	static String toast(b4xpagelogin page) {
		return page._clx._lblmessage.getText();
	}

	/**
	 * Shown means initialized and still attached to a parent; removing the label makes this false.
	 */
	static boolean toastShown(clxtoastmessage1 clx) {
		return clx._lblmessage.IsInitialized() && clx._lblmessage.getObject().getParent() != null;
	}

	static void type(b4xpagelogin page, String uid, String pwd) {
		page._txtusername._textfield.setText(uid);
		page._txtpassword._textfield.setText(pwd);
	}

	static void fire(Object button) {
		((Button) button).fire();
	}

	/** Fires the item of the Topic page's menu. */
	static void menu(b4xpagetopic topic, int item) throws Exception {
		// The first child of the list's parent is taken as the menu bar. Item 0 of its first menu
		// logs out and item 1 closes, as the tests below use them.
		fx(() -> ((MenuBar) topic._clv._mbase.getObject().getParent().getChildrenUnmodifiable().get(0))
				.getMenus().get(0).getItems().get(item).fire());
	}

	@Test
	void loginStoresTheLoginAndShowsTopicUntilLogout() throws Exception {
		register("bob", "secret");
		b4xpagelogin login = startOn(b4xpagelogin.class);
		fx(() -> {
			type(login, "bob", "secret");
			fire(login._btnlogin.getObject());
		});
		waitFor(() -> shown() == mainPage()._pagetopic);
		assertTrue(Files.exists(HOME.resolve("B4JQuiz/login.json")));
		// Closing here lets the next startOn open a new window; the stored login is kept, so the
		// program opens on Topic.
		closeWindow();

		b4xpagetopic topic = startOn(b4xpagetopic.class);
		menu(topic, 0);
		waitFor(() -> shown() == mainPage()._pagelogin);
		assertEquals("", main._uid);
		assertFalse(Files.exists(HOME.resolve("B4JQuiz/login.json")));
		closeWindow();

		// With the file gone, the program must open on Login again; @AfterEach closes this last
		// window.
		startOn(b4xpagelogin.class);
	}

	@Test
	void closeClosesThePageAndTheWindow() throws Exception {
		register("cat", "pw");
		storeLogin("cat", "pw");
		b4xpagetopic topic = startOn(b4xpagetopic.class);
		menu(topic, 1);
		assertFalse(fx(() -> stage.isShowing()));
		assertTrue(b4xpages._mmanager._stack.isEmpty());
	}

	@Test
	void emptyFieldsShowAMessageThatHidesByItself() throws Exception {
		b4xpagelogin login = startOn(b4xpagelogin.class);
		fx(() -> fire(login._btnlogin.getObject()));
		// No waitFor is needed: the message is added during fire, inside the same FX call.
		assertEquals("Please enter User Name", toast(login));
		fx(() -> {
			// A password of one space counts as empty, so Register gives the same complaint as
			// Login.
			type(login, "dan", " ");
			fire(login._btnregister.getObject());
		});
		assertEquals("Please enter Password", toast(login));
		fx(() -> fire(login._btnlogin.getObject()));
		assertEquals("Please enter Password", toast(login));
		assertEquals(login._txtpassword._textfield, fx(() -> stage.getScene().getFocusOwner()));
		// One second on, the message is still there with the same text; waitFor then needs the
		// three-second removals to finish within its ten seconds.
		Thread.sleep(1000);
		assertEquals("Please enter Password", toast(login));
		waitFor(() -> !toastShown(login._clx));
	}

	@Test
	void wrongPasswordIsDenied() throws Exception {
		register("eve", "right");
		b4xpagelogin login = startOn(b4xpagelogin.class);
		fx(() -> {
			type(login, "eve", "wrong");
			fire(login._btnlogin.getObject());
		});
		waitFor(() -> toastShown(login._clx));
		assertEquals("Wrong User Name or Password", toast(login));
		assertEquals(login, shown());
	}

	@Test
	void registerAddsTheUserAndATakenNameShowsTheServerError() throws Exception {
		b4xpagelogin login = startOn(b4xpagelogin.class);
		fx(() -> {
			type(login, "fay", "pw");
			fire(login._btnregister.getObject());
		});
		// A login request is polled until the server answers success, which shows the registration
		// reached it.
		waitFor(() -> post("login", "{\"uid\":\"fay\",\"pwd\":\"pw\"}").contains("success"));
		fx(() -> fire(login._btnregister.getObject()));
		waitFor(() -> toastShown(login._clx));
		assertEquals("Error-User-Exists", toast(login));
	}

	@Test
	void typingEnablesTheButtonsAndEnterMovesToThePassword() throws Exception {
		b4xpagelogin login = startOn(b4xpagelogin.class);
		fx(() -> {
			login._txtusername._textfield.setText("g");
			assertFalse(((Button) login._btnlogin.getObject()).isDisabled());
			assertFalse(((Button) login._btnregister.getObject()).isDisabled());
			login._txtusername._textfield.setText("");
			assertTrue(((Button) login._btnlogin.getObject()).isDisabled());
			assertTrue(((Button) login._btnregister.getObject()).isDisabled());
			login._txtusername._textfield.fireEvent(new ActionEvent());
			assertEquals(login._txtpassword._textfield, stage.getScene().getFocusOwner());
		});
	}

	@Test
	void serverDownShowsTheConnectionErrorUntilClicked() throws Exception {
		b4xpagelogin login = startOn(b4xpagelogin.class);
		fx(() -> {
			// Set inside fx so it comes after start's own change of _strurl; port 1 on loopback
			// should refuse the connection.
			main._strurl = "http://127.0.0.1:1/";
			type(login, "hal", "pw");
			fire(login._btnlogin.getObject());
		});
		waitFor(() -> toastShown(login._clx));
		assertTrue(toast(login).startsWith("Error: "), toast(login));
		// 3.5 seconds is past the three after which a normal message hides, so this must be a
		// close message that only the click removes.
		Thread.sleep(3500);
		assertTrue(toastShown(login._clx));
		fx(() -> click(login._clx._lblmessage.getObject()));
		assertFalse(toastShown(login._clx));
	}
}
