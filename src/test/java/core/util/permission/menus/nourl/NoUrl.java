package core.util.permission.menus.nourl;

import core.annotation.MenuPermission;
import org.springframework.web.bind.annotation.RequestMapping;

public class NoUrl {
	@MenuPermission(code = "c", title = "t", icon = "i")
	public void menu() {
	}
}
