package core.util.permission.menus.noicon;

import core.annotation.MenuPermission;
import org.springframework.web.bind.annotation.RequestMapping;

public class NoIcon {
	@MenuPermission(code = "c", title = "t")
	@RequestMapping("/a")
	public void menu() {
	}
}
