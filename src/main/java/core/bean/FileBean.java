/*
 * Holds one imported file row as four strings. An Excel import fills each field from the column
 * whose header matches the property name, so numbers arrive as text too.
 */
package core.bean;

/**
 * 文件信息,Excel導入時每列按表頭名以字符串設入
 *
 */
public class FileBean {

	private String id;
	private String text;
	private String size;
	private String type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
