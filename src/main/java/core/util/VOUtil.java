/*
 * Converts each element of a list into a new instance of a target type by copying properties with
 * matching names.
 */
package core.util;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * 值對象轉換工具類
 *
 */
public class VOUtil {

	/**
	 * 逐個複製同名屬性,把列表轉換為指定類型的列表
	 * @param list 源列表
	 * @param clazz 目標類型,需有無參構造方法
	 * @return 新列表
	 */
	public static <T> List<T> fromList(List<?> list, Class<T> clazz) {
		List<T> result = new ArrayList<T>();
		// A null list throws. The output keeps the source order and length, and target properties
		// with no match keep their defaults.
		for (Object source : list) {
			T target = BeanUtils.instantiateClass(clazz);
			BeanUtils.copyProperties(source, target);
			result.add(target);
		}
		return result;
	}

}
