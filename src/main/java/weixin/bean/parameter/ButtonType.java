/*
 * Shared string constants naming the two button kinds, click and view.
 */
package weixin.bean.parameter;

public class ButtonType
{

	public static String click = "click";
	public static String view = "view";
}
