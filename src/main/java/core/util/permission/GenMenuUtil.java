/*
 * Builds a menu list from methods carrying MenuPermission in the classes found under given
 * resource paths. Each annotated method becomes a MenuTrees entry whose url is the method's first
 * RequestMapping value. Any missing field, unknown parent or leaf without url aborts the whole
 * scan with IllegalStateException.
 */
package core.util.permission;

import core.annotation.MenuPermission;
import core.bean.MenuTrees;
import core.util.ClassUtil;
import core.util.VOUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.web.bind.annotation.RequestMapping;

public class GenMenuUtil {
	
	private static final Logger logger = LoggerFactory.getLogger(GenMenuUtil.class);
	/**
	 * 扫描资源路径下带 MenuPermission 注解的方法生成菜单，并转换为指定类型
	 * @param clazz 目标类型
	 * @param resourcePaths 扫描的资源路径
	 */
	public static<T> List<T> scanMenuTree(Class<T> clazz,String[] resourcePaths){
		// Scans first, then maps every MenuTrees entry to the caller's type through VOUtil.
		List<MenuTrees> list = scanMenuTree(resourcePaths);
		return VOUtil.fromList(list, clazz);
	}
	public static List<MenuTrees> scanMenuTree(String[] resourcePaths){
		// 扫描得到的菜单资源
		List<MenuTrees> menuList = new ArrayList<MenuTrees>();
		
		for(String resource : resourcePaths) {
			logger.info("GenMenuUtil>>>scan#resource:"+resource);
			Set<Class<?>> scanClasses = ClassUtil.getClasses(resource);
			for(Class cls : scanClasses) {
				Method[] methods = cls.getDeclaredMethods();//getMethods只能得到public Method
				
				for(Method m : methods) {
					// 查看方法是否存在 MenuPermission 注解
					MenuPermission mp = AnnotationUtils.findAnnotation(m, MenuPermission.class);
					if(mp != null) {
						if(StringUtils.isBlank(mp.code())) {
							throw new IllegalStateException("资源["+cls.getName()+"] 所属 "
									+ "["+m.getName()+"]菜单 找不到 code，code是菜单唯一标示，不能为空");
						}
						if(StringUtils.isBlank(mp.title())) {
							throw new IllegalStateException("资源["+cls.getName()+"] 所属 "
									+ "["+m.getName()+"]菜单 找不到 title，标题是菜单显示所用，不能为空");
						}
						// A blank pcode marks a top-level menu, and only those must carry an icon.
						if(StringUtils.isBlank(mp.pcode()) && StringUtils.isBlank(mp.icon())) {
							throw new IllegalStateException("资源["+cls.getName()+"] 所属 "
									+ "["+m.getName()+"]菜单 找不到 icon，第一级别菜单图片，不能为空，其他可以为空");
						}
						//记录这些资源
						MenuTrees mt = new MenuTrees();
						mt.setCode(mp.code());
						mt.setPCode(mp.pcode());
						mt.setTitle(mp.title());
						mt.setIcon(mp.icon());
						mt.setComment(mp.comment());
						//获取设置RequestMapping注解数组
						RequestMapping reqMappingAnno = AnnotationUtils.findAnnotation(m, RequestMapping.class);
						if(reqMappingAnno == null) {
							mt.setUrl("");
						} else {
							// Without RequestMapping the url stays empty, which the final check
							// accepts only for menus that have children.
							mt.setUrl(reqMappingAnno.value()[0]);
						}
						mt.setSeat(mp.seat());
						mt.setCreateDate(new Date());
						menuList.add(mt);
					}
				}
			}
		}
		
		//校验，如果有父节点，但是找不到的bug
		for(MenuTrees menuTrees : menuList) {
			// Stays true only when the entry has a pcode that matches no code in the list; entries
			// without pcode are cleared inside the loop.
			boolean checkPCodeNotFindBug = true;
			for(MenuTrees eqMenuTrees : menuList) {
				if(StringUtils.isEmpty(menuTrees.getPCode())) {
					checkPCodeNotFindBug = false;
					continue;
				}
				if(menuTrees.getPCode().equals(eqMenuTrees.getCode())) {
					checkPCodeNotFindBug = false;
				}
			}
			if(checkPCodeNotFindBug) {
				throw new IllegalStateException("资源["+menuTrees.getCode()+"] 的父节点找不到;["+menuTrees.getPCode()+" is null]");
			}
		}
		
		//校验，如果最后一级别的url不能为空
		for(MenuTrees menuTrees : menuList) {
			// A blank url is allowed only on a parent: code "sys" without url passes while some
			// entry has pcode "sys", and throws once none does.
			if(StringUtils.isBlank(menuTrees.getUrl())) {
				boolean checkUrlIsNullBug = true;
				for(MenuTrees eqMenuTrees : menuList) {
					if(menuTrees.getCode().equals(eqMenuTrees.getPCode())) {
						checkUrlIsNullBug = false;
					}
				}
				if(checkUrlIsNullBug) {
					throw new IllegalStateException("资源["+menuTrees.getCode()+"] 最后一级菜单的url不能为空");
				}
			}
		}
		
		return menuList;
	}
	
	
}
