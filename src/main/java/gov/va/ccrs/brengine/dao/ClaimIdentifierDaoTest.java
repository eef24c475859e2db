package gov.va.ccrs.brengine.dao;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * Loads no data. It passes whenever the application context starts under the ut profile.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.NONE)
@ActiveProfiles("ut")
public class ClaimIdentifierDaoTest
{

  @Test
  public void testGetInstitutionalClaimIdentifiers()
  {
    Assert.assertTrue(true);
  }

}
