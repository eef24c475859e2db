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
    ClaimIdentifierDao dao = new ClaimIdentifierDao();
    dao.close();

    List<ClaimIdentifier> institutional = dao.getInstitutionalClaimIdentifiers();
    Assert.assertEquals(3, institutional.size());
    ClaimIdentifier line = institutional.stream().filter(c -> "C-2".equals(c.claimId())).findFirst().get();
    Assert.assertEquals("U-2", line.uniqueIdentifier());
    Assert.assertEquals("PRV-20", line.providerId());
    Assert.assertEquals("999991235", line.patientId());
    Assert.assertEquals("UB04", line.formType());
    Assert.assertEquals(Date.valueOf("2017-05-02"), line.serviceDateFrom());
    Assert.assertEquals("303", line.procedureCode());
    Assert.assertEquals(45.0, line.billAmount(), 0.001);

    List<ClaimIdentifier> professional = dao.getProfessionalClaimIdentifiers();
    Assert.assertEquals(2, professional.size());
    Assert.assertTrue(professional.stream().anyMatch(c -> "C-1".equals(c.claimId())
        && Date.valueOf("2017-04-12").equals(c.serviceDateTo()) && c.billAmount() == 60.0));
  }

}
