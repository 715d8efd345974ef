/*
 * Builds an Oracle ROWNUM paging query and a count query from a SELECT fragment and a FROM
 * fragment held per thread. Callers set the fragments on the same thread before asking for SQL.
 * The fragments are pasted in verbatim, so they must be complete text with their own spacing, and
 * they stay on the thread until set again.
 */
package core.util;

/**
 * sql工具類,集合常用sql拼裝方法.
 *
 */
public class SqlUtil {

	// 每個線程各自保存所設定的子句,並發的請求互不覆蓋
	private static final ThreadLocal<String> paramAddSelect=ThreadLocal.withInitial(() -> "");
	/**
	 * Initial value "" means a thread that never set a fragment contributes nothing to the SQL.
	 */
	private static final ThreadLocal<String> sqlAddFrom=ThreadLocal.withInitial(() -> "");
	
	/**
	 * Rows are numbered in the inner query and cut off at eNo, and the outer query keeps rn > bNo.
	 * For bNo=10 and eNo=20 this returns rows 11 through 20.
	 */
	public static String getOraclePageSQL(int bNo,int eNo){
		StringBuilder sb = new StringBuilder();
		sb.append("  select * from ( ");
		sb.append("  select a.* ,ROWNUM rn from(  ");
		sb.append(paramAddSelect.get());
		sb.append(sqlAddFrom.get());//添加FROM子句.
		sb.append("  )a where ");
		sb.append("  ROWNUM < =  ");
		sb.append(eNo);//結束查詢編號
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
		// Only the FROM fragment is used, and asName is inserted unquoted as the column alias.
		StringBuilder sb = new StringBuilder();
		sb.append("  select count(*) as ");
		sb.append(asName);
		sb.append(" ");
		sb.append(sqlAddFrom.get());//添加FROM子句.
		return sb.toString();
	}
	
	
	
	public static String getParamAddSelect() {
		return paramAddSelect.get();
	}

	public static void setParamAddSelect(String paramAddSelect) {
		SqlUtil.paramAddSelect.set(paramAddSelect);
	}

	public static String getSqlAddFrom() {
		return sqlAddFrom.get();
	}

	public static void setSqlAddFrom(String sqlAddFrom) {
		SqlUtil.sqlAddFrom.set(sqlAddFrom);
	}
	
}
