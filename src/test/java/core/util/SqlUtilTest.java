package core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SqlUtilTest {

	@Test
	public void buildsPagingAndCountSqlFromTheSetClauses() {
		SqlUtil.setParamAddSelect("select id, name ");
		SqlUtil.setSqlAddFrom("from users where age > ?");
		assertEquals("  select * from (   select a.* ,ROWNUM rn from(  select id, name from users where age > ?  )a where "
				+ "  ROWNUM < =  20  )tt where tt.rn > 10", SqlUtil.getOraclePageSQL(10, 20));
		assertEquals("  select count(*) as total from users where age > ?", SqlUtil.getCountSQL("total"));
	}

	@Test
	public void concurrentRequestsKeepTheirOwnClauses() throws Exception {
		SqlUtil.setSqlAddFrom("from users");
		String[] other = new String[1];
		Thread request = new Thread(() -> {
			SqlUtil.setSqlAddFrom("from orders");
			other[0] = SqlUtil.getCountSQL("n");
		});
		request.start();
		request.join();
		assertEquals("  select count(*) as n from orders", other[0]);
		assertEquals("  select count(*) as n from users", SqlUtil.getCountSQL("n"));
	}
}
