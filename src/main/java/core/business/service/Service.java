/*
 * Generic persistence contract: save, load, update and delete objects by Serializable id, plus
 * counting and list queries driven by a condition string, Parameter values and a unique-result
 * flag.
 */
package core.business.service;

import core.business.pojo.Parameter;

import java.io.Serializable;
import java.util.List;

public interface Service<T> {
	Serializable save(Object pojo);
	Object get(Serializable id);
	void delete(Serializable id);
	void update(Object pojo);
	void saveOrUpdate(Object pojo);

	int getCount();
	List<T> findAll(String conditionString, boolean uniqueResult);
	List<T> findByParameter(Parameter p, String conditionString, boolean uniqueResult);
	List<T> findByParameter(List<Parameter> p, String conditionString, boolean uniqueResult);
}
