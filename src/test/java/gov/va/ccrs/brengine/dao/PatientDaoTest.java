/*
 * Integration tests for PatientDao on tables built and filled by the create and populate-patient
 * scripts under the ut profile. They check the row count and one lookup by member id.
 */
package gov.va.ccrs.brengine.dao;

import gov.va.ccrs.brengine.patient.Patient;
import gov.va.ccrs.brengine.patient.PatientDao;
import gov.va.ccrs.brengine.utils.DateUtils;

import java.util.List;

import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment=SpringBootTest.WebEnvironment.NONE)
@ActiveProfiles("ut")
@Sql({ "/sql/create_tables_h2.sql", "/sql/populate_patient.sql" })
public class PatientDaoTest
{
	@Autowired
	PatientDao patientDao;
	
	@Test
	public void testPatientCount()
	{
		int count = patientDao.fetchPatientCount();
		// Expects the populated data to leave exactly two rows that match the count query's
		// condition.
		Assert.assertThat(count, Matchers.equalTo(2));
	}
	
	@Test
	public void testFetchByMemberId()
	{
		String memberId = "999991235";
		List<Patient> patients = patientDao.fetchByMemberId(memberId);
		
		Assert.assertThat(patients, Matchers.hasSize(1));
		
		Patient pat = patients.get(0);
		
		Assert.assertEquals(pat.lastName(), "Doe");
		// The expected date comes from DateUtils.fromYMD, so the match depends on it producing a
		// value equal to the java.sql.Date that getDate read.
		Assert.assertEquals(pat.dateOfBirth(), DateUtils.fromYMD("1960-01-01"));
	
	}
	
}
