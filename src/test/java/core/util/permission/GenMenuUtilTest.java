package core.util.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import core.bean.MenuTrees;

public class GenMenuUtilTest {

	private static final String MENUS = "core.util.permission.menus.";

	@Test
	public void scansAnnotatedMethodsOfAPackageAndItsSubPackages() {
		List<MenuTrees> list = GenMenuUtil.scanMenuTree(new String[] { MENUS + "ok" });
		Map<String, MenuTrees> byCode = new HashMap<String, MenuTrees>();
		for (MenuTrees mt : list) {
			byCode.put(mt.getCode(), mt);
		}
		assertEquals(3, list.size());
		assertEquals("", byCode.get("sys").getUrl());
		assertEquals("sys.png", byCode.get("sys").getIcon());
		assertEquals(1, byCode.get("sys").getSeat());
		assertEquals("sys", byCode.get("user").getPCode());
		assertEquals("/user/list", byCode.get("user").getUrl());
		assertEquals("c", byCode.get("user").getComment());
		assertEquals(99, byCode.get("user").getSeat());
		assertEquals("/role", byCode.get("role").getUrl());

		List<MenuTrees> copies = GenMenuUtil.scanMenuTree(MenuTrees.class, new String[] { MENUS + "ok.sub", MENUS + "ok" });
		assertEquals(4, copies.size());
		assertEquals("角色", copies.get(0).getTitle());
		assertNotSame(list.get(0), copies.get(1));
	}

	@Test
	public void refusesMenusThatBreakARule() {
		String[][] cases = { { "nocode", "code" }, { "notitle", "title" }, { "noicon", "icon" },
				{ "orphan", "[c] 的父节点找不到" }, { "nourl", "[c] 最后一级菜单的url不能为空" } };
		for (String[] c : cases) {
			try {
				GenMenuUtil.scanMenuTree(new String[] { MENUS + c[0] });
				fail(c[0] + " passed");
			} catch (IllegalStateException expected) {
				assertTrue(expected.getMessage(), expected.getMessage().contains(c[1]));
			}
		}
	}
}
