/*
 * Centres b4xgifview1 by offsetting half its preferred size from the midpoint of Width and Height.
 */
package b4j.quiz.designerscripts;

public class LS_splash 
{
	
public static void LS_general ( anywheresoftware.b4j.objects.LayoutBuilder.LayoutData Data,  int Width,  int Height,  float Scale) {
Data.get("b4xgifview1").setLeft( (int)(Width*.5-Data.get("b4xgifview1").getPrefWidth()/2.0) );

Data.get("b4xgifview1").setTop( (int)(Height*.5-Data.get("b4xgifview1").getPrefHeight()/2.0) );

}
	
}
