/*
 * Sets up the program when JavaFX starts it. start runs the process globals of this module and
 * three others, wraps the stage as a Form and passes it to _appstart, which shows it and builds
 * the pages manager on it. The static fields hold shared state: the server address, and the user,
 * password and topic id, which tests read and reset.
 */
package b4j.quiz;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.JFX;

/**
 * The start: JavaFX launches it, it sets up the process globals of every module, shows the main
 * form and hands it to the pages manager.
 */
public class main extends javafx.application.Application {
	public static BA ba = new FxBA("b4j.quiz", "b4j.quiz.main", null);
	public static void main(String[] args) {
		launch(args);
	}
	@Override
	public void start(javafx.stage.Stage stage) throws Exception {
		// These run before _appstart so every module's globals hold their start values; the new
		// Form set here for _mainform is then replaced by the stage's form.
		_process_globals();
		commonutility._process_globals();
		b4xpages._process_globals();
		httputils2service._process_globals();
		Form _form1 = new Form();
		_form1.setObject(stage);
		// With no parameters _appstart gets an empty array rather than null.
		_appstart(_form1, getParameters() == null ? new String[0] : getParameters().getRaw().toArray(new String[0]));
	}
	public static JFX _fx = null;
	public static Form _mainform = null;
	public static String _strurl = "";
	public static String _uid = "";
	public static String _pwd = "";
	public static int _topicid = 0;
public static String  _appstart(Form _form1,String[] _args) throws Exception{
_mainform = _form1;
_mainform.Show();
b4xpagesmanager _pagesmanager = new b4xpagesmanager();
_pagesmanager._initialize(ba,_mainform);
return "";
}
public static String  _process_globals() throws Exception{
_fx = new JFX();
_mainform = new Form();
// The default server address; QuizTestBase.start replaces it with the test server's address right
// after start.
_strurl = "http://localhost:8080/";
_uid = "";
_pwd = "";
_topicid = 0;
return "";
}
}
