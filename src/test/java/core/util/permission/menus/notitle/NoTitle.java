package core.util.permission.menus.notitle;

import core.annotation.MenuPermission;
import org.springframework.web.bind.annotation.RequestMapping;

public class NoTitle {
	@MenuPermission(code = "c", icon = "i")
	@RequestMapping("/a")
	public void menu() {
	}
}
