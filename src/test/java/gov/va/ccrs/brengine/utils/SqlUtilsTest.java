/*
 * Exercises SqlUtils against a named in-memory H2 database that gets a fresh connection and the
 * table script before each test. The tests cover generated inserts, queries with parameters, audit
 * columns, statement closing and the three failure cases.
 */
package gov.va.ccrs.brengine.utils;

import gov.va.ccrs.brengine.UnrecoverableException;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class SqlUtilsTest {

	private JdbcDataSource dataSource;
	private Connection connection;

	@Before
	public void setUp() throws Exception {
		dataSource = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the database alive when a connection closes, so connections that
		// runQueryIntoList opens from the data source see the same tables and rows.
		dataSource.setURL("jdbc:h2:mem:sqlutils;DB_CLOSE_DELAY=-1");
		connection = dataSource.getConnection();
		SqlUtils.execSqlFromResource(connection, "sql/create_tables_h2.sql");
	}

	@After
	public void tearDown() throws SQLException {
		connection.close();
	}

	@Test
	public void insertsAndQueriesCurrentRowsWithParameters() throws Exception {
		String insert = SqlUtils.genInsert("dim_patient", "member_id, last_name, is_current");
		Assert.assertEquals("INSERT INTO dim_patient (member_id, last_name, is_current) VALUES (?,?,?)", insert);
		// Two rows for the same member differ only in is_current, so the query below shows whether
		// genIsCurrent filters them.
		SqlUtils.executeUpdate(connection, insert, false, "999991235", "Doe", "Y");
		SqlUtils.executeUpdate(connection, insert, false, "999991235", "Roe", "N");

		List<String> names = SqlUtils.runQueryIntoList(dataSource,
				"SELECT last_name FROM dim_patient WHERE member_id = ? AND " + SqlUtils.genIsCurrent(),
				rs -> rs.getString("last_name"), "999991235");
		Assert.assertEquals(Arrays.asList("Doe"), names);
	}

	@Test
	public void updateClosesItsStatement() throws Exception {
		// A mock connection whose prepareStatement returns a mock statement lets the test check
		// that executeUpdate closes the statement it prepared.
		Connection pooled = Mockito.mock(Connection.class);
		PreparedStatement stmt = Mockito.mock(PreparedStatement.class);
		Mockito.when(pooled.prepareStatement("DELETE FROM dim_patient")).thenReturn(stmt);
		SqlUtils.executeUpdate(pooled, "DELETE FROM dim_patient", false);
		Mockito.verify(stmt).close();
	}

	@Test
	public void auditColumnsFollowTheParametersTimestampFirst() throws Exception {
		SqlUtils.executeUpdate(connection, "CREATE TABLE audited (member_id VARCHAR(20), updated TIMESTAMP, updated_by VARCHAR(50))", false);
		// With true and only one parameter, member_id takes it. The test expects updated to get a
		// timestamp and updated_by the user.name system property.
		SqlUtils.executeUpdate(connection, SqlUtils.genInsert("audited", "member_id,updated,updated_by"), true, "999991235");

		List<String> rows = SqlUtils.runQueryIntoList(dataSource, "SELECT * FROM audited",
				rs -> rs.getString("member_id") + " " + (rs.getTimestamp("updated") != null) + " " + rs.getString("updated_by"));
		Assert.assertEquals(Arrays.asList("999991235 true " + System.getProperty("user.name")), rows);
	}

	@Test(expected = IllegalArgumentException.class)
	public void parameterOfUnknownTypeIsRefused() throws Exception {
		// A boxed Double is a parameter type that executeQuery rejects.
		SqlUtils.executeQuery(connection, "SELECT * FROM dim_patient WHERE member_id = ?", 1.5d);
	}

	@Test(expected = UnrecoverableException.class)
	public void queryErrorIsUnrecoverable() {
		// The SQL error on the missing table must come out wrapped as the unchecked
		// UnrecoverableException.
		SqlUtils.runQueryIntoList(dataSource, "SELECT * FROM no_such_table", rs -> rs.getString(1));
	}

	@Test(expected = IOException.class)
	public void missingResourceIsRefused() throws Exception {
		// A script path that no resource matches must fail with an IOException.
		SqlUtils.execSqlFromResource(connection, "sql/no_such_script.sql");
	}
}
