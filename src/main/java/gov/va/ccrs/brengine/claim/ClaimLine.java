package gov.va.ccrs.brengine.claim;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;

import javax.persistence.Transient;

public class ClaimLine {

	private Long claimKey;
	private LocalDate serviceDate;
	private BigDecimal chargeAmt;

	/**
	 * The annotation @Transient specifies that the property or field is not
	 * persistent.
	 */

	@Transient
	private String claimLineScore;

	@Transient
	private Long claimLineKey;

	@Transient
	private int rowId;

	@Transient
	private int procedureId;

	@Transient
	private LocalDate datePaid;

	/**********************************************************
	 * 
	 * Claim Line object class.
	 * 
	 * Claim Line data is considered detailed expense line items
	 * associated with a claim
	 * 
	 * @param c_key                    Key of the parent claim
	 * @param cl_key                   Claim line key
	 * @param r_id                     Row ID of the claim line
	 * @param s_date                   Date of the service
	 * @param c_amt                    Charge
	 * @param p_id                     Procedure ID
	 * 
	 * *******************************************************/
	public ClaimLine() {
	}

	public ClaimLine(Long c_key, Long cl_key, int r_id, 
			LocalDate s_date, BigDecimal c_amt, int p_id) {
		
		super();
		this.claimKey = c_key;
		this.claimLineKey = cl_key;
		this.rowId = r_id;
		this.serviceDate = s_date;
		this.chargeAmt = c_amt;
		this.procedureId = p_id;

	}

	/**
	 * serviceDate() and getServiceDate() read the same field, as do chargeAmt() and
	 * getChargeAmt().
	 */
	public LocalDate serviceDate() {
		return serviceDate;
	}

	public BigDecimal chargeAmt() {
		return chargeAmt;
	}

	public LocalDate getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(LocalDate datePaid) {
		this.datePaid = datePaid;
	}

	public String getClaimLineScore() {
		return claimLineScore;
	}

	public void setClaimLineScore(String claimLineScore) {
		this.claimLineScore = claimLineScore;
	}

	public Long getClaimKey() {
		return claimKey;
	}

	public Long getClaimLineKey() {
		return claimLineKey;
	}

	public int getRowId() {
		return rowId;
	}

	public LocalDate getServiceDate() {
		return serviceDate;
	}

	public BigDecimal getChargeAmt() {
		return chargeAmt;
	}

	public int getProcedureId() {
		return procedureId;
	}

	@Override
	public String toString() { 
		// Unset fields print as null, or as 0 for the int ids.
		return new StringBuilder("ClaimLine [CLAIM_KEY=").append(claimKey).append(", CLAIMLINE_KEY=").append(claimLineKey)
				.append(", ROW_ID=").append(rowId).append(", SERVICE_DATE=").append(serviceDate).append(", CHARGE_AMT=")
				.append(chargeAmt).append(", PROCEDURE_ID=").append(procedureId).append(", datePaid=").append(datePaid)
				.append(", claimLineScore=").append(claimLineScore).append("]").toString();
	}

	/**
	 * Sets only serviceDate and chargeAmt, so the keys stay null and the row and procedure ids
	 * stay 0. A NULL service_date throws NullPointerException at toLocalDate.
	 */
	public static ClaimLine fromResultSet( ResultSet rs, int rowNum) throws SQLException {
		ClaimLine claimLine = new ClaimLine();
        claimLine.serviceDate = rs.getDate("service_date").toLocalDate();
		claimLine.chargeAmt = rs.getBigDecimal("charge_amt");
		return claimLine;
	}

}
