package core.util.permission.menus.nocode;

import core.annotation.MenuPermission;
import org.springframework.web.bind.annotation.RequestMapping;

public class NoCode {
	@MenuPermission(title = "t", icon = "i")
	@RequestMapping("/a")
	public void menu() {
	}
}
