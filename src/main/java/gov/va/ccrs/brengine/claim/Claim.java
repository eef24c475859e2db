/*
 * Holds one claim's header values and its ordered list of ClaimLine objects for rule processing
 * and logging. The eight-argument constructor fills the header. Score, status and id can change
 * afterwards through setters, while lines are appended with addClaimLine or replaced wholesale
 * with setClaimLines.
 */
package gov.va.ccrs.brengine.claim;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Claim {
	
	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	/**
	 * Separate from claimId and set only through setId, so it stays null unless that is called.
	 */
	private Long id;
	private Long claimId;
	private long invoiceNumber;
	private long patientAccountNumber;
	private String claimStatus;
	/**
	 * Not set by either constructor, so it reads 0 until setClaimScore runs.
	 */
	private int claimScore;
	private char claimType;
	private BigDecimal claimAmount;
	private LocalDate startDate;
	private LocalDate endDate;
	private List<ClaimLine> claimLines = new ArrayList<ClaimLine>();
	

	/**
	* Claim object class 
	* @param claimId                Unique claim id number 
	* @param invoiceNumber          Provider invoice number for the claim
	* @param patientAccountNumber	Patient account number
	* @param claimStatus            Rule Engine claim process status (e.g. PROCESS, AUDIT)
	* @param claimType              Claim type code
	* @param claimAmount            Claim charge amount
	* @param startDate              Begin treatment period date
	* @param endDate                End treatment period date
	*/
	
	public Claim(Long claimId) {
		// Only claimId is set and the other fields keep Java defaults, so invoiceNumber reads 0
		// and claimAmount, the dates and the status are null.
		this.claimId = claimId;
	}
	
	public Claim(Long claimId, long invoiceNumber, long patientAccountNumber,
			String claimStatus, char claimType, BigDecimal claimAmount,
			LocalDate startDate, LocalDate endDate) {
		super();
		this.claimId = claimId;
		this.invoiceNumber = invoiceNumber;
		this.patientAccountNumber = patientAccountNumber;
		this.claimStatus = claimStatus;
		this.claimType = claimType;
		this.claimAmount = claimAmount;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	/**
	 * Unboxes the Long field, so a null claimId throws NullPointerException here.
	 */
	public long getClaimId() {		return claimId;	}

	public long getInvoiceNumber() { return invoiceNumber; }

	public long getPatientAccountNumber() {	return patientAccountNumber; }

	public int getClaimScore() { return claimScore; }
	
	public void setClaimScore (int claimScore) { this.claimScore = claimScore; }
	
	public char getClaimType() {	return claimType; }
	
	public void setClaimType(char claimType) { this.claimType = claimType; }

	public LocalDate getStartDate() { return startDate; }

	public LocalDate getEndDate() { return endDate; }

	public Long getId() { return id; }

	public void setId(Long id) { this.id = id; }

	public String getClaimStatus() { return claimStatus; }

	public void setClaimStatus(String claimStatus) { this.claimStatus = claimStatus; }

	public BigDecimal getClaimAmount() { return claimAmount; }

	public List<ClaimLine> getClaimLines() { return claimLines;	}

	/**
	 * The given list becomes the backing list, so later addClaimLine calls append to the caller's
	 * list; null makes addClaimLine and showClaim throw.
	 */
	public void setClaimLines(List<ClaimLine> claimLines) {	this.claimLines = claimLines; }
	
	public void addClaimLine(ClaimLine line) { claimLines.add(line); }
	
	public void showClaim() {
		
		logger.info("");
		logger.info("---- BEGIN CLAIM: " + claimId +  "----");
		logger.info("Claim[Claim ID=" + claimId +  ", Claim Status=" + claimStatus+ ", Claim Score=" + claimScore  + "]");
		logger.info("__ Claim Line Details __");
		
		for (ClaimLine claimLine : claimLines) {
			logger.info(claimLine.toString());
		}
		
		logger.info("---- END CLAIM: " + claimId +  " ----"); 
		
	}
	
	@Override
	public String toString() {
		// For example, claimId 1001, status PROCESS and score 100 give Claim[Claim ID='1001',
		// Claim Status='PROCESS', Claim Score='100'].
		return String.format("Claim[Claim ID='%d', Claim Status='%s', Claim Score='%d']", claimId, claimStatus, claimScore);
	}
	
}
