/*
 * Carries a single page number, which is 0 until it is set.
 */
package core.bean;

public class PageNoBean {
	int page;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
	
	
}
