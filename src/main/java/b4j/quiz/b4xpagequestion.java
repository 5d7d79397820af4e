/*
 * Downloads the questions for the topic chosen on another page, shows them one at a time as a list
 * of radio-button answers, and posts the chosen answers back as JSON. When the page is created it
 * loads its layout and hides Next. Each time it appears it clears the list and the selection, then
 * starts LoadQuestions if the topic id is positive. A successful download sets _questionlist,
 * _current and _total, then ShowButtonsAndInfo and GenerateAnswers draw question _current.
 * Radio1_click sets _answerid, and Next or Submit store the pair _questionid → _answerid in
 * _selected. Both network routines are resumable state machines that pause at WaitFor("jobdone").
 */
package b4j.quiz;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xpagequestion extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first instance fills it through loadHtSubs, and later
     * instances reuse the same table instead of scanning the class again.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first initialize creates the FxBA, so calling _initialize again keeps the
        // existing ba but still reruns the globals below.
        if (ba == null) {
            ba = new anywheresoftware.b4j.objects.FxBA("b4j.quiz", "b4j.quiz.b4xpagequestion", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        
        // In shell mode the globals sub is called by reflection; otherwise it is raised as the
        // "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4j.quiz.b4xpagequestion.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4j.example.customlistview _clv = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblquestion = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btnnext = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btnsubmit = null;
public anywheresoftware.b4a.objects.collections.List _questionlist = null;
public anywheresoftware.b4a.objects.collections.List _answerlist = null;
public int _current = 0;
public int _total = 0;
public anywheresoftware.b4a.objects.collections.Map _selected = null;
public int _questionid = 0;
public int _answerid = 0;
public b4j.quiz.clxtoastmessage1 _clx = null;
public b4j.example.dateutils _dateutils = null;
public b4j.example.cssutils _cssutils = null;
public b4j.quiz.main _main = null;
public b4j.quiz.commonutility _commonutility = null;
public b4j.quiz.b4xpages _b4xpages = null;
public b4j.quiz.b4xcollections _b4xcollections = null;
public b4j.quiz.httputils2service _httputils2service = null;
/**
 * Clears the answer list and _selected on every appearance, so answers from an earlier visit are
 * dropped; _current and _total are reset only by a successful LoadQuestions.
 */
public String  _b4xpage_appear() throws Exception{
_clv._clear();
_selected.Clear();
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_main._topicid));
// A topic id of 0 or below only logs and leaves the page empty.
if (_main._topicid>0) { 
_loadquestions((Object)(_main._topicid));
 }else {
anywheresoftware.b4a.keywords.Common.Log("Invalid TopicID: "+BA.NumberToString(_main._topicid));
 };
return "";
}
/**
 * Must run before any click handler, because it initializes _selected, which Next and Submit write
 * into.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _mroot) throws Exception{
_root = _mroot;
// The toast helper is bound to the root before the layout is loaded into it.
_clx._initialize(ba,_root);
_root.LoadLayout("QuestionPage",ba);
// Deferred with CallSubDelayed3 so the color change runs after this sub returns; it is dispatched
// through callSub under the name SETSCROLLPANEBACKGROUNDCOLOR.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,this,"SetScrollPaneBackgroundColor",(Object)(_clv),(Object)(_xui.Color_Transparent));
_btnnext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_selected.Initialize();
return "";
}
/**
 * Whenever this page disappears, the page registered as "Topic" is shown.
 */
public String  _b4xpage_disappear() throws Exception{
_b4xpages._showpage("Topic");
return "";
}
/**
 * Records the answer for the question on screen before moving on. At the last index _current stays
 * unchanged, so the same question is drawn again. Example: with _total 3 and _current 1, _current
 * becomes 2 and Submit replaces Next.
 */
public String  _btnnext_click() throws Exception{
_selected.Put((Object)(_questionid),(Object)(_answerid));
if (_current<_total-1) { 
_current = (int) (_current+1);
_showbuttonsandinfo();
 };
_generateanswers();
return "";
}
/**
 * The answer for the last question is recorded first, so the submitted map includes it.
 */
