/*
 * Exposes a Spring REST endpoint at /claims that returns a Claim built from constant values, with
 * its status then set to a fixed string.
 */
package gov.va.ccrs.brengine.playground;

import gov.va.ccrs.brengine.claim.Claim;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TestController {

	@RequestMapping("/claims")
	public Claim fetchClaim(@RequestParam(value="id", defaultValue = "1") String id) {
		// The leading zero in 04 makes an octal literal, which still equals 4, so both dates fall
		// in April.
		Claim claim = new Claim(1000L,9643759L,1L,"New",'I', new BigDecimal("1523.84"),
				LocalDate.of(2017, 04, 11),LocalDate.of(2017, 04, 10));
		claim.setClaimStatus("rejected1");
		return claim;          
	}
}
