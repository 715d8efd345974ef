package core.util.permission.menus.orphan;

import core.annotation.MenuPermission;
import org.springframework.web.bind.annotation.RequestMapping;

public class Orphan {
	@MenuPermission(code = "c", pcode = "missing", title = "t")
	@RequestMapping("/a")
	public void menu() {
	}
}
