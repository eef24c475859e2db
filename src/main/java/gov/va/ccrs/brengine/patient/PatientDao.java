/*
 * Reads patients from dim_patient with plain JDBC through a NamedParameterJdbcTemplate, either
 * counting rows or selecting by member id. Each query adds the condition from
 * SqlUtils.genIsCurrent() and logs its SQL and its result size.
 */
package gov.va.ccrs.brengine.patient;

import gov.va.ccrs.brengine.utils.SqlUtils;

import java.util.List;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.EmptySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PatientDao
{
  private final Logger logger = LoggerFactory.getLogger(getClass());

  private NamedParameterJdbcTemplate jdbcTemplate;

  public static final String PATIENT_TABLE = "dim_patient";

  /**
   * Spring calls this injected method after construction, so jdbcTemplate stays null until the
   * context wires in a DataSource.
   */
  @Autowired
  public void init(DataSource dataSource)
  {
    jdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
  }

  public int fetchPatientCount()
  {
    String sql = "SELECT COUNT (*) FROM " + PATIENT_TABLE;
    sql += "\nWHERE " + SqlUtils.genIsCurrent();

    logger.info("Selecting patient count using sql:\n{}", sql);

    // The query binds no parameters, so the empty parameter source is passed. The Integer result
    // is unboxed into the int return value.
    int rowCount = jdbcTemplate.queryForObject(sql, EmptySqlParameterSource.INSTANCE, Integer.class);

    logger.info("Resulting count: {}", rowCount);
    return rowCount;
  }

  public List<Patient> fetchByMemberId(String memberId)
  {
    String sql = "SELECT * FROM " + PATIENT_TABLE;
    sql += "\nWHERE member_id=:member_id";
    sql += (" AND " + SqlUtils.genIsCurrent());

    logger.info("Selecting patients using sql:\n{}", sql);

    // The member id is bound as a named parameter and not concatenated into the SQL, and each row
    // is mapped by Patient.fromResultSet.
    List<Patient> patients = jdbcTemplate.query(sql, new MapSqlParameterSource("member_id", memberId),
        Patient::fromResultSet);

    logger.info("Resulting count: {}", patients.size());
    return patients;
  }

}