public String  _btnsubmit_click() throws Exception{
_selected.Put((Object)(_questionid),(Object)(_answerid));
_submitanswer();
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_clv = new b4j.example.customlistview();
_lblquestion = new anywheresoftware.b4j.objects.LabelWrapper();
_btnnext = new anywheresoftware.b4j.objects.ButtonWrapper();
_btnsubmit = new anywheresoftware.b4j.objects.ButtonWrapper();
_questionlist = new anywheresoftware.b4a.objects.collections.List();
_answerlist = new anywheresoftware.b4a.objects.collections.List();
// index of the question being shown
_current = 0;
// number of questions loaded
_total = 0;
// question id -> selected answer id
_selected = new anywheresoftware.b4a.objects.collections.Map();
// Id of the question now drawn; GenerateAnswers sets it from the "qid" key.
_questionid = 0;
// Set by Radio1_click from the value of the clicked list item, which is the answer's "aid".
_answerid = 0;
_clx = new b4j.quiz.clxtoastmessage1();
return "";
}
public String  _clv_itemclick(int _index,Object _value) throws Exception{
return "";
}
/**
 * Builds one answer row of width _w. The label sits at x 45 dip with width _w − 40 dip, and the
 * radio button sits at (5, 5) and is 30×30 dip. The row height is the label height plus 40 dip.
 * The label is added first and the radio second, so the radio is child index 1, which Radio1_click
 * relies on.
 */
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper  _createanswer(int _w,String _answer,String _aid) throws Exception{
anywheresoftware.b4j.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _holder = null;
anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rbtn = null;
_rbtn = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_holder = _xui.CreatePanel(ba,"");
// The "Radio1" event prefix routes clicks to _radio1_click, and the tag holds the aid that lets
// that handler tell the radio buttons apart.
_rbtn.Initialize(ba,"Radio1");
_rbtn.setTag((Object)(_aid));
_lbl = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTextSize((double) (20));
_lbl.setTextColor(_main._fx.Colors.White);
_lbl.setWrapText(anywheresoftware.b4a.keywords.Common.True);
_lbl.setText(_answer);
_holder.AddView((javafx.scene.Node)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),_lbl.getHeight());
_holder.AddView((javafx.scene.Node)(_rbtn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_holder.setHeight(_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
return (anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper(), (javafx.scene.layout.Pane)(_holder.getObject())));
}
/**
 * Reads the map at _current with keys "qid", "question" and "answers". "answers" is a list of maps
 * holding "answer" and "aid". List item 0 is the question text with value −1, and each answer
 * follows with its aid as value. Example: three answers give items 0–3.
 */
public String  _generateanswers() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapquestion = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapanswer = null;
_mapquestion = new anywheresoftware.b4a.objects.collections.Map();
_mapquestion.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_questionlist.Get(_current)));
_questionid = (int)(BA.ObjectToNumber(_mapquestion.Get((Object)("qid"))));
_clv._clear();
_clv._addtextitem(BA.ObjectToString(_mapquestion.Get((Object)("question")))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF,(Object)(-1));
_answerlist = new anywheresoftware.b4a.objects.collections.List();
_answerlist.setObject((java.util.List)(_mapquestion.Get((Object)("answers"))));
// A single wrapper is reused and repointed at each answer map on every pass.
_mapanswer = new anywheresoftware.b4a.objects.collections.Map();
{
final int step9 = 1;
// An empty answers list gives a limit of −1, so the loop adds nothing and only the question text
// is shown.
final int limit9 = (int) (_answerlist.getSize()-1);
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9) ; _i = ((int)(0 + _i + step9)) ) {
_mapanswer.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_answerlist.Get(_i)));
// Each row is sized to the list view's current width and stores the aid as the item value that
// Radio1_click reads back.
_clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (javafx.scene.Node)(_createanswer((int) (_clv._asview().getWidth()),BA.ObjectToString(_mapanswer.Get((Object)("answer"))),BA.ObjectToString(_mapanswer.Get((Object)("aid")))).getObject()))),(Object)(_mapanswer.Get((Object)("aid"))));
 }
};
return "";
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
public void  _jobdone(b4j.quiz.httpjob _job) throws Exception{
}
/**
 * Returns at the first WaitFor; the rest of the download runs later, when the job completes.
 */
