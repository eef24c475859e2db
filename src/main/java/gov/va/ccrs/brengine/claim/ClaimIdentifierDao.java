/*
 * Opens a SQL Server connection from the ccrs.db.url, ccrs.db.user and ccrs.db.password system
 * properties. Inside the constructor it reads four claim identifier views in turn into four
 * in-memory lists. The getters then hand back those lists without touching the database, and the
 * connection stays open until close is called.
 */
package gov.va.ccrs.brengine.claim;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ClaimIdentifierDao {

	private Connection conn;
	/**
	 * Loads ClaimIdentifier data from a Microsoft SQL Server database.
	 */
	
	private List<ClaimIdentifier> professionalClaims = new ArrayList<ClaimIdentifier>();
	private List<ClaimIdentifier> institutionalClaims = new ArrayList<ClaimIdentifier>();
	private List<ClaimIdentifier> pharmacyClaims = new ArrayList<ClaimIdentifier>();
	private List<ClaimIdentifier> dentalClaims = new ArrayList<ClaimIdentifier>();
	
	public ClaimIdentifierDao() throws ClassNotFoundException, SQLException {

		// Registers the SQL Server JDBC driver; if its jar is absent the constructor fails with
		// ClassNotFoundException.
		Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
		conn = DriverManager.getConnection(System.getProperty("ccrs.db.url"), System.getProperty("ccrs.db.user"), System.getProperty("ccrs.db.password"));
		try {
			// One Statement serves all four queries, and each executeQuery closes the previous
			// ResultSet, so each loop must finish before the next query runs.
			Statement st =  conn.createStatement();
			ResultSet res = st.executeQuery("select * from vw_professional_claim_identifier");
			while (res.next()){
				professionalClaims.add(getOneProfessionalClaim(res));
			}
		
			res = st.executeQuery("select * from vw_institutional_claim_identifier");
			while (res.next()){
				institutionalClaims.add(getOneInstitutionalClaim(res));
			}
		
			res = st.executeQuery("select * from vw_pharmacy_claim_identifier");
			while (res.next()){
				pharmacyClaims.add(getOnePharmacyClaim(res));
			}
		
			res = st.executeQuery("select * from vw_dental_claim_identifier");
			while (res.next()){
				dentalClaims.add(getOneDentalClaim(res));
			}
		
			// Closing the Statement also closes the last ResultSet, while the connection itself
			// stays open.
			st.close();
		} catch (SQLException e) {
			// Closing the connection also closes the Statement.
			conn.close();
			// The connection is closed before rethrowing, so a failed constructor returns no
			// object and lists filled by earlier queries are dropped with it.
			throw e;
		}
	}

	/**
	 * Pharmacy, institutional and dental rows go through ClaimIdentifier.fromResultSet, while
	 * professional rows are built field by field below; both read the same columns.
	 */
	public ClaimIdentifier getOnePharmacyClaim(ResultSet res) throws SQLException {
		
		return ClaimIdentifier.fromResultSet(res, res.getRow());

	}
	
	public ClaimIdentifier getOneInstitutionalClaim(ResultSet res) throws SQLException {
		
		return ClaimIdentifier.fromResultSet(res, res.getRow());

	}

	public ClaimIdentifier getOneDentalClaim(ResultSet res) throws SQLException {
		
		return ClaimIdentifier.fromResultSet(res, res.getRow());

	}

	public ClaimIdentifier getOneProfessionalClaim(ResultSet res) throws SQLException {

		String claimId = res.getString("claim_id");
		String claimKey = res.getString("claim_key");
		String claimStatus = res.getString("claim_status");
		String uniqueIdentifier = res.getString("unique_identifier");
		String providerId = res.getString("provider_id");
    
		// java.sql.Date is passed where the constructor takes java.util.Date, which it extends.
		Date serviceDateFrom = res.getDate("service_date_from");
		Date serviceDateTo = res.getDate("service_date_to");
		
		String preauthNumber = res.getString("preauth_number");
		String placeOfService = res.getString("place_of_service");
		String patientId = res.getString("patient_id");
		String payFlag = res.getString("pay_flag");

		String sourceSystem = res.getString("source_system");
		String procedureCode = res.getString ("procedure_code");
		String procedureModifier1 = res.getString("procedure_modifier1");
		String procedureModifier2 = res.getString("procedure_modifier2");
		String procedureModifier3 = res.getString("procedure_modifier3");
		String procedureModifier4 = res.getString("procedure_modifier4");
		String formType = res.getString("form_type");
		
		double billAmount = res.getDouble("bill_amount");
		
		return new ClaimIdentifier( claimId,  claimKey,
				 claimStatus, uniqueIdentifier,
				 providerId, serviceDateFrom,
				 serviceDateTo, preauthNumber,
				 placeOfService, patientId,
				 payFlag, sourceSystem, procedureCode,
				 procedureModifier1, procedureModifier2,
				 procedureModifier3, procedureModifier4,
				 formType, billAmount);
	}
	
	/**
	 * Returns the list held by this object, not a copy, so changes made by a caller show up in
	 * later calls; it stays readable after close.
	 */
	public List<ClaimIdentifier> getProfessionalClaimIdentifiers() throws SQLException {
		return professionalClaims;
	}

	
	public List<ClaimIdentifier> getInstitutionalClaimIdentifiers() throws SQLException {
		return institutionalClaims;
	}

	public List<ClaimIdentifier> getPharmacyClaimIdentifiers() throws SQLException {
		return pharmacyClaims;
	}

	public List<ClaimIdentifier> getDentalClaimIdentifiers() throws SQLException {
		return dentalClaims;
	}
	
	public void close () throws SQLException {
		conn.close();
	}

}
