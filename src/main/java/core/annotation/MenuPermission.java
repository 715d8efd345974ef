/*
 * Marks methods with menu metadata that reflection can read at runtime; every attribute has a
 * default, so the annotation can be applied with no arguments.
 */
package core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Method-only target, so placing it on a class or field fails to compile.
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface MenuPermission {
	public String title() default("");
	public String code() default("");
	public String pcode() default("");
	public String comment() default("");
	public String icon() default("");
	public int seat() default 99;
	public boolean createlog() default false;
}
