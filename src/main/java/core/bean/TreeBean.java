/*
 * Contract for a tree node exposing an id, text, the DaemonTree id pair and seat, a child list of
 * type T, and a settable leaf flag.
 */
package core.bean;

import java.util.List;

public interface TreeBean<T> {
	public abstract String getId();

	public abstract String getText();

	public abstract String getDaemonTreeId();

	public abstract String getDaemonTreePId();

	public abstract int getDaemonTreeSeat();

	public abstract List<T> getChildren();

	public abstract boolean isLeaf();

	public abstract void setLeaf(boolean leaf);
	
}
