/*
 * Generic DAO base whose hooks return null or do nothing; subclasses may override the protected
 * methods to supply real behaviour.
 */
package core.business.dao;

import org.apache.commons.logging.Log;

/**
 * 公共dao实体类
 */
public class BaseDAOImpl<T>   {

	protected Log log ;
	protected String getEntityName(){
		return null;
	}

	public String getTableName(){
		return null;
	}
	protected void setException(Exception e){ 
		 
	}
	private String entityPackage ;

}
