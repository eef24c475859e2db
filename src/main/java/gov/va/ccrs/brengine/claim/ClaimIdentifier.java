/*
 * Carries one row of claim identifier data, mostly strings plus two service dates and a bill
 * amount. Instances come either from the nineteen-argument constructor or from fromResultSet,
 * which reads the current row by column name. After that the fields are read through accessors
 * named after the fields, with no get prefix and no setters.
 */
package gov.va.ccrs.brengine.claim;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class ClaimIdentifier {

	private String claimId;
	private String claimKey;
	private String claimStatus;
	private String uniqueIdentifier;
	private String providerId;
	/**
	 * Typed as java.util.Date, and ResultSet.getDate returns java.sql.Date, a subclass, so those
	 * values fit here unchanged.
	 */
	private Date serviceDateFrom;
	private Date serviceDateTo;
	private String preauthNumber;
	private String placeOfService;
	private String patientId;
	private String payFlag;
	private String sourceSystem;
	private String procedureCode;
	private String procedureModifier1;
	private String procedureModifier2;
	private String procedureModifier3;
	private String procedureModifier4;
	private String formType; 
	/**
	 * A primitive, so an SQL NULL bill_amount arrives as 0.0 and can't be told apart from a real
	 * zero.
	 */
	private double billAmount;

	/**
	 * Claim identifier data read from the claim identifier views.
	 */

	public ClaimIdentifier() {
		
	}
	
	/**
	 * Every parameter but the dates and the amount is a String, so swapping two of them still
	 * compiles; the order here must match each call site.
	 */
	public ClaimIdentifier(
		String claimId, String claimKey,
		String claimStatus,
		String uniqueIdentifier,
		String providerId,
		Date serviceDateFrom,
		Date serviceDateTo,
		String preauthNumber,
		String placeOfService,
		String patientId,
		String payFlag,
		String sourceSystem,
		String procedureCode,
		String procedureModifier1,
		String procedureModifier2,
		String procedureModifier3,
		String procedureModifier4,
		String formType,
		double billAmount
		) {
		super();
		this.claimId = claimId;
		this.claimKey = claimKey;
		this.claimStatus = claimStatus;
		this.uniqueIdentifier = uniqueIdentifier;
		this.providerId = providerId;
		this.serviceDateFrom = serviceDateFrom;
		this.serviceDateTo = serviceDateTo;
		this.preauthNumber = preauthNumber;
		this.placeOfService = placeOfService;
		this.patientId = patientId;
		this.payFlag = payFlag;
		this.sourceSystem = sourceSystem;
		this.procedureCode = procedureCode;
		this.procedureModifier1 = procedureModifier1;
		this.procedureModifier2 = procedureModifier2;
		this.procedureModifier3 = procedureModifier3;
		this.procedureModifier4 = procedureModifier4;
		this.formType = formType;
		this.billAmount = billAmount;
	}

	public String claimId() {
		return claimId;
	}
	
	public String claimKey() {
		return claimKey;
	}
	
	public String providerId () {
		return providerId;
	}

	public String uniqueIdentifier () {
		return uniqueIdentifier;
	}
	
	public String patientId () {
		return patientId;
	}
	
	public String payFlag () {
		return payFlag;
	}

	public String sourceSystem () {
		return sourceSystem;
	}
	
	public String claimStatus() {
		return claimStatus;
	}

	public Date serviceDateFrom() {
		return serviceDateFrom;
	}
	
	public Date serviceDateTo() {
		return serviceDateTo;
	}
	
	public String placeOfService() {
		return placeOfService;
	}

	public String procedureCode () {
		return procedureCode;
	}

	public String procedureModifier1 () {
		return procedureModifier1;
	}
	
	public String procedureModifier2 () {
		return procedureModifier2;
	}
	public String procedureModifier3 () {
		return procedureModifier3;
	}
	
	public String procedureModifier4 () {
		return procedureModifier4;
	}
	
	public String preauthNumber() {
		return preauthNumber;
	}

	public String formType() {
		return formType;
	}

	public double billAmount() {
		return billAmount;
	}

	/**
	 * Reads whichever row the cursor is on, so the caller must have moved it with next() first. A
	 * column missing from the result set throws SQLException, and NULL text or date columns give
	 * null fields.
	 */
	public static ClaimIdentifier fromResultSet( ResultSet rs,int rowNum) throws SQLException {
		// Fields are assigned directly because the no-argument constructor leaves every field at
		// its default.
		ClaimIdentifier ret = new ClaimIdentifier();
		ret.uniqueIdentifier = rs.getString("unique_identifier");
		ret.claimKey = rs.getString("claim_key");
		ret.providerId = rs.getString("provider_id");
		ret.patientId = rs.getString("patient_id");
		ret.claimId = rs.getString("claim_id");
		ret.payFlag = rs.getString("pay_flag");
		ret.sourceSystem = rs.getString("source_system");
		ret.claimStatus = rs.getString("claim_status");
		ret.serviceDateFrom = rs.getDate("service_date_from");

		ret.serviceDateTo = rs.getDate("service_date_to");
		ret.placeOfService = rs.getString("place_of_service");
		ret.procedureCode = rs.getString ("procedure_code");
		ret.preauthNumber = rs.getString("preauth_number");
		ret.procedureModifier1 = rs.getString("procedure_modifier1");
		ret.procedureModifier2 = rs.getString("procedure_modifier2");
		ret.procedureModifier3 = rs.getString("procedure_modifier3");
		ret.procedureModifier4 = rs.getString("procedure_modifier4");
		ret.formType = rs.getString("form_type");
		// Read as a binary double, so a decimal amount such as 0.10 is held only approximately.
		ret.billAmount = rs.getDouble("bill_amount");
		return ret;
	}
	
	
}
