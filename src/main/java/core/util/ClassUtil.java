/*
 * Reflection helpers. One finds every class under a package, in classpath directories and jars, by
 * scanning .class resources through Spring. The other gathers declared fields up the superclass
 * chain. Each call builds a new collection.
 */
package core.util;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.type.classreading.CachingMetadataReaderFactory;
import org.springframework.core.type.classreading.MetadataReaderFactory;

/**
 * 類工具類
 *
 */
public class ClassUtil {

	/**
	 * 取得包及其子包下的所有類,包括classpath上的目錄和jar
	 * @param packageName 包名,如 core.util
	 * @return 類集合
	 */
	public static Set<Class<?>> getClasses(String packageName) {
		// LinkedHashSet keeps the order the resolver returns and drops a class found twice, as
		// happens when the same package sits in more than one classpath root.
		Set<Class<?>> classes = new LinkedHashSet<Class<?>>();
		PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
		MetadataReaderFactory readerFactory = new CachingMetadataReaderFactory(resolver);
		String pattern = "classpath*:" + packageName.replace('.', '/') + "/**/*.class";
		try {
			for (Resource resource : resolver.getResources(pattern)) {
				String className = readerFactory.getMetadataReader(resource).getClassMetadata().getClassName();
				// initialize=false loads each class without running its static initializers.
				classes.add(Class.forName(className, false, resolver.getClassLoader()));
			}
		} catch (IOException e) {
			// Checked failures become unchecked, so one unreadable or unloadable class aborts the
			// whole scan and nothing partial is returned.
			throw new IllegalStateException(e);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		return classes;
	}

	/**
	 * 取得類聲明的字段
	 * @param clazz 類
	 * @param includeParent 是否包括父類的字段
	 * @return 字段數組
	 */
	public static Field[] getClassFields(Class<?> clazz, boolean includeParent) {
		List<Field> fields = new ArrayList<Field>();
		// Walks from clazz upward and stops before Object. Subclass fields therefore come before
		// parent fields, and a null clazz or Object.class itself gives an empty array.
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			fields.addAll(Arrays.asList(c.getDeclaredFields()));
			// Without includeParent the loop ends after the first class, giving only its own
			// declared fields, private and static ones included.
			if (!includeParent) {
				break;
			}
		}
		return fields.toArray(new Field[0]);
	}

}
