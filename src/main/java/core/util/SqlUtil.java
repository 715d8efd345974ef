package core.util;

/**
 * sql工具類,集合常用sql拼裝方法.
 *
 */
public class SqlUtil {

	private static String paramAddSelect="";
	private static String sqlAddFrom="";
	
	public static String getOraclePageSQL(int bNo,int Eno){
		StringBuilder sb = new StringBuilder();
		sb.append("  select * from ( ");
		sb.append("  select a.* ,ROWNUM rn from(  ");
		sb.append(paramAddSelect);
		sb.append(sqlAddFrom);//添加FROM子句.
		sb.append("  )a where ");
		sb.append("  ROWNUM < =  ");
		sb.append(Eno);//結束查詢編號
		sb.append("  )tt where tt.rn > ");
		sb.append(bNo);//起始查詢編號
		return sb.toString();
		
	}
	
	/**
	 * 根據已設定的FROM子句，返回一個統計SQL
	 * @param asName 列別名
	 * @return 統計語句
	 */
	public static String getCountSQL(String asName){
		StringBuilder sb = new StringBuilder();
		sb.append("  select count(*) as ");
		sb.append(asName);
		sb.append(" ");
		sb.append(sqlAddFrom);//添加FROM子句.
		return sb.toString();
	}
	
	
	
	public static String getParamAddSelect() {
		return paramAddSelect;
	}

	public static void setParamAddSelect(String paramAddSelect) {
		SqlUtil.paramAddSelect = paramAddSelect;
	}

	public static String getSqlAddFrom() {
		return sqlAddFrom;
	}

	public static void setSqlAddFrom(String sqlAddFrom) {
		SqlUtil.sqlAddFrom = sqlAddFrom;
	}
	
}
