/*
 * Carries one menu tree node: its own code, its parent's code, display title, icon, comment,
 * target url, a seat number and a creation date. The node holds no list of children, so a tree is
 * built by matching each node's pCode against other nodes' code.
 */
package core.bean;

import java.util.Date;

/**
 * 菜單樹節點,由 MenuPermission 注解掃描生成
 *
 */
public class MenuTrees {

	private String code;
	/**
	 * Parent node's code, the only link between nodes.
	 */
	private String pCode;
	private String title;
	private String icon;
	private String comment;
	private String url;
	/**
	 * A primitive int, so a node never given a seat reads as 0.
	 */
	private int seat;
	private Date createDate;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPCode() {
		return pCode;
	}

	public void setPCode(String pCode) {
		this.pCode = pCode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getSeat() {
		return seat;
	}

	public void setSeat(int seat) {
		this.seat = seat;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

}
