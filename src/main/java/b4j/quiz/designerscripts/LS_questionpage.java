/*
 * Positions the question page's views from the current Width, Height and Scale: three buttons
 * share one row, and the list fills the space below the question label.
 */
package b4j.quiz.designerscripts;

public class LS_questionpage 
{
	
public static void LS_general ( anywheresoftware.b4j.objects.LayoutBuilder.LayoutData Data,  int Width,  int Height,  float Scale) {
Data.get("btnprev").setPrefWidth( (int)(Width*.8/3) );

Data.get("btnnext").setPrefWidth( (int)(Data.get("btnprev").getPrefWidth()) );

// Submit takes the width left after both side buttons and 20 scaled units of gaps; for example,
// Width 600 and Scale 1 give side buttons 160 and submit 260.
Data.get("btnsubmit").setPrefWidth( (int)(Width*1.0-20.0*Scale-Data.get("btnprev").getPrefWidth()*2.0) );

Data.get("btnsubmit").setLeft( (int)(Data.get("btnprev").getLeft() + Data.get("btnprev").getPrefWidth() + 10.0*Scale ) );

//order matters: btnsubmit is placed from btnprev's left before btnprev is moved
Data.get("btnprev").setLeft( (int)(10.0*Scale) );

Data.get("btnnext").setLeft( (int)(Width*1.0-10.0*Scale-Data.get("btnnext").getPrefWidth()) );

Data.get("clv").setTop( (int)(Data.get("lblquestion").getTop() + Data.get("lblquestion").getPrefHeight() ) );

// Leaves 80 scaled units below the list.
Data.get("clv").setPrefHeight( (int)(Height*1.0-80.0*Scale-(Data.get("lblquestion").getTop() + Data.get("lblquestion").getPrefHeight())) );

}	
}
