/*
 * Runs the claim identifier DAO against the ut-profile database after the table-creation and
 * claim-population scripts run before each test, then checks the institutional and dental row
 * counts and the field values for claim C-2.
 */
package gov.va.ccrs.brengine.dao;

import gov.va.ccrs.brengine.claim.ClaimIdentifier;
import gov.va.ccrs.brengine.claim.ClaimIdentifierDao;

import java.sql.Date;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * The DAO reads the ut database through the ccrs.db settings that the build sets.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.NONE)
@ActiveProfiles("ut")
@Sql({ "/sql/create_tables_h2.sql", "/sql/populate_claim.sql" })
public class ClaimIdentifierDaoTest
{

  @Test
  public void testGetInstitutionalClaimIdentifiers() throws Exception
  {
    // The DAO is built with new rather than injected, so it gets none of the Spring context's
    // beans.
    ClaimIdentifierDao dao = new ClaimIdentifierDao();
    dao.close();

    List<ClaimIdentifier> institutional = dao.getInstitutionalClaimIdentifiers();
    Assert.assertEquals(3, institutional.size());
    // Finds the row by claim id so the check does not depend on list order; get() throws
    // NoSuchElementException if no row has C-2.
    ClaimIdentifier line = institutional.stream().filter(c -> "C-2".equals(c.claimId())).findFirst().get();
    Assert.assertEquals("U-2", line.uniqueIdentifier());
    Assert.assertEquals("PRV-20", line.providerId());
    Assert.assertEquals("999991235", line.patientId());
    Assert.assertEquals("UB04", line.formType());
    Assert.assertEquals(Date.valueOf("2017-05-02"), line.serviceDateFrom());
    Assert.assertEquals("303", line.procedureCode());
    // A tolerance of 0.001 lets the double amount match 45.0 despite floating-point rounding.
    Assert.assertEquals(45.0, line.billAmount(), 0.001);

    // Claim C-2 appears in the dental results as well, with its own dates and amount.
    List<ClaimIdentifier> dental = dao.getDentalClaimIdentifiers();
    Assert.assertEquals(1, dental.size());
    Assert.assertEquals("C-2", dental.get(0).claimId());
    Assert.assertEquals(Date.valueOf("2017-05-03"), dental.get(0).serviceDateTo());
    Assert.assertEquals(95.0, dental.get(0).billAmount(), 0.001);
  }

}
