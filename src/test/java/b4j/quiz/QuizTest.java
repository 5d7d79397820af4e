/*
 * Checks the topic list and the question page against the test server. Each test uses a fresh user
 * whose login is stored, so the program opens straight on Topic. Helpers read a row's score label,
 * click a row and wait for its question page, and pick an answer's radio button by position. The
 * tests cover row content and transparency, answering and the new score, radio exclusivity, the
 * designer-script layout, a topic without questions and an error reply.
 */
package b4j.quiz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import org.junit.jupiter.api.Test;

class QuizTest extends QuizTestBase {
	/**
	 * Set by topics and read by score, open and the tests' wait conditions.
	 */
	b4xpagetopic topic;

	/** Logs in as a new user through a stored login and waits for the topic rows. */
	b4xpagetopic topics(String uid) throws Exception {
		register(uid, "pw");
		storeLogin(uid, "pw");
		topic = startOn(b4xpagetopic.class);
		// The test server offers three topics; this waits until all three rows are built.
		waitFor(() -> topic._clv._items.getChildren().size() == 3);
		return topic;
	}

	String score(int row) {
		// Child 3 of a row is the score label, which shows "-" until the user has answered that
		// topic.
		return ((Label) ((Pane) topic._clv._items.getChildren().get(row)).getChildren().get(3)).getText();
	}

	/** Clicks the row and waits for the Question page to have loaded. */
	b4xpagequestion open(int row) throws Exception {
		fx(() -> click(topic._clv._items.getChildren().get(row)));
		b4xpagequestion question = mainPage()._pagequestion;
		// The question text is empty until the page has loaded, so shown() alone would return too
		// early.
		waitFor(() -> shown() == question && !question._lblquestion.getObject().getText().isEmpty());
		return question;
	}

	static RadioButton radio(b4xpagequestion question, int answer) {
		// Row 0 of the question list holds the question, so answer n sits in row n + 1, whose
		// child 1 is the radio button.
		return (RadioButton) ((Pane) question._clv._items.getChildren().get(answer + 1)).getChildren().get(1);
	}

	static boolean visible(Object button) {
		return ((Button) button).isVisible();
	}

	@Test
	void listsTopicsWithScoresOnATransparentList() throws Exception {
		topics("ivy");
		assertEquals("-", fx(() -> score(0)));
		fx(() -> {
			Pane row = (Pane) topic._clv._items.getChildren().get(1);
			assertEquals("Geography", ((Label) row.getChildren().get(1)).getText());
			assertEquals("Capitals of the world", ((Label) row.getChildren().get(2)).getText());
			ScrollPane scroll = (ScrollPane) topic._clv._mbase.getObject().lookup(".scroll-pane");
			assertTrue(scroll.getBackground().getFills().get(0).getFill().isOpaque() == false);
			assertTrue(((Region) scroll.lookup(".viewport")).getBackground().getFills().get(0).getFill().isOpaque() == false);
		});
	}

	@Test
	void answeringAndSubmittingShowsTheNewScore() throws Exception {
		topics("jon");
		b4xpagequestion question = open(0);
		fx(() -> {
			assertEquals("Question 1 of 3", question._lblquestion.getObject().getText());
			radio(question, 1).fire(); // right
			((Button) question._btnnext.getObject()).fire();
			assertEquals("Question 2 of 3", question._lblquestion.getObject().getText());
			radio(question, 0).fire(); // wrong
			((Button) question._btnnext.getObject()).fire();
			assertEquals("Question 3 of 3", question._lblquestion.getObject().getText());
			// On the last question only Submit is offered.
			assertFalse(visible(question._btnnext.getObject()));
			assertTrue(visible(question._btnsubmit.getObject()));
			radio(question, 0).fire(); // right
			((Button) question._btnsubmit.getObject()).fire();
		});
		// Two right answers out of three give "2/3" on the first row; the wait also needs the
		// three rows rebuilt after returning.
		waitFor(() -> shown() == topic && topic._clv._items.getChildren().size() == 3 && "2/3".equals(score(0)));
		assertEquals("-", fx(() -> score(1)));
	}

	@Test
	void aRadioUnchecksTheOthersAndIsTheAnswer() throws Exception {
		topics("kim");
		b4xpagequestion question = open(1);
		fx(() -> {
			assertTrue(((Label) question._clv._items.getChildren().get(0)).getText().startsWith("What is the capital of Australia?"));
			// Row 3 holds the third answer, whose child 0 is its text label.
			assertEquals("Canberra", ((Label) ((Pane) question._clv._items.getChildren().get(3)).getChildren().get(0)).getText());
			radio(question, 0).fire();
			radio(question, 2).fire();
			assertFalse(radio(question, 0).isSelected());
			assertFalse(radio(question, 1).isSelected());
			assertTrue(radio(question, 2).isSelected());
			// The page keeps the last chosen answer's id in _answerid; the test expects 43 for the
			// third answer of this topic.
			assertEquals(43, question._answerid);
		});
	}

	@Test
	void questionPageIsLaidOutByItsDesignerScript() throws Exception {
		topics("lee");
		b4xpagequestion question = open(1);
		fx(() -> {
			// The third child of the list's parent is taken as the Previous button.
			Node prev = question._clv._mbase.getObject().getParent().getChildrenUnmodifiable().get(2);
			Button submit = (Button) question._btnsubmit.getObject(), next = (Button) question._btnnext.getObject();
			assertEquals(10, prev.getLayoutX());
			assertEquals(180, submit.getLayoutX());
			assertEquals(260, submit.getPrefWidth());
			// Submit spans 180 to 440 (180 + 260), Next ends at 590 and the list spans y 50 to 520
			// (50 + 470).
			assertEquals(590, next.getLayoutX() + next.getPrefWidth());
			Region list = (Region) question._clv._mbase.getObject();
			assertEquals(50, list.getLayoutY());
			assertEquals(470, list.getPrefHeight());
		});
	}

	@Test
	void aTopicWithoutQuestionsSaysSo() throws Exception {
		topics("max");
		b4xpagequestion question = open(2);
		fx(() -> {
			assertEquals("Question not available", question._lblquestion.getObject().getText());
			assertFalse(visible(question._btnnext.getObject()));
			assertFalse(visible(question._btnsubmit.getObject()));
		});
	}

	@Test
	void anErrorReplyShowsItsText() throws Exception {
		topics("ned");
		// Calls the click handler directly, with index 0 and the value 99, a topic id the server
		// does not know.
		fx(() -> topic._clv_itemclick(0, 99));
		b4xpagequestion question = mainPage()._pagequestion;
		// This waits only for the label to exist, not for it to be attached.
		waitFor(() -> question._clx._lblmessage.IsInitialized());
		assertEquals("Error-Topic-Not-Found", question._clx._lblmessage.getText());
	}
}
