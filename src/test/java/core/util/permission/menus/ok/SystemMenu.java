package core.util.permission.menus.ok;

import core.annotation.MenuPermission;
import org.springframework.web.bind.annotation.RequestMapping;

public class SystemMenu {
	@MenuPermission(code = "sys", title = "系统", icon = "sys.png", seat = 1)
	public void system() {
	}

	@MenuPermission(code = "user", pcode = "sys", title = "用户", comment = "c")
	@RequestMapping({ "/user/list", "/user" })
	void users() {
	}

	public void notAMenu() {
	}
}
