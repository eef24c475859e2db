/*
 * Plain value holder for one patient row, filled only through fromResultSet and exposed through
 * read-only accessors.
 */
package gov.va.ccrs.brengine.patient;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class Patient
{
  private String memberId;
  private String firstName;
  private String lastName;
  private Date dateOfBirth;

  public String memberId()
  {
    return memberId;
  }

	public String lastName()
	{
		return lastName;
	}

	public String firstName()
	{
		return firstName;
	}

	public Date dateOfBirth()
	{
		return dateOfBirth;
	}

	/**
	 * Matches the shape of Spring's RowMapper so that PatientDao can pass it as a method
	 * reference. rowNum is unused, and an SQL NULL leaves that field null.
	 */
	public static Patient fromResultSet(ResultSet rs, int rowNum) throws SQLException
	{
		Patient patient = new Patient();
		patient.memberId = rs.getString("member_id");
		patient.firstName = rs.getString("first_name");
		patient.lastName = rs.getString("last_name");
		patient.dateOfBirth = rs.getDate("date_of_birth");
		
		return patient;
	}
}