public void  _loadquestions(Object _topic) throws Exception{
final ResumableSub_LoadQuestions rsub = new ResumableSub_LoadQuestions(this,_topic);
rsub.resume(ba, null);
}
/**
 * State machine for the download. Each case sets the next state and breaks, and resume re-enters
 * at the saved state. State 23 is where execution continues after the job finishes, and state 21
 * is the catch block.
 */
public static class ResumableSub_LoadQuestions extends BA.ResumableSub {
public ResumableSub_LoadQuestions(b4j.quiz.b4xpagequestion parent,Object _topic) {
this.parent = parent;
this._topic = _topic;
}
b4j.quiz.b4xpagequestion parent;
Object _topic;
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
b4j.quiz.httpjob _job = null;
String _strerror = "";
String _strdata = "";
anywheresoftware.b4a.objects.collections.Map _questionmap = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_job = new b4j.quiz.httpjob();
_strerror = "";
_strdata = "";
if (true) break;

case 1:
//try
this.state = 22;
// While catchState is 21, any exception thrown in the following states jumps to case 21.
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
anywheresoftware.b4a.keywords.Common.Log("Topic="+BA.ObjectToString(_topic));
parent._commonutility._logmsg("[Question] LoadQuestions");
parent._commonutility._showprogressdialog("Connecting to server...");
_job._initialize(ba,"",parent);
// The request URL is the base URL plus "questions/" plus the topic; for example, topic 5 gives
// "…questions/5".
_job._download(parent._main._strurl+"questions/"+BA.ObjectToString(_topic));
// Registers this sub to wait for the job's jobdone event, saves state 23, and returns; resume
// later receives the finished job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_job));
this.state = 23;
return;
case 23:
// resumed after JobDone
this.state = 4;
_job = (b4j.quiz.httpjob) result[0];
;
// The progress dialog is hidden on both the success and the failure path.
parent._commonutility._hideprogressdialog();
 if (true) break;

case 4:
//if
this.state = 19;
if (_job._success) { 
this.state = 6;
}else {
this.state = 18;
}if (true) break;

case 6:
this.state = 7;
_strdata = _job._getstring();
_job._release();
_parser.Initialize(_strdata);
_questionmap = new anywheresoftware.b4a.objects.collections.Map();
// The response is expected to be a JSON object with a status "s", an error text "e" and a result
// list "r".
_questionmap = _parser.NextObject();
 if (true) break;

case 7:
//if
this.state = 10;
// Any status other than "success" shows the server's "e" text and ends the routine without
// touching the question list.
if (!"success".equals(BA.ObjectToString(_questionmap.Get((Object)("s"))))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._showtoastmessage(BA.ObjectToString(_questionmap.Get((Object)("e"))),anywheresoftware.b4a.keywords.Common.False);
return;

case 10:
this.state = 11;
// "r" becomes the question list, and the position restarts at the first question.
parent._questionlist = new anywheresoftware.b4a.objects.collections.List();
parent._questionlist.setObject((java.util.List)(_questionmap.Get((Object)("r"))));
parent._current = (int) (0);
parent._total = parent._questionlist.getSize();
 if (true) break;

case 11:
//if
this.state = 16;
// An empty result hides both buttons and shows a placeholder instead of drawing answers.
if (parent._total>0) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
parent._showbuttonsandinfo();
parent._generateanswers();
// _answerid is cleared after the first question is drawn.
parent._answerid = (int) (0);
 if (true) break;

case 15:
this.state = 16;
parent._lblquestion.setText("Question not available");
parent._btnnext.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._btnsubmit.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 16:
this.state = 19;
;
 if (true) break;

case 18:
this.state = 19;
// The error text is read before the job is released and is then mapped to a user message.
_strerror = _job._errormessage;
_job._release();
anywheresoftware.b4a.keywords.Common.Log(_strerror);
parent._showconnectionerror(_strerror);
 if (true) break;

case 19:
this.state = 22;
;
 if (true) break;

case 21:
// catch
this.state = 22;
this.catchState = 0;
// The job is released here as well, so the connection is freed after an exception.
_job._release();
parent._commonutility._logerr("[Question] LoadQuestions: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
parent._showtoastmessage("Failed to download data",anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        } catch (Exception e) {
            // With catchState 0 the exception is outside any try region and is rethrown. Otherwise
            // control jumps to the catch state, and the exception is stored for LastException.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Finds the list item of the clicked radio, then clears every other radio in the list, so the rows
 * act as a single choice group. It then takes the item's value as the answer id.
 */
public String  _radio1_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _b = null;
int _pos = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.B4XViewWrapper _rbtn = null;
anywheresoftware.b4a.objects.B4XViewWrapper _vv = null;
_b = new anywheresoftware.b4a.objects.B4XViewWrapper();
_b = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(ba)));
_pos = _clv._getitemfromview(_b);
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = _clv._getpanel(_pos);
_rbtn = new anywheresoftware.b4a.objects.B4XViewWrapper();
// Index 1 is the radio button, because CreateAnswer adds the label first.
_rbtn = _p.GetView((int) (1));
// uncheck every other radio button in the list
final anywheresoftware.b4a.BA.IterableList group24 = _clv._asview().GetAllViewsRecursive();
final int groupLen24 = group24.getSize()
;int index24 = 0;
;
for (; index24 < groupLen24;index24++){
_vv = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), group24.Get(index24)));
// The instanceof test comes first, so non-radio nodes, including the question text item, are
// skipped before getTag is called. Radios whose tag equals the clicked one's tag are left as they
// are.
if (_vv.getObjectOrNull() instanceof javafx.scene.control.RadioButton && _vv.getTag().equals(_rbtn.getTag())==anywheresoftware.b4a.keywords.Common.False) { 
_vv.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
 }
