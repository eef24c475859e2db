/*
 * Static JDBC helpers that build SQL text fragments and run statements against a Connection or
 * DataSource. Every parameterised call goes through prepStmt, which binds values in order by their
 * Java type and can append the current time and the OS user name as two trailing parameters.
 * runQueryIntoList opens and closes its own connection and maps each row with a caller-supplied
 * function. executeQuery leaves the statement and result set for the caller to close.
 */
package gov.va.ccrs.brengine.utils;

import gov.va.ccrs.brengine.UnrecoverableException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SqlUtils {
    private final static Logger logger = LoggerFactory.getLogger(SqlUtils.class);

    public static Timestamp currentTimestamp() {
        return new Timestamp(System.currentTimeMillis());
    }

    public static String genIsCurrent(boolean isCurrent) {
        // For example, true yields is_current='Y' and false yields is_current='N'.
        return "is_current=" + wrap(boolToYN(isCurrent));
    }

    public static String genIsCurrent() {
        return genIsCurrent(true);
    }

    public static String wrap(String val) {
        return StringUtils.wrap(val, '\'');
    }

    public static String placeholdersFromColumns(String columnsStr) {
        // Counts columns by splitting on commas, so "a,b,c" gives "?,?,?," and the next line trims
        // it to "?,?,?". An empty column list gives an empty string here, and the trim then throws
        // StringIndexOutOfBoundsException.
        String paceholdersStr = StringUtils.repeat("?,", StringUtils.split(columnsStr, ',').length);
        paceholdersStr = paceholdersStr.substring(0, paceholdersStr.length() - 1);
        return paceholdersStr;
    }

    public static String boolToYN(boolean bool) {
        return bool ? "Y" : "N";
    }

    public static String getUserName() {
        // Reads the JVM's user.name property, which prepStmt writes as the audit user.
        return System.getProperty("user.name");
    }

    public static ResultSet executeQuery(Connection connection, String query, Object... params) throws SQLException {
        PreparedStatement stmt = prepStmt(connection, query, false, params);
        ResultSet rset = stmt.executeQuery();
        return rset;
    }

    public static <T> List<T> runQueryIntoList(DataSource dataSource, String query, ResultSetMapperFunction<T> mapper, Object... params) {
        try (Connection conn = dataSource.getConnection()) {
            logger.info("Running the following query:\n" + query);
            // Every row is mapped inside the try, before the connection is closed.
            ResultSet rs = executeQuery(conn, query, params);
            List<T> items = new ArrayList<>();
            while (rs.next()) {
                T item = mapper.apply(rs);
                items.add(item);
            }
            logger.info("Found {} items", items.size());
            return items;

        } catch (SQLException e) {
            throw new UnrecoverableException(e);
        }
    }

    public static int executeUpdate(Connection connection, String query, boolean setAuditColumns, Object... params) throws SQLException {
        // try-with-resources closes the statement once the update has run; the returned value is
        // the affected row count.
        try (PreparedStatement stmt = prepStmt(connection, query, setAuditColumns, params)) {
            int res = stmt.executeUpdate();
            return res;
        }
    }

    private static PreparedStatement prepStmt(Connection connection, String query, boolean setAuditColumns, Object... params) throws SQLException {
        PreparedStatement stmt = connection.prepareStatement(query);
        int paramIndex = 1;
        for (Object param : params) {
            // Timestamp is tested before Date because Timestamp extends java.util.Date; in the
            // other order it would be rebuilt from getTime() and lose its nanoseconds.
            if (param instanceof String) {
                stmt.setString(paramIndex, param.toString());
            } else if (param instanceof Timestamp) {
                stmt.setTimestamp(paramIndex, (Timestamp) param);
            } else if (param instanceof Date) {
                stmt.setTimestamp(paramIndex, new Timestamp(((Date) param).getTime()));
            } else if (param instanceof Integer) {
                stmt.setInt(paramIndex, (Integer) param);
            } else if (param instanceof Long) {
                stmt.setLong(paramIndex, (Long) param);
            } else if (param instanceof Enum) {
                stmt.setString(paramIndex, param.toString());
            } else {
                // A null parameter matches no branch and reaches this line, where param.toString()
                // throws NullPointerException instead.
                throw new IllegalArgumentException("Don't know how to save parameter #" + paramIndex + " value:" + param.toString());
            }
            paramIndex++;
        }
        // Audit columns (timestamp, user) follow the regular parameters
        if (setAuditColumns) {
            // With two regular parameters, the timestamp binds to index 3 and the user to index 4,
            // so the query must place these two placeholders last.
            stmt.setTimestamp(paramIndex++, currentTimestamp());
            stmt.setString(paramIndex++, getUserName());
        }
        return stmt;
    }

    @FunctionalInterface
    public interface ResultSetMapperFunction<R> {
        /**
         * Called once per row, after next() has returned true. It should read the current row only
         * and not advance the result set.
         */
        public R apply(ResultSet rs) throws SQLException;
    }

    public static String genInsert(String tableName, String columns) {
        // For example, genInsert("t", "a,b") gives INSERT INTO t (a,b) VALUES (?,?).
        String sql = "INSERT INTO " + tableName + " (" + columns + ") "
            + "VALUES (" + SqlUtils.placeholdersFromColumns(columns) + ")";
        return sql;
    }

    public static void execSqlFromResource(Connection connection, String resourceName) throws IOException, SQLException {
        try (InputStream sqlInput = SqlUtils.class.getClassLoader().getResourceAsStream(resourceName)) {
            // getResourceAsStream returns null for a missing resource, so this check turns that
            // case into an IOException.
            if (sqlInput == null) {
                throw new IOException("Resource " + resourceName + " not found");
            }
            String sql = IOUtils.toString(sqlInput, Charset.defaultCharset());
            logger.info("Executing SQL:\n{}", sql);
            try (Statement stmt = connection.createStatement()) {
                // The whole resource is read with the platform default charset and sent as a
                // single statement without parameters.
                stmt.executeUpdate(sql);
            }
        }
    }
}
