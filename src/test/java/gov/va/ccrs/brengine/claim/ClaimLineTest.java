/*
 * Builds one ClaimLine with the six-argument constructor and sets its score and paid date. It then
 * checks that every getter returns the value put in and that toString gives text.
 */
package gov.va.ccrs.brengine.claim;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.Assert;
import org.junit.Test;

public class ClaimLineTest {

	@Test
	public void testClaimLineGetters() {
		
		ClaimLine claimLine = new ClaimLine(
				57L,
				44L,
				7,
				LocalDate.of(2011,12,30),
				BigDecimal.valueOf(33.00),
				1);
		
		claimLine.setClaimLineScore("PROCESS");
		claimLine.setDatePaid(LocalDate.of(2017,10,10));
		claimLine.toString();
		
		Assert.assertEquals(claimLine.getClaimKey(), Long.valueOf(57L));
		Assert.assertEquals(claimLine.getClaimLineKey(), Long.valueOf(44L));
		// The int getter widens to long, so 7 is compared with 7L through assertEquals(long,
		// long).
		Assert.assertEquals(claimLine.getRowId(), 7L);
		Assert.assertEquals(claimLine.getServiceDate(), LocalDate.of(2011,12,30));
		Assert.assertEquals(claimLine.getChargeAmt(), BigDecimal.valueOf(33.00));
		Assert.assertEquals(claimLine.getProcedureId(), 1L);
		Assert.assertEquals(claimLine.getDatePaid(), LocalDate.of(2017,10,10));
		Assert.assertEquals(claimLine.getClaimLineScore(), "PROCESS");
		Assert.assertNotNull(claimLine.toString());

	}
}