;
// Example: clicking the second answer (item 2) stores that answer's aid.
_answerid = (int)(BA.ObjectToNumber(_clv._getvalue(_pos)));
return "";
}
/**
 * View 0 of the list's base is treated as the scroll pane. Both the pane and its ".viewport" node,
 * found by a CSS lookup, get the color, so the area behind the items takes the color too.
 */
public String  _setscrollpanebackgroundcolor(b4j.example.customlistview _mylistview,int _backgroundcolor) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_mylistview._getbase().GetView((int) (0)).getObject())));
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
_v = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _jo.getObject()));
_v.setColor(_backgroundcolor);
_v = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _jo.RunMethod("lookup",new Object[]{(Object)(".viewport")})));
_v.setColor(_backgroundcolor);
return "";
}
public String  _showbuttonsandinfo() throws Exception{
// Displays the position as 1-based, so _current 1 with _total 5 gives "Question 2 of 5".
_lblquestion.setText("Question "+BA.NumberToString((_current+1))+" of "+BA.NumberToString(_total));
// Only the last index shows Submit; every earlier index shows Next.
if (_current==_total-1) { 
_btnnext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnsubmit.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_btnnext.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btnsubmit.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Maps known error texts to short messages. Only the generic case passes true to the toast, and it
 * includes the raw error text.
 */
public String  _showconnectionerror(String _strerror) throws Exception{
if (_strerror.contains("Unable to resolve host")) { 
_showtoastmessage("Connection failed.",anywheresoftware.b4a.keywords.Common.False);
 }else if(_strerror.contains("timeout")) { 
_showtoastmessage("Connection timeout.",anywheresoftware.b4a.keywords.Common.False);
 }else {
_showtoastmessage("Error: "+_strerror,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public String  _showtoastmessage(String _msg,boolean _isclosemessage) throws Exception{
_clx._show(_msg,_isclosemessage);
return "";
}
public void  _submitanswer() throws Exception{
final ResumableSub_SubmitAnswer rsub = new ResumableSub_SubmitAnswer(this);
rsub.resume(ba, null);
}
/**
 * Same state-machine layout as the download. State 19 resumes after the POST, and state 17 is the
 * catch block.
 */
public static class ResumableSub_SubmitAnswer extends BA.ResumableSub {
public ResumableSub_SubmitAnswer(b4j.quiz.b4xpagequestion parent) {
this.parent = parent;
}
b4j.quiz.b4xpagequestion parent;
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
b4j.quiz.httpjob _job = null;
String _strerror = "";
String _strdata = "";
anywheresoftware.b4a.objects.collections.Map _param = null;
String _json = "";
anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator _jgen = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 18;
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_job = new b4j.quiz.httpjob();
_strerror = "";
_strdata = "";
parent._commonutility._logmsg("[Question] SubmitAnswer");
parent._commonutility._showprogressdialog("Connecting to server...");
_job._initialize(ba,"",parent);
_param = new anywheresoftware.b4a.objects.collections.Map();
// The body carries the user id, password, topic id and the _selected map of question id → answer
// id, serialized to JSON below.
_param = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("uid"),(Object)(parent._main._uid),(Object)("pwd"),(Object)(parent._main._pwd),(Object)("topic"),(Object)(parent._main._topicid),(Object)("submitted"),parent._selected.getObject()});
_json = "";
_jgen = new anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator();
_jgen.Initialize(_param);
_json = _jgen.ToString();
// The request is posted to the base URL plus "answers/put".
_job._poststring(parent._main._strurl+"answers/put",_json);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_job));
this.state = 19;
return;
case 19:
// resumed after JobDone
this.state = 4;
_job = (b4j.quiz.httpjob) result[0];
;
parent._commonutility._hideprogressdialog();
 if (true) break;

case 4:
//if
this.state = 15;
if (_job._success) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
_strdata = _job._getstring();
_job._release();
_parser.Initialize(_strdata);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = _parser.NextObject();
 if (true) break;

case 7:
//if
this.state = 12;
// On "success" the page is closed through B4XPages; any other status shows "e" and returns.
if ("success".equals(BA.ObjectToString(_map1.Get((Object)("s"))))) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent._b4xpages._closepage(parent);
 if (true) break;

case 11:
this.state = 12;
parent._showtoastmessage(BA.ObjectToString(_map1.Get((Object)("e"))),anywheresoftware.b4a.keywords.Common.False);
return;

case 12:
this.state = 15;
;
 if (true) break;

case 14:
this.state = 15;
_strerror = _job._errormessage;
_job._release();
parent._commonutility._logerr(_strerror);
parent._showconnectionerror(_strerror);
 if (true) break;

case 15:
this.state = 18;
;
 if (true) break;

case 17:
// catch
this.state = 18;
this.catchState = 0;
// Releases the job after an exception and shows a fixed upload-failure message.
_job._release();
parent._commonutility._logerr("[Question] SubmitAnswer: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
parent._showtoastmessage("Failed to upload data",anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Sets the sender for Sender(ba) and dispatches the two subs called by name: B4XPage_Created and
 * the deferred SetScrollPaneBackgroundColor. Any other name returns SubNotFound.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(method, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
if (BA.fastSubCompare(method, "SETSCROLLPANEBACKGROUNDCOLOR"))
	return _setscrollpanebackgroundcolor((b4j.example.customlistview) args[0], ((Number)args[1]).intValue());
return BA.SubDelegator.SubNotFound;
}
}
