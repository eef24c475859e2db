/*
 * Integration tests for ClaimDao on tables that the create and populate scripts rebuild before
 * each test under the ut profile. They check the total claim count, that both join-fetch queries
 * return claims from batch b1 with their lines loaded, and that lines stay unloaded when only
 * claims are fetched.
 */
package gov.va.ccrs.brengine.dao;

import gov.va.ccrs.brengine.claimdomain.Claim;
import gov.va.ccrs.brengine.claimdomain.ClaimDao;
import gov.va.ccrs.brengine.claimdomain.InstitutionalClaimLine;
import gov.va.ccrs.brengine.claimdomain.ProfessionalClaimLine;

import java.util.List;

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
@Sql({ "/sql/create_tables_h2.sql", "/sql/populate_claim.sql" })
public class ClaimDaoTest
{  
  @Autowired
  ClaimDao claimDao;

  private final String batchId = "b1";

  @Test
  public void testCount()
  {
    Assert.assertEquals(claimDao.count(), 2L);
  }
  
  @Test
  public void testFetchInstitutional()
  {
    List<Claim> claims = claimDao.fetchInstituional(batchId);
    Assert.assertTrue(claims.size() > 1);
    Claim claim = claims.get(0);
    
    Assert.assertTrue(claim.instClaimLines().size() > 0);
    InstitutionalClaimLine line = claim.instClaimLines().get(0);
    System.out.println(line);
    // intValueExact throws ArithmeticException when the amount has a nonzero fraction, so 12.00
    // passes as 12 but 12.50 fails the test.
    Assert.assertTrue(line.chargeAmt().intValueExact() != 0);
  }
  
  @Test
  public void testFetchProfessional()
  {
    List<Claim> claims = claimDao.fetchProfessional(batchId);
    Assert.assertTrue(claims.size() > 1);
    
    Claim claim = claims.get(0);
    Assert.assertTrue(claim.profClaimLines().size() > 0);
    ProfessionalClaimLine line = claim.profClaimLines().get(0);
    // getYear returns an int, which widens to long to match the assertEquals(long, long) overload.
    Assert.assertEquals(2017L, line.serviceDateFrom().getYear());
    Assert.assertEquals(2017L, line.serviceDateTo().getYear());
  }
  
  @Test
  public void testFetchClaimsOnly()
  {
    List<Claim> claims = claimDao.fetchClaimsOnly(batchId);
    Assert.assertTrue(claims.size() > 1);
    
    Claim claim = claims.get(0);
    // No transaction wraps the test method, so the claim is detached once fetchClaimsOnly returns.
    // Assert.fail throws an AssertionError, which is not an Exception, so the catch below does not
    // swallow it.
    try {
      // when not fetched, collection is not initialized. Call to size() below will trigger exception
      claim.instClaimLines().size();
      Assert.fail("Expected session exception");
    } catch (Exception e) {
      // expected
    }
  }
}
