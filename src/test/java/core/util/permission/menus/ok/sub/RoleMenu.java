package core.util.permission.menus.ok.sub;

import core.annotation.MenuPermission;
import org.springframework.web.bind.annotation.RequestMapping;

public class RoleMenu {
	@MenuPermission(code = "role", pcode = "sys", title = "角色")
	@RequestMapping("/role")
	public void roles() {
	}
}
