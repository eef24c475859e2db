/*
 * Runs a one-time claim batch before the web application starts. Every claim from the ClaimFactory
 * singleton has its lines handed to one shared ClaimLineProcessor, then the factory is closed and
 * Spring is launched. An SQLException that reaches main ends it there, so Spring is never started.
 */
package gov.va.ccrs.brengine;

import gov.va.ccrs.brengine.claim.Claim;
import gov.va.ccrs.brengine.claim.ClaimLine;
import gov.va.ccrs.brengine.playground.ClaimFactory;
import gov.va.ccrs.brengine.playground.ClaimLineProcessor;
import gov.va.ccrs.brengine.playground.vertx.VertxUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan("gov.va.ccrs.brengine")
@SpringBootApplication

public class BrEngineApplication {
	
	private static final Logger logger = LoggerFactory.getLogger(BrEngineApplication.class);

	public static void main(String[] args) throws SQLException {
		
        ClaimFactory claimFactory = ClaimFactory.getInstance();
		List<Claim> claims = claimFactory.getClaims();
		ClaimLineProcessor cProcessor = new ClaimLineProcessor();
		
		// The try is inside the loop, so a file or I/O failure on one claim doesn't skip the
		// claims after it.
		for (Claim claim: claims){
			try{
				logger.info("PROCESSING CLAIM: " + claim.getClaimId());
				List <ClaimLine> claimLines = claim.getClaimLines(); 
				cProcessor.process(claimLines);
			} catch (FileNotFoundException e){
				e.printStackTrace();
			} catch (IOException e){
				e.printStackTrace();
			}
		}
		
		claimFactory.close();
		// Spring starts only after the whole batch and the factory close, and the context returned
		// by run is passed straight to VertxUtils for setup.
		VertxUtils.initializeVertx(SpringApplication.run(BrEngineApplication.class, args));
	}
}
